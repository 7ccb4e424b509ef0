package app.flags.codec;

import java.util.regex.Pattern;

/** Stand-in for the measurement SDK's boolean flag patterns (not served under this name); only the members the code calls. */
public final class BooleanPatterns {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false)$", Pattern.CASE_INSENSITIVE);
}
