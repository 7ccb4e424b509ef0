/*
 * Abstract BaseFragment subclass that adds no members of its own.
 */
package app.ui.helpers;

import app.ui.base.BaseFragment;

public abstract class CoreFragment extends BaseFragment {
}
