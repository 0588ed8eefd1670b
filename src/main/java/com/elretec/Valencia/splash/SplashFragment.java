/*
 * Splash screen fragment whose reload waits three seconds and then routes the user onward. On a
 * run where the integer preference "updateVersion" is not 1, it resets the session store, sets the
 * flag to 1 and opens the start screen. Later runs read the stored entries and clear them, then
 * open authentication when any existed, otherwise the start screen. In every path the hosting
 * activity is finished afterwards if the fragment is still attached.
 */
package com.elretec.Valencia.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import java.util.Set;

import app.base.ui.CommonBaseFragment;
import app.inbox.contract.ReloadableView;

import de.vodafone.callyaflex.R;

import presentation.SplashPresenter;
import presentation.SplashPresenterImpl;

import storage.SessionStore;

import util.NavigationHelper;
import util.PreferenceHelper;

public class SplashFragment extends CommonBaseFragment<SplashPresenter> implements ReloadableView
{

    /**
     * A no-argument Handler uses the looper of the constructing thread; SplashActivity creates
     * this fragment in onCreate, so the delayed routing runs on the main thread.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Filled by the binder's bind and set to null by its unbind; nothing in this class reads it.
     */
    @Bind(R.id.splash_img)
    ImageView splashImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter createPresenter()
    {
        return new SplashPresenterImpl();
    }

    @Override
    public void reload()
    {
        // The 3000 ms delay keeps the splash visible for three seconds before any routing happens.
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // the splash is gone (e.g. Back): no route
                if (!isAdded())
                    return;

                if (PreferenceHelper.getInteger("updateVersion") == 1)
                {
                    // Entries are read before they are cleared, so a stored set triggers the
                    // authentication route once; clearing happens whether the set is null, empty
                    // or filled.
                    Set<String> countryLanguage = SessionStore.getStoredEntries();
                    SessionStore.clearStoredEntries();

                    // A null set and an empty set both lead to the start screen.
                    if (countryLanguage != null && countryLanguage.size() > 0)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("authentication_type", "radio");
                        NavigationHelper.openAuthentication(getActivity(), bundle);
                    }
                    else
                    {
                        NavigationHelper.openStartScreen(getActivity(), null);
                    }
                }
                else
                {
                    // the flag is not set yet: reset the stored data once and remember that
                    SessionStore.resetForNewVersion();
                    // Because the flag is written right after the reset, the reset branch runs
                    // once, and every later reload takes the first branch.
                    PreferenceHelper.putInteger("updateVersion", 1);
                    NavigationHelper.openStartScreen(getActivity(), null);
                }

                // Navigation above may already have detached the fragment, and getActivity() can
                // then be null, so the host is finished only while still attached.
                if (isAdded())
                    getActivity().finish();
            }
        }, 3000);
    }

}
