/*
 * Copies length bytes of src starting at pos into a new array of exactly that size; the
 * constructor's marker is ignored.
 */
package app.flags.codec;

public final class ByteArrayCopier implements ByteCopier
{

   public ByteArrayCopier(CopierMarker marker)
   {
   }

   @Override
   public final byte[] copyFrom(byte[] src, int pos, int length)
   {
      final byte[] output = new byte[ length ];
      System.arraycopy(src, pos, output, 0, length);
      return output;
   }
}
