package app.ui.main.listeners.about;

import com.dalrimex.appmanager.ui.about.AboutFragment;

/**
 * Resets the tap count on the developer options button.
 */
public final class ResetTapCountTask implements Runnable {
    /**
     * {@link AboutFragment}
     */
    public AboutFragment fragment;

    /**
     * Creates an instance of this class.
     *
     * @param fragment The {@link AboutFragment}.
     */
    public ResetTapCountTask(final AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.tapCount.set(0);
    }
}
