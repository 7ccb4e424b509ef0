/*
 * Relays a click on any view to the ComponentView's onIconClickListener. The ComponentView itself
 * is passed as the clicked view, so the handler sees the component rather than the inner view.
 */
package app.widgets.toolbar;

import android.view.View;

import com.dalrimex.appmanager.widgets.ComponentView;

public final class ComponentClickForwarder implements View.OnClickListener {

    // region - Fields

    public ComponentView componentView;

    // endregion

    // region - Constructors

    public ComponentClickForwarder(final ComponentView componentView) {
        super();

        this.componentView = componentView;
    }

    // endregion

    // region - View.OnClickListener Implementation

    @Override
    public final void onClick(@SuppressWarnings("unused") final View view) {
        final ComponentView componentView = this.componentView;
        // The listener is read at click time, so a listener set or cleared after this forwarder
        // was attached still takes effect. When it is null, clicks are ignored.
        final View.OnClickListener onClickListener = componentView.onIconClickListener;

        if (onClickListener != null) {
            onClickListener.onClick(componentView);
        }
    }

    // endregion
}
