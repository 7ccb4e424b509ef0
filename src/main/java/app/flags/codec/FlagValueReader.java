/*
 * Declares readers for one flag's enabled state and its double, long and string values.
 */
package app.flags.codec;

public interface FlagValueReader {
    boolean isEnabled();

    double getDoubleValue();

    long getLongValue();

    long getOtherLongValue();

    String getStringValue();
}
