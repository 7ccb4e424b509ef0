/*
 * Holds one client event message: a name, a tag, lists of tags, payloads, labels and configs, a
 * timestamp, a version and an enabled flag, with a bit field recording which optional scalars are
 * present. A single default instance is built and registered in the static initializer, and
 * builders start from it. GeneratedMessage drives the class through dynamicMethod, which maps a
 * method code through MethodDispatch.ORDINALS to new instances, builders, schema info, the default
 * instance or a lazily built shared parser. Static helpers change lists in place, copying a list
 * before its first change when it is not mutable.
 */
package app.flags.codec;

import java.util.List;

public final class ClientEvent extends GeneratedMessage<ClientEvent, ClientEvent.Builder> implements MessageOrBuilder {
  private static volatile Parser<ClientEvent> PARSER;
  /**
   * Presence bits: 0x1 marks the timestamp as set and 2 marks the version, as hasTimestamp and
   * hasVersion read them.
   */
  private int bitField0;

  public static final class Builder extends GeneratedMessage.BaseBuilder<ClientEvent, Builder> implements MessageOrBuilder {
    public Builder() {
      super(ClientEvent.getDefaultInstanceInternal());
    }

    public Builder(MethodDispatch unused) {
      super(ClientEvent.getDefaultInstanceInternal());
    }
  }

  private String name = "";
  /**
   * Each list starts as the shared empty ProtoArrayList; the raw cast lets that one empty instance
   * stand in for any element type.
   */
  private MutableList<ClientTag> items = (MutableList) ProtoArrayList.EMPTY;
  private MutableList<EventPayload> payloads = (MutableList) ProtoArrayList.EMPTY;
  private MutableList<EventLabel> labels = (MutableList) ProtoArrayList.EMPTY;
  private String tag = "";
  private MutableList<ItemListConfig> metrics = (MutableList) ProtoArrayList.EMPTY;
  private long timestamp;
  private int version;
  private boolean enabled;

  private static final ClientEvent DEFAULT_INSTANCE;

  public static ClientEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    ClientEvent defaultInstance = new ClientEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(ClientEvent.class, defaultInstance);
  }

  public final String getName() {
    return this.name;
  }

  public final List<ClientTag> getItemsList() {
    return this.items;
  }

  public final List<EventPayload> getPayloadsList() {
    return this.payloads;
  }

  public final int getPayloadsCount() {
    return this.payloads.size();
  }

  public final List<EventLabel> getLabelsList() {
    return this.labels;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public static ClientEvent.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static ClientEvent getDefaultInstanceInternal() {
    return DEFAULT_INSTANCE;
  }

  public static void clearLabels(ClientEvent event) {
    // Swaps in the shared empty list rather than clearing in place, so a list returned earlier by
    // getLabelsList keeps its elements.
    event.labels = (MutableList<EventLabel>) (MutableList) ProtoArrayList.EMPTY;
  }

  public static void setPayload(ClientEvent event, int index, EventPayload payload) {
    MutableList<EventPayload> payloads = event.payloads;
    // Copy the list before the first change when it is not modifiable.
    if (!payloads.isMutable()) {
      event.payloads = GeneratedMessage.mutableCopy(payloads);
    }
    // set replaces an existing element, so index must already be below the list's size.
    event.payloads.set(index, payload);
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // The code is 1-based: it indexes ORDINALS at method - 1, and the resulting ordinal picks the
    // case; an ordinal not listed falls through to the throw.
    switch (MethodDispatch.ORDINALS[method - 1]) {
      case 1:
        return new ClientEvent();
      case 2:
        return new ClientEvent.Builder(null);
      case 3:
        Object[] objects = new Object[] {
            "", "", "", "", "", ClientTag.class, "", EventPayload.class, "", EventLabel.class, "", "", "", ItemListConfig.class };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // PARSER is volatile, so a thread outside the lock sees either null or a fully built
        // parser, and the second read inside the lock keeps two threads from each creating one.
        Parser e = PARSER;
        if (e == null) {
          synchronized (ClientEvent.class) {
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

  public final EventPayload getPayload(int index) {
    return this.payloads.get(index);
  }

  public final boolean hasTimestamp() {
    return (this.bitField0 & 0x1) != 0;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final boolean hasVersion() {
    return (this.bitField0 & 2) != 0;
  }
}
