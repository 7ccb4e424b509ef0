package app.core.ui;

import app.ui.base.BaseFragment;

/**
 * A fragment of a navigation graph; everything it needs comes from {@link BaseFragment}.
 */
public abstract class BaseNavFragment extends BaseFragment {
}
