/*
 * Pairs an Android Context with an optional supplier of hermetic file overrides, and defines
 * equality, hashing and a readable string over both. equals accepts any BaseFlagsContext and
 * compares through its accessors.
 */
package app.flags.codec;

import android.content.Context;

import javax.annotation.Nullable;

public final class FlagsContext extends BaseFlagsContext {

  public Context context;
  @Nullable
  public Supplier<OptionalValue<HermeticFileOverrides>> hermeticFileOverrides;

  /**
   * The override supplier may be null; equals, hashCode and toString each handle that case.
   */
  public FlagsContext(Context applicationContext, @Nullable Supplier<OptionalValue<HermeticFileOverrides>> hermeticFileOverrides) {
    this.context = applicationContext;
    this.context = applicationContext;
    this.hermeticFileOverrides = hermeticFileOverrides;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  /** Returns the context. */
  @Override
  public final Context context() {
    return this.context;
  }

  @Nullable
  @Override
  public final Supplier<OptionalValue<HermeticFileOverrides>> hermeticFileOverrides() {
    return this.hermeticFileOverrides;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof BaseFlagsContext) {
      BaseFlagsContext that = (BaseFlagsContext) object;

      // A null supplier on this side matches only a null supplier on the other side; otherwise the
      // suppliers' own equals decides.
      return this.context.equals(that.context()) &&
          (this.hermeticFileOverrides == null ? (that.hermeticFileOverrides() == null) :
              (this.hermeticFileOverrides.equals(that.hermeticFileOverrides())));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the context hash with the odd constant 1000003, letting the multiplication wrap, then
    // XORs in the supplier hash, using 0 for a null supplier, so equal objects always hash alike.
    return (((context.hashCode() ^ 1000003) * 1000003) ^
        (hermeticFileOverrides == null ? 0 : hermeticFileOverrides.hashCode()));
  }

  @Override
  public final String toString() {
    String valueOf1 = String.valueOf(this.context);
    String valueOf2 = String.valueOf(this.hermeticFileOverrides);
    // 46 is exactly the length of the fixed text appended below (21 + 24 + 1 characters), so the
    // builder never needs to grow.
    StringBuilder builder = new StringBuilder(46 + valueOf1.length() + valueOf2.length());
    builder.append("FlagsContext{context=");
    builder.append(valueOf1);
    builder.append(", hermeticFileOverrides=");
    builder.append(valueOf2);
    builder.append("}");
    return builder.toString();
  }
}
