package app.flags.codec;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;

/** Stand-in for the measurement SDK's protobuf-lite Utf8 validity check (not served under this name); only the members the code calls. */
public final class Utf8Validator {
    public static boolean isValid(byte[] bytes, int index, int limit) {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, limit - index));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
