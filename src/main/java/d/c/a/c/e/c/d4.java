package d.c.a.c.e.c;

// Decodes zigzag-encoded values back to their signed form.
public final class d4 {

    public static long a(long n) {
        return -(n & 1L) ^ n >>> 1;
    }

    public static int b(int n) {
        return -(n & 1) ^ n >>> 1;
    }
}
