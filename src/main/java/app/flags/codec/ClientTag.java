/*
 * Holds a small message with a title and a summary, both empty strings by default, built on the
 * same pattern as the other messages here: a default instance registered when the class loads, a
 * builder seeded from it, and a dynamicMethod that maps MethodDispatch ordinals to new instances,
 * builders, schema info, the default instance or a shared parser.
 */
package app.flags.codec;

public final class ClientTag extends GeneratedMessage<ClientTag, ClientTag.Builder> implements MessageOrBuilder {
  private static volatile Parser<ClientTag> PARSER;
  private int bitField0;

  public static final class Builder extends GeneratedMessage.BaseBuilder<ClientTag, Builder> implements MessageOrBuilder {
    public Builder(MethodDispatch unused) {
      super(ClientTag.getDefaultInstance());
    }
  }

  private String title = "";
  private String summary = "";

  private static final ClientTag DEFAULT_INSTANCE;

  public static ClientTag getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    ClientTag defaultInstance = new ClientTag();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(ClientTag.class, defaultInstance);
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getSummary() {
    return this.summary;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (MethodDispatch.ORDINALS[method - 1]) {
      case 1:
        return new ClientTag();
      case 2:
        return new ClientTag.Builder(null);
      case 3:
        Object[] objects = new Object[] {
            "", "", "" };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // The parser is created at most once, under the class lock; the volatile read lets later
        // calls skip the lock entirely.
        Parser e = PARSER;
        if (e == null) {
          synchronized (ClientTag.class) {
            e = PARSER;
            if (e == null) {
              e = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
              PARSER = e;
            }
          }
        }
        return e;
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }
}
