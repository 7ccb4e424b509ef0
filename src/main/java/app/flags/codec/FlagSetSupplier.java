/*
 * Process-wide supplier of a FlagSet. The static INSTANCE builds one FlagSetImpl at class
 * initialization, wrapped as an InstanceSupplier passed through CommonUtils.memoize. get delegates
 * to that wrapper.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class FlagSetSupplier implements Supplier {
    public static FlagSetSupplier INSTANCE;
    public final Supplier<FlagSet> provider;

    static {
        INSTANCE = new FlagSetSupplier();
    }

    public FlagSetSupplier() {
        FlagSetImpl flagSet = new FlagSetImpl();
        this.provider = CommonUtils.memoize(new InstanceSupplier<>(flagSet));
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
