/*
 * Presents a whole byte array, held by reference, as a ByteString whose offset is 0, so index i
 * reads bytes[i]. Equality with another instance of this class compares cached hashes first and
 * then the bytes; any other ByteString is asked to decide itself. Hashing, substrings, decoding
 * and UTF-8 checks all cover the range getOffset() to getOffset() plus size().
 */
package app.flags.codec;


import java.nio.charset.Charset;
import java.util.Objects;

/**
 * A {@link ByteString} backed by a byte array.
 */
public class LiteralByteString extends ByteString
{
	/**
	 * The wrapped bytes.
	 */
	public byte[] bytes;

	/**
	 * Creates an instance wrapping the array <b>direct reference</b> specified.
	 * @param bytes The array of bytes to be wrapped.
	 * @throws NullPointerException if {@code bytes} is null.
	 */
	public LiteralByteString( byte[] bytes )
	{
		Objects.requireNonNull( bytes );
		// The array is stored without copying, so later writes to the caller's array show through
		// this string.
		this.bytes = bytes;
	}

	@Override
	public byte byteAt(int index)
	{
		return this.bytes[index];
	}

	@Override
	public int size()
	{
		return this.bytes.length;
	}

	@Override
	public final boolean equals( Object object )
	{
		boolean equal = true;

		if ( object == this )
		{
			return true;
		}

		if ( !( object instanceof ByteString ) )
		{
			return false;
		}

		// Different sizes are never equal, and two empty strings are equal whatever their classes.
		if ( size() != ( (ByteString) object ).size() )
		{
			return false;
		}
		else if ( size() == 0 )
		{
			return true;
		}

		if ( object instanceof LiteralByteString )
		{
			LiteralByteString that  =  (LiteralByteString) object;

			int thisHashCode = this.hash;
			int thatHashCode = that.hash;

			// A hash of 0 means not yet computed, so only two nonzero, differing hashes settle the
			// result: 5 against 7 returns false, while 0 against 7 goes on to compare bytes.
			if ( thisHashCode != 0 && thatHashCode != 0 && thisHashCode != thatHashCode )
			{
				return false;
			}
			else
			{
				// We are here so hashes are equal or haven't been evaluated. We compare the bytes next.
				int length = this.size();

				if ( length > that.size() )
				{
					int thisSize = this.size();
					String message = new StringBuilder(40).append("Length too large: ").append(length).append(thisSize).toString();
					throw new IllegalArgumentException(message);
				}

				if ( length > that.size() )
				{
					int thatSize = that.size();
					String message = new StringBuilder(59).append("Ran off end of other: 0, ").append(length).append(", ").append(thatSize)
							.toString();
					throw new IllegalArgumentException(message);
				}

				byte[] thisBytes = this.bytes;
				byte[] thatBytes = that.bytes;
				int thisLimit = this.getOffset() + length;
				int thisIndex = this.getOffset();
				int thatIndex = that.getOffset();

				while ( thisIndex < thisLimit )
				{
					if ( thisBytes[thisIndex] != thatBytes[thatIndex] )
					{
						equal = false;
						break;
					}
					thisIndex++;
					thatIndex++;
				}

				return equal;
			}
		}
		else
		{
			// Leaves the decision to the other object's equals.
			return object.equals( this );
		}
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public final int partialHash( int hashCode, int offset, int length )
	{
		byte[] data = this.bytes;

		int index = this.getOffset() + offset;

		Charset charset = ProtoUtil.CHARSET;

		for ( int i1 = index; i1 < index + length; ++i1 )
		{
			// Folds each signed byte in as h times 31 plus the byte: from h over bytes 1 and 2 the
			// result is (h*31+1)*31+2, and a byte 0xFF adds -1.
			hashCode = hashCode * 31 + data[i1];
		}

		return hashCode;
	}

	@Override
	public final ByteString substring( int beginIndex, int endIndex )
	{
		int length = ByteString.checkRange( beginIndex, endIndex, this.size() );

		// checkRange yields the length; an empty range returns the shared EMPTY, and any other
		// range is a slice over the same array starting at getOffset() plus beginIndex.
		return length == 0 ? ByteString.EMPTY : new ByteArraySlice( this.bytes, this.getOffset() + beginIndex, length );
	}

	@Override
	public final String toString( Charset charset )
	{
		return new String( this.bytes, this.getOffset(), this.size(), charset );
	}

	@Override
	public final boolean isValidUtf8()
	{
		int offset = this.getOffset();

		// The end bound passed is exclusive, offset plus size.
		return Utf8Validator.isValid( this.bytes, offset, offset + this.size() );
	}

	@Override
	public byte internalByteAt( int index )
	{
		return this.bytes[index];
	}

	@Override
	public final void writeTo( ByteSink write ) throws zzhi.zza
	{
		((zzhi.a_2) write).Z( this.bytes, this.getOffset(), this.size() );
	}
}
