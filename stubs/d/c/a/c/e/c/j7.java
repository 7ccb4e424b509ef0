package d.c.a.c.e.c;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

import app.flags.codec.zzij;

/** Stand-in for the measurement SDK's protobuf-lite Utf8 (a = the decoder, c = strict decode), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class j7 {
    public static final Processor a = new Processor();

    public static final class Processor {
        public String c(byte[] bytes, int index, int size) throws zzij {
            try {
                return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, size)).toString();
            } catch (CharacterCodingException e) {
                throw zzij.e();
            }
        }
    }
}
