/*
 * Field metadata that pairs a default instance, an info string and an object array. The
 * constructor decodes a flags int from the info string's leading chars. getNumber and isRequired
 * each read one bit of those flags.
 */
package app.flags.codec;

public final class RawMessageInfo implements MessageFieldInfo {
    public final int flags;
    public Object[] objects;
    public MessageLite defaultInstance;
    public String info;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // info must be non-empty, and any run of chars at or above 0xD800 must end in a smaller
        // char before the string ends, or charAt throws StringIndexOutOfBoundsException.
        char firstChar = info.charAt(0);
        if (firstChar < '\uD800') {
            this.flags = firstChar;
            return;
        }

        // Larger values are spread over several chars, 13 bits per char.
        int i = firstChar & 8191;
        int shift = 13;

        int c;
        // Each char at or above 0xD800 adds its low 13 bits (mask 8191) at the next 13-bit offset,
        // and the first smaller char ends the run and is OR'd in whole; for 0xD801 then 0x0005, i
        // = 6145 and flags = 6145 | 5 << 13 = 47105.
        for (int j = 1; (c = info.charAt(j)) >= '\uD800'; ++j) {
            i |= (c & 8191) << shift;
            shift += 13;
        }

        this.flags = i | c << shift;
    }

    @Override
    public final int getNumber() {
        // Bit value 1 set gives 1 and clear gives 2; flags 47105 is odd, so this returns 1.
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    @Override
    public final boolean isRequired() {
        // Tests bit value 2; for flags 47105 that bit is clear, so the result is false.
        return (this.flags & 2) == 2;
    }

    @Override
    public final MessageLite getType() {
        return this.defaultInstance;
    }
}
