package app.ui.plugins.base;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dalrimex.appmanager.ui.plugins.PluginAction;

import app.logging.Logger;
import app.ui.plugins.base.application.ApplicationPluginBundle;
import app.util2.CommonUtils;

/**
 * A plugin bundle represents the state of a plugin.
 */
public abstract class PluginBundle
{
    /**
     * The {@link PluginAction} type.
     */
    public PluginAction action;

    /**
     * Creates the plugin bundle from a generic {@link Bundle}.
     *
     * @param bundle Generic {@link Bundle}.
     */
    public PluginBundle(final @Nullable Bundle bundle)
    {
        //  Check to make sure the received Bundle is valid.
        if (!isValidBundle(bundle)) {
            // A null bundle, or one failing key verification, is rejected before anything is read
            // from it.
            throw new IllegalArgumentException("Invalid bundle!");
        }

        //  Retrieve the action id received.
        final PluginAction action = getAction(bundle);
        if (null == action) {
            // getAction returns null for a bundle it considers invalid.
            throw new IllegalArgumentException("Invalid bundle!");
        }

        //  We should only reach this point if we received a non-empty bundle.
        if (!isValidBundle(bundle)) {
            throw new IllegalArgumentException("Invalid bundle!");
        }

        // getInt gives 0 when the value is absent or not an int, so those cases fail here along
        // with non-positive codes.
        if (bundle.getInt("com.dalrimex.appmanager.extra.VERSION_CODE") <= 0) {
            throw new IllegalArgumentException("Invalid bundle!");
        }

        // The action is assigned only after every check has passed.
        this.action = action;
    }

    /**
     * Returns the {@link PluginAction} from a {@link Bundle}.
     *
     * @param bundle {@link Bundle}.
     * @return {@link PluginAction}.
     */
    @Nullable
    public static PluginAction getAction(final @Nullable Bundle bundle)
    {
        //  Check if the bundle is valid.
        if (!isValidBundle(bundle)) {
            return null;
        }

        //  Get the id from the bundle.
        final int id = bundle.getInt("com.dalrimex.appmanager.extra.ACTION_CODE");

        //  Check that the id is within bounds.
        final PluginAction action = PluginAction.BY_ID.get(id);
        CommonUtils.requireArgument("id", action, "Invalid id: " + id);
        return action;
    }

    /**
     * Creates the {@link PluginBundle} depending of it's {@link Bundle}.
     *
     * @param bundle {@link Bundle} to check.
     * @return {@link PluginBundle} if valid.
     */
    @Nullable
    public static PluginBundle fromBundle(final @Nullable Bundle bundle)
    {
        //  Check if the bundle is valid.
        if (!isValidBundle(bundle)) {
            return null;
        }

        //  Get the id from the bundle.
        final PluginAction action = getAction(bundle);
        if (action == null) {
            return null;
        }

        //  Only the first action has a bundle implementation.
        if (action.ordinal() != 0) {
            // Only the constant with ordinal 0 gets an implementation, so reordering PluginAction
            // changes which action is accepted here.
            return null;
        }
        return new ApplicationPluginBundle(bundle);
    }

    /**
     * Verifies that the {@link Bundle} is valid.
     *
     * @param bundle {@link Bundle} to verify.
     * @return True if valid.
     */
    public static boolean isValidBundle(final @Nullable Bundle bundle)
    {
        if (null == bundle) {
            return false;
        }

        try {
            // Both keys must pass; verification failure arrives as an AssertionError, which is
            // logged and turned into false.
            com.twofortyfouram.assertion.BundleAssertions.assertHasInt(bundle, "com.dalrimex.appmanager.extra.ACTION_CODE");
            com.twofortyfouram.assertion.BundleAssertions.assertHasInt(bundle, "com.dalrimex.appmanager.extra.VERSION_CODE");

            return true;
        }
        catch (final AssertionError error) {
            Logger.log(Log.WARN, "PluginBundle", "Bundle failed verification", error);
            return false;
        }
    }

    /**
     * Verifies that the specified {@link Bundle} is valid and a {@link PluginAction#Application}
     * bundle.
     *
     * @param bundle {@link Bundle} to check.
     * @return True if the {@link Bundle} is a {@link PluginAction#Application} bundle.
     */
    public static boolean isApplicationBundle(final @Nullable Bundle bundle)
    {
        // Checking validity first lets a null or invalid bundle return false before fromBundle is
        // called.
        return isValidBundle(bundle) && isApplication(fromBundle(bundle));
    }

    /**
     * Verifies that the specified {@link PluginBundle} is valid and a {@link PluginAction#Application}
     * bundle.
     *
     * @param bundle {@link PluginBundle} to check.
     * @return True if the {@link PluginBundle} is a {@link PluginAction#Application} bundle.
     */
    public static boolean isApplication(final @Nullable PluginBundle bundle)
    {
        // Callers must pass only ApplicationPluginBundle instances; any other subclass fails this
        // cast with ClassCastException.
        return bundle != null && ((ApplicationPluginBundle)bundle).action == PluginAction.Application;
    }
}
