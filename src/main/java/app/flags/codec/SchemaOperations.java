/*
 * Abstract operations over a message type T and its builder type B: creating builders, adding
 * varint fields, merging, freezing, writing, sizing and hashing, all left to subclasses.
 */
package app.flags.codec;


public abstract class SchemaOperations<T, B>
{

   public abstract B newBuilder();

   public abstract void addVarint(B t, int i, long j);

   public abstract void writeTo(T t, Marker writer) throws zzhi.zza;

   public abstract void mergeInto(Object obj, T t);

   public abstract T toImmutable(Object t);

   public abstract void writeFieldsTo(T t, Marker writer) throws zzhi.zza;

   public abstract T mergeFrom(T t, T t2);

   public abstract void makeImmutable(Object t);

   public abstract int sizeOf(T t);

   public abstract int hashCodeOf(T t);
}
