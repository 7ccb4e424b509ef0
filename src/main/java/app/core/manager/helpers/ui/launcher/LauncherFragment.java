package app.core.manager.helpers.ui.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.MainActivity;

import app.ui.base.BaseFragment;
import app.ui.binding2.SplashBinding;
import app.ui.helpers.launcher.stages.LauncherStage;

/**
 * The screen of one launcher stage. Stages without their own view show the splash with the
 * stage's message.
 */
public abstract class LauncherFragment extends BaseFragment
{
    public abstract LauncherStage getStage();

    public int getOrder()
    {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        SplashBinding splash = SplashBinding.bind(inflater.inflate(R.layout.fragment_launcher, container, false));
        splash.statusText.setText(getStage().getTitle(inflater.getContext()));
        return splash.root;
    }

    public void setTitle(int titleResId)
    {
        requireActivity().setTitle(titleResId);
    }

    /**
     * Hands the result to the launcher, which shows what follows.
     */
    public void finishStage(LauncherStageResult result)
    {
        if (isAdded())
        {
            ((MainActivity) requireActivity()).finishStage(getStage(), result);
        }
    }
}
