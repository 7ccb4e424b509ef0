/*
 * Wraps fragment arguments in a raw map. Equality, hash and text form all depend only on the
 * "file_path" entry, which getFilePath casts to String.
 */
package app.ui.files.selector.binding;

import java.util.HashMap;

import app.util.TextHelper;

public class FileSelectorFragmentArgs
{
	public final HashMap values = new HashMap();

	public String getFilePath()
	{
		return (String)values.get("file_path");
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}

		if (object == null || FileSelectorFragmentArgs.class != object.getClass())
		{
			return false;
		}

		FileSelectorFragmentArgs that = (FileSelectorFragmentArgs)object;

		// The key's presence is checked first, so "file_path" mapped to null and no "file_path"
		// key are unequal, although getFilePath returns null for both.
		if (values.containsKey("file_path") != that.values.containsKey("file_path"))
		{
			return false;
		}

		if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		// The hash uses only the path, so those two cases share a hash, which is allowed because
		// they are unequal rather than equal with differing hashes.
		result = 31 * result + (getFilePath() != null ? getFilePath().hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = TextHelper.startBuilder("FileSelectorFragmentArgs{filePath=");
		sb.append(getFilePath());
		sb.append("}");
		return sb.toString();
	}
}
