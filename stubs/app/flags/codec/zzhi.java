package app.flags.codec;

import java.io.IOException;

/**
 * Stand-in for the measurement SDK's protobuf-lite CodedOutputStream, named as the code names it
 * (the served zzhi is another class); only the members the code calls: wire sizes and the writers'
 * signatures. Nothing in the app writes messages, so there is no concrete writer.
 */
public abstract class zzhi {
    /** OutOfSpaceException. */
    public static class zza extends IOException {
        public zza(String message) {
            super(message);
        }
    }

    /** A writer over a byte array: Z writes raw bytes. */
    public abstract static class a_2 extends zzhi implements ByteSink {
        public abstract void Z(byte[] bytes, int offset, int length) throws zza;
    }

    static int varintSize(long value) {
        int n = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            n++;
        }
        return n;
    }

    /** Tag size. */
    public static int D(int fieldNumber) {
        return varintSize(fieldNumber << 3);
    }

    /** Varint field size. */
    public static int E(int fieldNumber, long value) {
        return D(fieldNumber) + varintSize(value);
    }

    /** Fixed64 field size. */
    public static int N(int fieldNumber) {
        return D(fieldNumber) + 8;
    }

    /** Fixed32 field size. */
    public static int S(int fieldNumber) {
        return D(fieldNumber) + 4;
    }

    /** Length-delimited bytes field size. */
    public static int w(int fieldNumber, ByteString value) {
        return D(fieldNumber) + varintSize(value.size()) + value.size();
    }

    /** Writes a tag. */
    public abstract void f(int fieldNumber, int wireType) throws zza;

    /** Writes a varint field. */
    public abstract void g(int fieldNumber, long value) throws zza;

    /** Writes a fixed64 field. */
    public abstract void z(int fieldNumber, long value) throws zza;

    /** Writes a bytes field. */
    public abstract void h(int fieldNumber, ByteString value) throws zza;

    /** Writes a fixed32 field. */
    public abstract void G(int fieldNumber, int value) throws zza;
}
