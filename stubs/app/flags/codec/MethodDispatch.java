package app.flags.codec;

/** Stand-in for the measurement SDK's generated method-dispatch switch map (not served under this name); only the members the code calls. */
public final class MethodDispatch {
    public static final int[] ORDINALS = {1, 2, 3, 4, 5, 6, 7};
}
