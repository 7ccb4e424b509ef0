/*
 * Creates one FlagValueReaderImpl for each supplier and wraps it with CommonUtils.memoize; get
 * forwards to that provider, and INSTANCE is built in the static initializer.
 */
package app.flags.codec;

import app.util2.CommonUtils;

/** Supplies the shared {@link FlagValueReader} instance. */
public final class OtherSupplier implements Supplier {

  public static OtherSupplier INSTANCE;
  public final Supplier<FlagValueReader> provider;

  public OtherSupplier() {
    this.provider = CommonUtils.memoize(new InstanceSupplier<FlagValueReader>(new FlagValueReaderImpl()));
  }

  static {
    INSTANCE = new OtherSupplier();
  }

  @Override
  public final Object get() {
    return this.provider.get();
  }
}
