/*
 * Supplies the shared BooleanSwitch: a factory is wrapped by CommonUtils.memoize once per
 * instance, and get and the static isEnabled shortcut both go through that wrapper.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class CachedBooleanSwitchSupplier implements Supplier<BooleanSwitch> {
    public static CachedBooleanSwitchSupplier INSTANCE = new CachedBooleanSwitchSupplier();


    public final Supplier<BooleanSwitch> supplier;
    public CachedBooleanSwitchSupplier() {
        this.supplier = CommonUtils.memoize(new InstanceSupplier<>(new BooleanSwitchFactory()));
    }


    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public BooleanSwitch get() {
        return supplier.get();
    }

}
