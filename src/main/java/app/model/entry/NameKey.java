/*
 * Builds an entry's key from its package name, followed by a slash and the item name when that
 * name is not blank, e.g. com.example.app/com.example.app.MainActivity.
 */
package app.model.entry;

import app.flags.codec.Supplier;
import app.util.TextHelper;
import app.util2.CommonUtils;

public class NameKey implements Supplier<String>
{
	private final BaseEntry entry;
	
	public NameKey(BaseEntry entry)
	{
		this.entry = entry;
	}
	
	@Override
	public String get()
	{
		BaseEntry entry = this.entry;
		return TextHelper.startBuilder(entry.info.packageName).append(CommonUtils.isEmptyOrBlank(entry.info.name) ? "" : TextHelper.startBuilder("/").append(entry.info.name).toString()).toString();
	}
}
