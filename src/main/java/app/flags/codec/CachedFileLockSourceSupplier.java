/*
 * Serves a FileLockSource built from a FileLockStateFlag and passed through CommonUtils.memoize
 * when constructed; get delegates to that wrapper, and INSTANCE is shared by callers.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class CachedFileLockSourceSupplier implements Supplier<FileLockSource> {
    public static CachedFileLockSourceSupplier INSTANCE = new CachedFileLockSourceSupplier();


    public final Supplier<FileLockSource> supplier;

    public CachedFileLockSourceSupplier() {
        this.supplier = CommonUtils.memoize(new InstanceSupplier<>(new FileLockStateFlag()));
    }



    @Override
    public FileLockSource get() {
        return supplier.get();
    }
}
