/*
 * On click, asks for read access to external storage with request code 1; the answer comes back
 * through the activity's onRequestPermissionsResult.
 */
package app.widget.configure;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetActivity;

public final class ConfigureWidgetPermissionListener implements View.OnClickListener {

    public ConfigureWidgetActivity activity;

    public ConfigureWidgetPermissionListener(ConfigureWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // requestPermissions exists only from API 23, so older devices do nothing here; they grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

}
