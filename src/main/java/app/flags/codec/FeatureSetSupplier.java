/*
 * Process-wide supplier of a FeatureSet. The static INSTANCE builds one FeatureSetImpl at class
 * initialization, wrapped as an InstanceSupplier passed through CommonUtils.memoize. get delegates
 * to that wrapper.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class FeatureSetSupplier implements Supplier {
    public static FeatureSetSupplier INSTANCE;
    public final Supplier<FeatureSet> provider;

    static {
        INSTANCE = new FeatureSetSupplier();
    }

    public FeatureSetSupplier() {
        FeatureSetImpl source = new FeatureSetImpl();
        this.provider = CommonUtils.memoize(new InstanceSupplier<>(source));
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
