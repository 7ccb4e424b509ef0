/*
 * Message class holding a Config and a repeated list of Item messages. It follows the same pattern
 * as ItemList: a default instance registered once in the static block, and dynamicMethod for
 * instances, builders, metadata, the default and a lazily built parser. It also reads
 * ItemListDispatch.METHODS for its operation numbers, so that one table governs both classes.
 */
package app.flags.codec;

@SuppressWarnings("InconsistentCapitalization")
public final class ItemListConfig extends
        GeneratedMessage<ItemListConfig, ItemListConfig.Builder> implements
        MessageOrBuilder {

    private static volatile Parser<ItemListConfig> PARSER;
    private static ItemListConfig DEFAULT_INSTANCE;
    private int bitField0;

    static {
        ItemListConfig instance = new ItemListConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ItemListConfig.class, instance);
    }

    @SuppressWarnings("unchecked")
    public ItemListConfig() {
        // items starts as the shared EMPTY list, cast through the raw type, while config is left
        // null.
        items = (MutableList<Item>) (MutableList) MutableListImpl.EMPTY;
    }

    public static final class Builder extends
            GeneratedMessage.BuilderBase<
                    ItemListConfig, Builder> implements
            MessageOrBuilder {

        /**
         * Takes an ItemListDispatch but ignores it, and dynamicMethod passes null; the builder
         * starts from this class's default instance.
         */
        public Builder(ItemListDispatch dispatch) {
            super(ItemListConfig.getDefaultInstance());
        }

    }

    // Dispatches the generated-message operation selected by index.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            int method,
            Object arg1, Object arg2) {
        // Index rule as in ItemList: method is 1-based, out-of-table indexes throw
        // ArrayIndexOutOfBoundsException, and unmapped case numbers end in
        // UnsupportedOperationException.
        switch (ItemListDispatch.METHODS[method - 1]) {
            case 1: {
                return new ItemListConfig();
            }
            case 2: {
                return new Builder(null);
            }
            case 3: {
                // Field entries, with Item.class among them for the items list, are passed to
                // RawMessageInfo with the default instance.
                Object[] objects = new Object[]{
                        "",
                        "",
                        Item.class,
                        "",
                };
                String info = "";
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }

            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking on the volatile PARSER means one shared parser is
                // created, even when several threads ask for it at once.
                Parser<ItemListConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemListConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                        parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }


    /**
     * Never assigned in this class, so it stays null on every instance built here.
     */
    private Config config;

    private MutableList<Item> items;

    public static ItemListConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
