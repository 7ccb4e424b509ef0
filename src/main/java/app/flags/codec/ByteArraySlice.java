/*
 * Views a window of a shared byte array as a byte string: offset and length pick the range, and
 * every read adds offset to the index it is given.
 */
package app.flags.codec;

public final class ByteArraySlice extends LiteralByteString {
    public int offset;
    public int length;

    public ByteArraySlice(byte[] array, int i, int length) {
        super(array);
        // The end is passed as i + length, so checkRange sees the slice as a half-open range
        // within the backing array.
        ByteString.checkRange(i, i + length, array.length);
        this.offset = i;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // A negative index, or one at or past length, makes this OR negative through its sign bit;
        // with length 4 and index 4, 4 - 5 = -1, so it throws.
        if (((length - (index + 1)) | index) < 0) {
            if (index < 0) {
                // Capacity 22 fits the 11-character prefix plus the longest int text.
                StringBuilder sb = new StringBuilder(22);
                sb.append("Index < 0: ");
                sb.append(index);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            StringBuilder sb2 = new StringBuilder(40);
            sb2.append("Index > length: ");
            sb2.append(index);
            sb2.append(", ");
            sb2.append(length);
            throw new ArrayIndexOutOfBoundsException(sb2.toString());
        }
        return this.bytes[this.offset + index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    // Reads without a bounds check.
    @Override
    public final byte uncheckedByteAt(int index) {
        // Callers must keep index between 0 and length - 1 themselves.
        return this.bytes[this.offset + index];
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }
}
