/*
 * Null-tolerant comparator for entries: nulls sort before any entry, two nulls are equal, and all
 * other pairs defer to compareTo.
 */
package app.model.entry;

import java.util.Comparator;

public class EntryComparator implements Comparator<BaseEntry<?>>
{
	public EntryComparator()
	{
		
	}
	
	@Override
	public int compare(BaseEntry<?> first, BaseEntry<?> second)
	{
		if (first == null && second == null) {
			return 0;
		} else if (first == null) {
			return -1;
		} else if (second == null) {
			return 1;
		}
		
		return first.compareTo(second);
	}
}
