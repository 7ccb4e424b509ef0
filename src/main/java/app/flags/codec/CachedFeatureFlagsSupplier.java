/*
 * Hands out FeatureFlags through a FeatureFlagsFactory wrapped by CommonUtils.memoize at
 * construction; get delegates, and INSTANCE is the shared entry point.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class CachedFeatureFlagsSupplier implements Supplier<FeatureFlags> {
    public static CachedFeatureFlagsSupplier INSTANCE = new CachedFeatureFlagsSupplier();


    public final Supplier<FeatureFlags> supplier;
    public CachedFeatureFlagsSupplier() {
        this.supplier = CommonUtils.memoize(new InstanceSupplier<>(new FeatureFlagsFactory()));
    }



    @Override
    public FeatureFlags get() {
        return supplier.get();
    }

}
