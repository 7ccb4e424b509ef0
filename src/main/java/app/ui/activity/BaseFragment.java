package app.ui.activity;

import app.ui.helpers.CoreFragment;

/**
 * Base fragment that can be used to share code between fragments.
 */
public abstract class BaseFragment extends CoreFragment {}
