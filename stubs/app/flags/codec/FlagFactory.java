package app.flags.codec;

/** Stand-in for the measurement SDK's flag holder (no flag server: off) (not served under this name); only the members the code calls. */
public final class FlagFactory implements BooleanGate {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
