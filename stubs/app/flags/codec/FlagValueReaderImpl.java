package app.flags.codec;

/** Stand-in for the measurement SDK's flag holder (no flag server: default values) (not served under this name); only the members the code calls. */
public final class FlagValueReaderImpl implements FlagValueReader {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public double getDoubleValue() {
        return 0;
    }

    @Override
    public long getLongValue() {
        return 0;
    }

    @Override
    public long getOtherLongValue() {
        return 0;
    }

    @Override
    public String getStringValue() {
        return "";
    }
}
