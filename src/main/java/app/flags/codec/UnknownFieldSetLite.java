/*
 * Holds raw fields as parallel arrays, tags[i] paired with objects[i] for i below count, in the
 * order they were stored. storeField appends while mutable is true, growing both arrays together.
 * writeTo replays the entries in that order through writeField, and getSerializedSize sums sizes
 * by the same wire types, caching the total in memoizedSize, where -1 means not yet computed.
 */
package app.flags.codec;


import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSetLite
{
   public static UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[ 0 ], new Object[ 0 ], false);
   public int count;
   public int[] tags;
   public Object[] objects;
   public boolean mutable;
   public int memoizedSize = -1;

   public UnknownFieldSetLite()
   {
      this(0, new int[ 8 ], new Object[ 8 ], true);
   }

   public UnknownFieldSetLite(int count, int[] tags, Object[] objects, boolean mutable)
   {
      this.count = count;
      this.tags = tags;
      this.objects = objects;
      this.mutable = mutable;
   }

   public static void writeField(int tag, Object value, Marker writer) throws zzhi.zza
   {
      // field number in the upper bits, wire type in the low three bits
      int fieldNumber = tag >>> 3;
      int wireType = tag & 7;
      // A tag of 10 splits into field 1 and wire type 2, so its value must be a ByteString; each
      // case casts the value to the type stored for its wire type, and a mismatch throws
      // ClassCastException.
      switch (wireType)
      {
      case 0:
         ((expressInternalTrack) writer).output.g(fieldNumber, ((Long) value).longValue());
         return;
      case 1:
         ((expressInternalTrack) writer).output.z(fieldNumber, ((Long) value).longValue());
         return;
      case 2:
         ((expressInternalTrack) writer).output.h(fieldNumber, (ByteString) value);
         return;
      // Wire type 3 holds a nested UnknownFieldSetLite, written recursively between two calls for
      // the same field number that pass 3 and then 4.
      case 3:
         expressInternalTrack streamWriter = (expressInternalTrack) writer;
         streamWriter.output.f(fieldNumber, 3);
         ((UnknownFieldSetLite) value).writeTo(writer);
         streamWriter.output.f(fieldNumber, 4);
         return;
      case 5:
         ((expressInternalTrack) writer).output.G(fieldNumber, ((Integer) value).intValue());
         return;
      default:
         throw new RuntimeException(new zzii("Protocol message tag had invalid wire type."));
      }
   }

   public static UnknownFieldSetLite newInstance()
   {
      return new UnknownFieldSetLite(0, new int[ 8 ], new Object[ 8 ], true);
   }

   public final void storeField(int tag, Object value)
   {
      // The check comes before any change, so a rejected append, as on the immutable
      // DEFAULT_INSTANCE, leaves count and arrays as they were.
      if (!this.mutable)
      {
         throw new UnsupportedOperationException();
      }
      int size = this.count;
      if (size == this.tags.length)
      {
         // Small arrays grow by 8 and larger ones by half: a full array of 8 grows to 12, then 18,
         // and an empty one grows to 8.
         int newLength = size + (size < 4 ? 8 : size >> 1);
         this.tags = Arrays.copyOf(this.tags, newLength);
         this.objects = Arrays.copyOf(this.objects, newLength);
      }
      int[] tagArray = this.tags;
      int index = this.count;
      tagArray[ index ] = tag;
      this.objects[ index ] = value;
      this.count = index + 1;
   }

   public final void writeTo(Marker writer) throws zzhi.zza
   {
      // An empty set returns before the null check, so a null writer is accepted only when there
      // is nothing to write.
      if (this.count == 0)
      {
         return;
      }
      Objects.requireNonNull(writer);
      for (int i = 0; i < this.count; i++)
      {
         writeField(this.tags[ i ], this.objects[ i ], writer);
      }
   }

   public final int getSerializedSize()
   {
      int fieldSize;
      int cached = this.memoizedSize;
      if (cached != -1)
      {
         return cached;
      }
      int total = 0;
      for (int index = 0; index < this.count; index++)
      {
         int tag = this.tags[ index ];
         int fieldNumber = tag >>> 3;
         int wireType = tag & 7;
         if (wireType == 0)
         {
            fieldSize = zzhi.E(fieldNumber, ((Long) this.objects[ index ]).longValue());
         }
         else if (wireType == 1)
         {
            ((Long) this.objects[ index ]).longValue();
            // The unboxed Long is discarded and the size depends on the field number alone, but a
            // value of another type still throws ClassCastException.
            fieldSize = zzhi.N(fieldNumber);
         }
         else if (wireType == 2)
         {
            fieldSize = zzhi.w(fieldNumber, (ByteString) this.objects[ index ]);
         }
         else if (wireType == 3)
         {
            // A group counts zzhi.D of its field number twice, matching the two calls per group in
            // writeField, plus the nested set's size; the continue is needed because fieldSize is
            // not set on this path.
            total += (zzhi.D(fieldNumber) << 1) + ((UnknownFieldSetLite) this.objects[ index ]).getSerializedSize();
            continue;
         }
         else if (wireType == 5)
         {
            ((Integer) this.objects[ index ]).intValue();
            // As for wire type 1, the Integer is unboxed and discarded, and the size uses only the
            // field number.
            fieldSize = zzhi.S(fieldNumber);
         }
         else
         {
            // Reached for wire types 4, 6 and 7, the same ones writeField rejects.
            throw new IllegalStateException(new zzii("Protocol message tag had invalid wire type."));
         }
         total += fieldSize;
      }
      this.memoizedSize = total;
      return total;
   }

   @Override
   public final boolean equals(Object obj)
   {
      boolean same;
      if (this == obj)
      {
         return true;
      }
      if (obj == null)
      {
         return false;
      }
      if (!(obj instanceof UnknownFieldSetLite))
      {
         return false;
      }
      UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
      int size = this.count;
      // Entries past count are ignored, so sets with different array capacities but the same
      // stored entries compare equal.
      if (size != other.count)
      {
         return false;
      }
      int[] ownTags = this.tags;
      int[] otherTags = other.tags;
      int tagIndex = 0;
      while (true)
      {
         if (tagIndex >= size)
         {
            same = true;
            break;
         }
         if (ownTags[ tagIndex ] != otherTags[ tagIndex ])
         {
            same = false;
            break;
         }
         tagIndex++;
      }
      if (!same)
      {
         return false;
      }
      Object[] ownObjects = this.objects;
      Object[] otherObjects = other.objects;
      int objectCount = this.count;
      int objectIndex = 0;
      while (true)
      {
         if (objectIndex >= objectCount)
         {
            break;
         }
         // Values are compared with equals position by position, so the same fields stored in a
         // different order are unequal.
         if (!ownObjects[ objectIndex ].equals(otherObjects[ objectIndex ]))
         {
            same = false;
            break;
         }
         objectIndex++;
      }
      if (!same)
      {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode()
   {
      int index;
      int objectsHash = 17;
      // Folds in count, then the tags, then the values, each with multiplier 31; an empty set
      // gives (527*31 + 17)*31 + 17 = 506991.
      int countHash = (this.count + 527) * 31;
      int[] tagArray = this.tags;
      int tagCount = this.count;
      int tagsHash = 17;
      for (int tagIndex = 0; tagIndex < tagCount; tagIndex++)
      {
         tagsHash = (tagsHash * 31) + tagArray[ tagIndex ];
      }
      int combined = (countHash + tagsHash) * 31;
      Object[] objectArray = this.objects;
      int objectCount = this.count;
      for (index = 0; index < objectCount; index++)
      {
         objectsHash = (objectsHash * 31) + objectArray[ index ].hashCode();
      }
      return combined + objectsHash;
   }

}
