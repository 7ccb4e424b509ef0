/*
 * Static helpers that build strings with StringBuilder for messages, plus one arithmetic helper
 * and one that toggles a bottom navigation menu item. The append methods write into a builder the
 * caller passes in and return its full contents, so any earlier text in that builder is part of
 * the result; the concat methods start from a new builder on each call. Null arguments are
 * appended as the text "null".
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper
{
    /**
     * Returns (f - f2) * f3 + f4; for f = 5, f2 = 2, f3 = 3, f4 = 1 this gives 3 * 3 + 1 = 10.
     */
    public static float mapRange(float f, float f2, float f3, float f4)
    {
        return ((f - f2) * f3) + f4;
    }

    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder stringBuilder)
    {
        // Each object is appended through its toString(), so a missing adapter or layout manager
        // shows as null.
        stringBuilder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str)
    {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static StringBuilder startBuilder(String s)
    {
        return new StringBuilder().append(s);
    }

    /**
     * Returns the builder, not a String, so callers can keep appending; joinWithInt("n=", 4, ";")
     * holds n=4;.
     */
    public static StringBuilder joinWithInt(String s, int i, String s1)
    {
        return new StringBuilder().append(s).append(i).append(s1);
    }

    public static void setMenuItemEnabled(BottomNavigationView bottomNavigationView, int i, boolean flag)
    {
        // findItem returns null for an id absent from the menu, so such an id throws
        // NullPointerException here.
        bottomNavigationView.getMenu().findItem(i).setEnabled(flag);
    }

    /**
     * Returns nothing; the caller reads the result from its own builder.
     */
    public static void appendAll(StringBuilder stringBuilder, String s, String s1, String s2, String s3)
    {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
    }

    public static String appendSimpleName(Class class1, StringBuilder stringBuilder, String s)
    {
        stringBuilder.append(class1.getSimpleName());
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    public static String concatInt(String s, int i)
    {
        return (new StringBuilder()).append(s).append(i).toString();
    }

    public static String concatLong(String s, long l)
    {
        return (new StringBuilder()).append(s).append(l).toString();
    }

    public static String concatFragment(String s, Fragment fragment, String s1)
    {
        return (new StringBuilder()).append(s).append(fragment).append(s1).toString();
    }

    public static String concat(String s, String s1)
    {
        return (new StringBuilder()).append(s).append(s1).toString();
    }

    public static String concat3(String s, String s1, String s2)
    {
        return (new StringBuilder()).append(s).append(s1).append(s2).toString();
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int i, String s)
    {
        stringBuilder.append(i);
        stringBuilder.append(s);
        return stringBuilder.toString();
    }

    public static String appendTwo(StringBuilder stringBuilder, String s, String s1)
    {
        stringBuilder.append(s);
        stringBuilder.append(s1);
        return stringBuilder.toString();
    }
}
