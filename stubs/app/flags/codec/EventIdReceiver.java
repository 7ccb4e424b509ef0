package app.flags.codec;

/** Stand-in for the measurement SDK's event-id result callback (not served under this name); only the members the code calls. */
public interface EventIdReceiver {
    void onResult(String eventId);
}
