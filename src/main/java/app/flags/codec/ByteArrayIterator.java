/*
 * Walks a ByteString one byte at a time from index zero, boxing each byte for the raw Iterator
 * interface, and refuses removal.
 */
package app.flags.codec;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteArrayIterator implements Iterator {

  public ByteString source;
  public int position;
  public final int size;

  /**
   * Reads the cursor into a local, checks it against the length captured at construction, and only
   * then advances; past the end it throws instead of reading.
   */
  public final byte nextByte() {
    int localPosition = position;
    if (localPosition >= size) {
      throw new NoSuchElementException();
    }
    position = localPosition + 1;
    return source.byteAt(localPosition);
  }

  public ByteArrayIterator(ByteString paramByteString) {
    this.source = paramByteString;
    this.source = paramByteString;
    this.position = 0;
    this.position = 0;
    // The size is captured once here, so every later bound check uses the length at construction.
    this.size = paramByteString.size();
  }

  @Override
  public Object next() {
    return nextByte();
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
