/*
 * Registers several flags from one package-scoped FlagBuilder when the class loads and keeps only
 * one, a boolean defaulting to true, which isRemoteDynamiteAllowed reads and unboxes.
 */
package app.flags.codec;

public final class DynamiteFlag implements RemoteDynamiteConfig {
  public static Flag<Boolean> allowRemoteDynamite;

  static {
    FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement"));
    allowRemoteDynamite = builder.booleanFlag("measurement.sdk.dynamite.allow_remote_dynamite3", true);
    // The remaining flags are only registered with their defaults.
    builder.booleanFlag("measurement.collection.init_params_control_enabled", true);
    builder.booleanFlag("measurement.sdk.dynamite.use_dynamite3", true);
    builder.longFlag("measurement.id.sdk.dynamite.use_dynamite", 0L);
  }

  @Override
  public final boolean isRemoteDynamiteAllowed() {
    return (allowRemoteDynamite.get()).booleanValue();
  }
}
