/*
 * Declares writing to a zzhi output, size reporting, and access to fields, extensions and unknown
 * fields.
 */
package app.flags.codec;


public interface MessageLite extends MessageOrBuilder
{
   void writeTo(zzhi output) throws zzhi.zza;

   int getSerializedSize();

   CloneableMessage getFieldsOrNull();

   ByteString getExtensions();

   CloneableMessage getUnknownFields();

}
