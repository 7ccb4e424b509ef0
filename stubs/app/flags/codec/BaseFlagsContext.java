package app.flags.codec;

import android.content.Context;

/** Stand-in for the measurement SDK's flags context (context plus hermetic overrides) (not served under this name); only the members the code calls. */
public abstract class BaseFlagsContext {
    public abstract Context context();

    public abstract Supplier<OptionalValue<HermeticFileOverrides>> hermeticFileOverrides();
}
