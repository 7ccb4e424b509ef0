package app.unbind;

import butterknife.Unbinder;

/**
 * Implementation of {@link Unbinder} that does nothing.
 */
public final class NoOpUnbinder implements Unbinder {

    /**
     * Shared instance
     */
    public static NoOpUnbinder INSTANCE = new NoOpUnbinder();

    /**
     * unbind() is deliberately empty, so calling it any number of times has no effect.
     */
    @Override public void unbind() {
        /*
         *  NOP
         */
    }
}
