/*
 * Handles a tap on a widget button. The PendingIntent from createPendingIntent carries the widget
 * id and the WidgetAction ordinal, and onCreate turns them into the view model's action and the
 * widget's stored package names. The view model builds a dialog view model whose button clicks and
 * dismissal this activity observes, and the application loading state goes to
 * WidgetActionStateObserver. executeAction maps the action to one Enable or Disable operation per
 * filtered application, hands them to ComponentOperationService, and finishes.
 */
package com.dalrimex.appmanager.ui.widget.action;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.settings.WidgetAction;

import java.util.ArrayList;

import app.model.entry.ApplicationEntry;
import app.model.entry.ComponentOperation;
import app.settings.ApplicationsWidgetSettings;
import app.ui.widgetaction.HandleWidgetActionDialogFragment;
import app.ui.widgetaction.HandleWidgetActionViewModel;
import app.util2.CommonUtils;
import app.widget.action.WidgetActionButtonObserver;
import app.widget.action.WidgetActionStateObserver;
import app.widget.action.WidgetActionViewModel;

/**
 * Opened by a widget button: lists the widget's applications, asks for the action and runs it
 * through ComponentOperationService.
 */
public final class HandleWidgetActionActivity extends AppCompatActivity {
    public static final String EXTRA_WIDGET_ACTION = "com.dalrimex.appmanager.extra.WIDGET_ACTION";

    public WidgetActionViewModel viewModel;

    /**
     * The request code is widgetId * 3 + ordinal, so widget 5 with ordinal 2 gets 17. Codes stay
     * distinct only while ordinals are below 3. FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing matching PendingIntent.
     */
    public static PendingIntent createPendingIntent(final Context context, final int widgetId, final WidgetAction action) {
        // NEW_TASK is required to start an activity from outside an activity context, such as a
        // widget. CLEAR_TASK makes each tap start in a fresh task.
        final Intent intent = new Intent(context, HandleWidgetActionActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(EXTRA_WIDGET_ACTION, action.ordinal())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // One request code per widget and button, so no two buttons share a PendingIntent.
        return PendingIntent.getActivity(context, widgetId * 3 + action.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WidgetActionViewModel.class);
        final Intent intent = getIntent();
        final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // A missing extra falls back to Toggle. The stored int is an ordinal and indexes values()
        // directly, so the enum order must match the order used when the intent was built.
        viewModel.action = WidgetAction.values()[intent.getIntExtra(EXTRA_WIDGET_ACTION, WidgetAction.Toggle.ordinal())];
        // Without a widget id, INVALID_APPWIDGET_ID is passed to the settings lookup.
        viewModel.packageNames.setValue(new ApplicationsWidgetSettings(this).getApplications(widgetId));

        final HandleWidgetActionViewModel dialogViewModel = viewModel.createActionDialog(this);
        dialogViewModel.buttonClicks.observe(this, new WidgetActionButtonObserver(this));
        dialogViewModel.dismissed.observe(this, result -> finish());
        ApplicationWatcher.getLoadingState().observe(this, new WidgetActionStateObserver(this));
        // The dialog is shown only on first creation. After recreation the fragment manager
        // restores it, and showing it again would stack a second copy.
        if (savedInstanceState == null) {
            final HandleWidgetActionDialogFragment fragment = new HandleWidgetActionDialogFragment();
            fragment.setArguments(CommonUtils.buildViewModelArgs(dialogViewModel));
            fragment.show(getSupportFragmentManager(), "HandleWidgetActionDialogFragment");
        }
    }

    /**
     * Runs the chosen action on the widget's applications and closes.
     */
    public void executeAction() {
        // Any action other than Enable, Toggle included, becomes Disable here.
        final Operation operation = viewModel.action == WidgetAction.Enable ? Operation.Enable : Operation.Disable;
        final ArrayList<ComponentOperation> operations = new ArrayList<>();
        // filteredApps may have no value yet; in that case no operations are built.
        final ArrayList<ApplicationEntry> apps = viewModel.filteredApps.getValue();
        if (apps != null) {
            for (final ApplicationEntry entry : apps) {
                operations.add(new ComponentOperation(entry, operation));
            }
        }
        // The service starts only when there is something to do, but the activity finishes either
        // way.
        if (!operations.isEmpty()) {
            ComponentOperationService.start(this, operations);
        }
        finish();
    }
}
