/*
 * Creates one ContextFlagsImpl for each supplier and wraps it with CommonUtils.memoize; get
 * forwards to that provider, and INSTANCE is built at class load.
 */
package app.flags.codec;

import app.util2.CommonUtils;

/** Supplies the shared {@link ContextFlags} instance. */
public final class ContextSupplier implements Supplier {

  public static ContextSupplier INSTANCE = new ContextSupplier();
  public final Supplier<ContextFlags> provider;

  public ContextSupplier() {
    this.provider = CommonUtils.memoize(new InstanceSupplier<ContextFlags>(new ContextFlagsImpl()));
  }

  @Override
  public final Object get() {
    return this.provider.get();
  }
}
