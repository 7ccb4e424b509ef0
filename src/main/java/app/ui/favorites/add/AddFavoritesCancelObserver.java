/*
 * Closes the add-favorites screen with RESULT_CANCELED when the observed value is the negative
 * button; any other button is ignored.
 */
package app.ui.favorites.add;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;
import com.dalrimex.view.Button;

public final class AddFavoritesCancelObserver implements Observer
{
    public AddFavoritesActivity activity;

    public AddFavoritesCancelObserver(AddFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        Activity activity = this.activity;
        // The cast fails unless every emitted value is a Button.
        Button button = (Button) o;
        if (Button.NEGATIVE.equals(button)) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
