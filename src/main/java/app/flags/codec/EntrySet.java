package app.flags.codec;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Set view of the entries of a {@link SortedArrayMap}.
 */
public class EntrySet extends AbstractSet
{
	// The map whose entries this set shows.
	public SortedArrayMap map;

	public EntrySet(SortedArrayMap mappingBackgroundEntity, SortedArrayMapAccess nullable)
	{
		this.map = mappingBackgroundEntity;
	}

	/**
	 * Adds the entry to the map unless it is already contained.
	 *
	 * @param object the entry to add.
	 * @return {@code true} if and only if the element is added into the map.
	 */
	@Override
	public boolean add(Object object)
	{
		Map.Entry entry2add = (Map.Entry) object;

		if ( !this.contains(entry2add) )
		{
			this.map.putEntry((Comparable) entry2add.getKey(), entry2add.getValue() );

			return true;
		}

		return false;
	}

	// Clears all entries from the backing map.
	@Override
	public void clear()
	{
		this.map.clear();
	}

	/**
	 * @param object the entry to search for.
	 * @return {@code true} if and only if the map holds an equal value under the entry's key.
	 */
	@Override
	public boolean contains(Object object)
	{
		Map.Entry entryPair = (Map.Entry) object;

		Object entry2Compare = this.map.get( entryPair.getKey() );

		Object entry2Equal = entryPair.getValue();

		return entry2Compare == entry2Equal || entry2Compare != null && entry2Compare.equals(entry2Equal);
	}


	/**
	 * @return an iterator over the entries of the map.
	 */
	@Override
	public Iterator iterator()
	{
		return new EntryIterator( this.map, null );
	}

	// Removes an entry from the map, if existent.
	@Override
	public boolean remove(Object object)
	{
		Map.Entry entry2remove = (Map.Entry) object;

		if ( this.contains(entry2remove) )
		{
			this.map.remove(entry2remove.getKey());

			return true;
		}

		return false;
	}

	@Override
	public int size()
	{
		return this.map.size();
	}
}
