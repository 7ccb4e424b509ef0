package app.flags.codec;

import com.google.android.gms.internal.measurement.zzhi;

public interface MessageLite extends MessageOrBuilder
{
   void writeTo(zzhi output) throws zzhi.zza;

   int getSerializedSize();

   CloneableMessage getFieldsOrNull();

   ByteString getExtensions();

   CloneableMessage getUnknownFields();

}
