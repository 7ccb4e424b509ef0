/*
 * Flag of Boolean type whose fromObject turns a raw stored value into a Boolean. Boolean objects
 * pass through unchanged, and strings are matched against a true pattern and then a false pattern.
 * Anything else is logged as an error and yields null.
 */
package app.flags.codec;

import android.util.Log;

public final class BooleanFlag extends Flag {

    public BooleanFlag(FlagBuilder builder, String name, Boolean defaultValue) {
        super(builder, name, defaultValue, true, null);
    }

    @Override
    public final Object fromObject(Object object) {
        Boolean value;
        if (object instanceof Boolean) {
            value = (Boolean) object;
        } else if (object instanceof String) {
            // matches() requires the whole string to fit the pattern, so a partial fit falls
            // through to the next branch; TRUE_PATTERN is tried first, so a string fitting both
            // patterns becomes TRUE.
            if (BooleanPatterns.TRUE_PATTERN.matcher((String) object).matches()) {
                value = Boolean.TRUE;
            } else if (BooleanPatterns.FALSE_PATTERN.matcher((String) object).matches()) {
                value = Boolean.FALSE;
            } else {
                String flagName = this.getName();
                String objectValue = String.valueOf(object);
                // String.valueOf stops a null name from throwing and counts it as four characters,
                // the same text that append writes for null.
                int flagLength = String.valueOf(flagName).length();
                int valueLength = objectValue.length();
                // Capacity 28 is the 26-character prefix plus the 2-character separator; for name
                // f and value x, 1 + 28 + 1 = 30, exactly the length of the message.
                Log.e("PhenotypeFlag",
                        new StringBuilder(valueLength + 28 + flagLength)
                                .append("Invalid boolean value for ")
                                .append(flagName).append(": ").append(objectValue).toString());
                value = null;
            }
        } else {
            String flagName = this.getName();
            String objectValue = String.valueOf(object);
            int flagLength = String.valueOf(flagName).length();
            int valueLength = objectValue.length();
            Log.e("PhenotypeFlag",
                    new StringBuilder(valueLength + 28 + flagLength)
                            .append("Invalid boolean value for ")
                            .append(flagName).append(": ").append(objectValue).toString());
            value = null;
        }
        return value;
    }
}
