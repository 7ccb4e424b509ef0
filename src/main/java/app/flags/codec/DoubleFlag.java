/*
 * Flag of Double type whose fromObject converts a raw stored value. A Double passes through, a
 * Float is widened, and a String is parsed. Any other type, or a string that fails to parse, is
 * logged as an error and yields null.
 */
package app.flags.codec;

import android.util.Log;

/**
 * Double flag.
 */
public final class DoubleFlag extends Flag {

    public DoubleFlag(FlagBuilder builder, String name, Double defaultValue) {
        super(builder, name, defaultValue, true, null);
    }

    @Override
    public final Object fromObject(Object object) {
        Double value;
        if (object instanceof Double) {
            value = (Double) object;
        } else if (object instanceof Float) {
            // Widening keeps the float's binary value, so 0.1f becomes 0.10000000149011612, not
            // 0.1.
            value = ((Float) object).doubleValue();
        } else if (object instanceof String) {
            try {
                // parseDouble trims surrounding whitespace and also accepts forms such as NaN,
                // Infinity and hexadecimal floating literals.
                value = Double.parseDouble((String) object);
            } catch (NumberFormatException exception) {
                String flagName = this.getName();
                String objectValue = String.valueOf(object);
                int flagLength = String.valueOf(flagName).length();
                int valueLength = objectValue.length();
                Log.e("PhenotypeFlag",
                        new StringBuilder(valueLength + 27 + flagLength)
                                .append("Invalid double value for ")
                                .append(flagName).append(": ").append(objectValue).toString());
                value = null;
            }
        } else {
            String flagName = this.getName();
            String objectValue = String.valueOf(object);
            int flagLength = String.valueOf(flagName).length();
            int valueLength = objectValue.length();
            Log.e("PhenotypeFlag",
                    new StringBuilder(valueLength + 27 + flagLength)
                            .append("Invalid double value for ")
                            .append(flagName).append(": ").append(objectValue).toString());
            value = null;
        }
        return value;
    }
}
