package app.ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.util2.CommonUtils;

/**
 * An {@link ItemTouchHelper.SimpleCallback} to provide a swipe to delete functionality.
 */
public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * the color drawable to show behind the item
     */
    public final ColorDrawable backgroundDrawable;

    /**
     * the drawable for the delete icon
     */
    public final Drawable deleteIcon;

    /**
     * the margin for the delete icon
     */
    public final int iconMargin;

    /**
     * a {@link GradientDrawable} used as a shadow
     */
    public final GradientDrawable shadowDrawable;

    /**
     * constant shadow height
     */
    public final int shadowHeight;

    /**
     * Constructor
     *
     * @param context the Context
     */
    public SwipeDeleteCallback(Context context) {
        // No drag directions; swipe to the left or to the right
        super(0, 12);
        backgroundDrawable = new ColorDrawable(androidx.core.content.ContextCompat.getColor(context,
                R.color.red_700));
        deleteIcon = context.getDrawable(R.drawable.ic_baseline_delete_36);
        iconMargin = CommonUtils.dpToPx(context, 16.0F);
        shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        androidx.core.content.ContextCompat.getColor(context, R.color.shadow_start_color),
                        androidx.core.content.ContextCompat.getColor(context, R.color.shadow_end_color)
                });
        shadowHeight = CommonUtils.dpToPx(context, 4.0F);
    }

    /**
     * Rows are only swiped, never dragged.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                  RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final View itemView = viewHolder.itemView;

        // The tag marks that elevation was already raised, so the sibling scan runs once per swipe
        // rather than every frame; it holds the original elevation.
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // Raise the item above all other children while it is swiped
            Float originalElevation = itemView.getElevation();
            float maxElevation = 0f;
            final int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = child.getElevation();
                if (elevation > maxElevation) {
                    maxElevation = elevation;
                }
            }
            // One above the highest sibling keeps the swiped item drawn over all others.
            itemView.setElevation(maxElevation + 1f);
            itemView.setTag(R.id.item_touch_helper_previous_elevation,
                    originalElevation);
        }

        // Translate the view
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);

        // Get half the view width
        double halfWidth = viewHolder.itemView.getRight() / 2.0;
        // Get the visibility
        int calculatedVisibility = 170 + (int) (85 * (Math.abs(dX) / halfWidth));
        // Ensure value is in range
        if (calculatedVisibility > 255) {
            // Alpha starts at 170 at rest and reaches 255 when |dX| is half of getRight(); on an
            // item with right edge 1000 px, dX = 250 gives 170 + 42 = 212.
            calculatedVisibility = 255;
        } else if (calculatedVisibility < 0) {
            calculatedVisibility = 0;
        }

        // Get x coordinates and y coordinates for icon
        int iconLeft;
        int iconRight;
        // Centres the icon vertically in the item by its intrinsic height.
        final int iconTop = viewHolder.itemView.getTop() +
                (viewHolder.itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
        final int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();

        // Set visibility
        backgroundDrawable.setAlpha(calculatedVisibility);
        deleteIcon.setAlpha(calculatedVisibility);

        // Set bounds
        if (dX > 0) {
            final int intDX = (int) dX;
            iconLeft = viewHolder.itemView.getLeft() + iconMargin;
            iconRight = iconLeft + deleteIcon.getIntrinsicWidth();
            // Slide icon roughly same amount as item
            iconLeft = viewHolder.itemView.getLeft() + iconMargin;
            // While the revealed strip is narrower than the icon plus both margins, the icon moves
            // with it and slides in from the edge; with margin 16 and icon width 40, dX = 30
            // shifts it 30 - 40 - 32 = -42 px.
            if ((viewHolder.itemView.getLeft() + intDX) < iconRight + iconMargin) {
                iconLeft += intDX - deleteIcon.getIntrinsicWidth() - iconMargin * 2;
                iconRight += intDX - deleteIcon.getIntrinsicWidth() - iconMargin * 2;
            }
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            backgroundDrawable.setBounds(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getLeft() + intDX, viewHolder.itemView.getBottom());
            // Bounds for shadow
            shadowDrawable.setBounds(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getTop() + shadowHeight);
        } else if (dX < 0) {
            final int intDX = (int) dX;
            iconLeft = viewHolder.itemView.getRight() - iconMargin - deleteIcon.getIntrinsicWidth();
            iconRight = viewHolder.itemView.getRight() - iconMargin;
            // Slide icon roughly same amount as item
            if ((viewHolder.itemView.getRight() + intDX) > iconLeft - iconMargin) {
                iconLeft += intDX + deleteIcon.getIntrinsicWidth() + iconMargin * 2;
                iconRight += intDX + deleteIcon.getIntrinsicWidth() + iconMargin * 2;
            }
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            backgroundDrawable.setBounds(viewHolder.itemView.getRight() + intDX, viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom());
            // Bounds for shadow
            shadowDrawable.setBounds(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getTop() + shadowHeight);
        } else {
            // With no offset all bounds are emptied so nothing is drawn over the resting item.
            backgroundDrawable.setBounds(0, 0, 0, 0);
            deleteIcon.setBounds(0, 0, 0, 0);
            // Bounds for shadow
            shadowDrawable.setBounds(0, 0, 0, 0);
        }

        // Drawn in order: background, then icon on top of it, then the shadow along the item's top
        // edge.
        backgroundDrawable.draw(c);
        deleteIcon.draw(c);
        // Draw shadow
        shadowDrawable.draw(c);
    }
}
