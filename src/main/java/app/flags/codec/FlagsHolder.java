package app.flags.codec;

public final class FlagsHolder {

  public FlagsHolder(OverrideSource overrideSource) {
	  // Reading the shared state makes sure Flag is initialized.
	  Object state = Flag.sharedState;
  }
}
