/*
 * Message class holding a name and a repeated list of Item messages. The static block builds and
 * registers the single default instance. dynamicMethod maps an operation index through
 * ItemListDispatch.METHODS to create instances or builders, describe the fields, return the
 * default, or lazily build one shared parser.
 */
package app.flags.codec;

@SuppressWarnings("InconsistentCapitalization")
public final class ItemList extends
        GeneratedMessage<ItemList, ItemList.Builder> implements
        MessageOrBuilder {

    private static volatile Parser<ItemList> PARSER;
    private static ItemList DEFAULT_INSTANCE;
    private int bitField0;

    static {
        ItemList instance = new ItemList();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ItemList.class, instance);
    }

    @SuppressWarnings("unchecked")
    public ItemList() {
        name = "";
        // Every new message starts with the same shared EMPTY list; the cast through the raw
        // MutableList type lets that one list be typed as a list of Item.
        items = (MutableList<Item>) (MutableList) MutableListImpl.EMPTY;
    }

    public static final class Builder extends
            GeneratedMessage.BuilderBase<
                    ItemList, Builder> implements
            MessageOrBuilder {

        /**
         * The dispatch argument is ignored, and dynamicMethod passes null for it; the builder
         * always starts from the default instance.
         */
        public Builder(ItemListDispatch dispatch) {
            super(ItemList.getDefaultInstance());
        }
    }

    // Dispatches the generated-message operation selected by index.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            int method,
            Object arg1, Object arg2) {
        // method is 1-based because of METHODS[method - 1], so an index outside the table throws
        // ArrayIndexOutOfBoundsException, and a mapped number outside 1 to 7 ends in
        // UnsupportedOperationException.
        switch (ItemListDispatch.METHODS[method - 1]) {
            case 1: {
                return new ItemList();
            }
            case 2: {
                return new Builder(null);
            }
            case 3: {
                // The field entries, with Item.class standing for the element type of items, are
                // wrapped with the default instance in a RawMessageInfo.
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        Item.class
                };
                String info = "";
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }

            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking on the volatile PARSER means the parser is built at most
                // once, and the lock is skipped once it exists.
                Parser<ItemList> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemList.class) {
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

    private String name;
    {
        name = "";
    }


    private MutableList<Item> items;

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
