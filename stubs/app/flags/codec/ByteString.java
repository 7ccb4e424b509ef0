package app.flags.codec;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Stand-in for the measurement SDK's protobuf-lite ByteString (not served under this name); only the
 * members the code calls. LiteralByteString / ByteArraySlice are the implementations.
 */
public abstract class ByteString {
    public static final ByteString EMPTY = new LiteralByteString(new byte[0]);

    /** Cached hash, 0 while not computed. */
    public int hash;

    public static ByteString copyFrom(byte[] bytes, int offset, int size) {
        checkRange(offset, offset + size, bytes.length);
        return new LiteralByteString(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    /** Returns the length of [start, end) after checking it lies within [0, size). */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range [" + start + ", " + end + ") outside 0.." + size);
        }
        return length;
    }

    public abstract byte byteAt(int index);

    public abstract int size();

    public abstract int getOffset();

    public abstract int partialHash(int hashCode, int offset, int length);

    public abstract ByteString substring(int beginIndex, int endIndex);

    public abstract String toString(Charset charset);

    public abstract boolean isValidUtf8();

    public abstract byte internalByteAt(int index);

    public byte uncheckedByteAt(int index) {
        return internalByteAt(index);
    }

    public abstract void writeTo(ByteSink sink) throws zzhi.zza;

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            h = partialHash(size(), 0, size());
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }
}
