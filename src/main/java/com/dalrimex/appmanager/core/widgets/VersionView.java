/*
 * Displays this app's package name and a line combining its label and version, inside a frame that
 * wraps an inflated layout. The constructor does all the work: it looks up the app's own package
 * details, builds the version text and fills two text views. It throws if the details or either
 * text view is missing.
 */
package com.dalrimex.appmanager.core.widgets;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.packages.PackageDetails;
import app.packages.PackageUtils;
import app.resources.ResourceUtils;

/**
 * A GUI component showing the package name and version of this application.
 */
public class VersionView extends FrameLayout
{
    public VersionView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0, 0);

        PackageInfo packageInfo = PackageUtils.cachedInfo;

        PackageDetails packageDetails = PackageUtils.findPackage(context, context.getPackageName());

        if (packageDetails == null) {
            // Construction fails outright when the app's own package cannot be found, since no
            // version text can be built without it.
            throw new RuntimeException("Unable to retrieve package version");
        }

        String label = packageDetails.label;

        // The version part is the key_value_parenthesis pattern filled with versionName first and
        // versionCode second.
        String version = String.format(ResourceUtils.locale, ResourceUtils.getString(context, R.string.key_value_parenthesis),
                packageDetails.versionName, packageDetails.versionCode);

        // Inflated with this frame as the parent for layout params but not attached, so it is
        // added explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.view_version, this, false);

        this.addView(view);

        TextView textViewPackage = view.findViewById(R.id.text_view_package);

        if (textViewPackage != null)
        {
            TextView textViewVersion = view.findViewById(R.id.text_view_version);

            if (textViewVersion != null)
            {
                LinearLayout root = (LinearLayout)view;

                textViewPackage.setText(context.getPackageName());

                // The second text line nests the version text inside the key_value pattern, after
                // the package label.
                String format = String.format(ResourceUtils.locale, ResourceUtils.getString(context, R.string.key_value),
                        label, version);

                textViewVersion.setText(format);
                return;
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_view_version)));
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_view_package)));
    }
}
