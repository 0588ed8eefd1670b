package app.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import butterknife.ButterKnife;

import com.elretec.Valencia.core.custom.CommonInLineErrorView;
import com.elretec.Valencia.core.custom.CommonLoadingView;
import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import presenter.BasePresenter;

import util.NavigationHelper;
import util.NetworkUtils;

/**
 * Wraps the subclass layout in a shared frame holding loading, inline error and toolbar views, and
 * switches between them.
 */
public abstract class CommonBaseFragment<P extends BasePresenter> extends BasePresenterFragment<P> implements Finishable {

    private View contentView;

    private CommonLoadingView loadingView;

    private CommonInLineErrorView errorView;

    private Toolbar toolbar;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns null when getActivity() is null or is not a HomeActivity; the failed cast is swallowed by the
     * catch.
     */
    private DrawerLayout getDrawerLayout() {
        try {
            if (getActivity() != null) {
                return ((HomeActivity) getActivity()).getDrawerLayout();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    private void blockTouchesOnLoading() {
        // Consumes every touch on the overlay; the content stays visible beneath it while loading,
        // so it must not react.
        loadingView.setOnTouchListener((view, motionEvent) -> true);
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The retry button is enabled only while a network is available.
            errorView.setRetryButtonEnabled(NetworkUtils.isNetworkAvailable());
        }
    };

    // creates the common layout and inflates the content layout into its stub
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewStub stub;
        final View root = inflater.inflate(R.layout.fragment_common_base_layout, container, false);

        stub = root.findViewById(R.id.fragment_common_base_content);
        // Must be set before inflate; getLayoutResId is therefore called during view creation and
        // must return a valid layout then.
        stub.setLayoutResource(getLayoutResId());
        contentView = stub.inflate();

        loadingView = root.findViewById(R.id.fragment_common_base_loading);

        blockTouchesOnLoading();

        errorView = root.findViewById(R.id.fragment_common_base_error);

        toolbar = root.findViewById(R.id.tool_bar);

        // Bound after the stub is inflated, so bindings can reach views inside the content layout.
        ButterKnife.bind(this, root);
        // Unregistered in onDestroyView; the two calls must stay paired.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    /**
     * Called once the content view is created and bound.
     *
     * @param view               the root view
     * @param savedInstanceState the saved state, or null
     */
    protected void onViewReady(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * Restores what saveState kept, once the view is created again.
     */
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Keeps the screen's own state when the fragment is saved.
     */
    public void saveState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.flush();
    }

    /**
     * Get layout resource of content view
     *
     * @return the layout resource
     */
    protected abstract int getLayoutResId();

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(getActivity());
        onScreenResume();
    }

    /**
     * Called on every resume of this fragment.
     */
    protected void onScreenResume() {
    }

    protected FragmentActivity getHostActivity() {
        return getActivity();
    }

    protected Context getHostContext() {
        return getContext();
    }

    protected Bundle getArgumentsBundle() {
        return getArguments();
    }

    /**
     * Shows the title in this fragment's toolbar, when the layout has one.
     *
     * @param appBarTitle the title
     */
    public void setAppBarTitle(String appBarTitle) {
        if (toolbar != null) {
            toolbar.setTitle(appBarTitle);
        }
    }

    /**
     * controls the lock of drawer
     *
     * @param isLocked whether the drawer is locked closed
     */
    protected void setDrawerLocked(boolean isLocked) {
        if (getDrawerLayout() != null) {
            if (isLocked) {
                getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    // shows loading and reloads after a second unless the presenter is already loading
    protected void retryLoading() {
        showLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, not when posted, so a load started during that
                // second is not run twice.
                if (!getPresenter().isLoading()) {
                    getPresenter().reload();
                }
            }
        }, 1000L);
    }

    public void showLoadingMessage(String msg) {
        // Null is passed by showLoading and showTransparentLoading.
        loadingView.setText(msg);
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showLoadingMessage(null);
    }

    @Override
    public void showTransparentLoading() {
        // The colour is not reset afterwards, so later showLoading calls keep this background.
        loadingView.setBgColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.semiTransparentWhite));
        showLoadingMessage(null);
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

        CommonInLineErrorView.RetryListener listener = new CommonInLineErrorView.RetryListener() {
            @Override
            public void onRetryClick() {
                retryLoading();
            }
        };
        errorView.setText(msg);
        // Replaces the previous listener, so each call leaves exactly one retry handler.
        errorView.setOnRetryClickListener(listener);
        // Unlike loading, the error state hides the content.
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishActivity() {
        // Does nothing when getActivity() returns null.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // retries loading when request code 200 returns with RESULT_OK
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NavigationHelper.REQUEST_BLOCKING_ERROR == requestCode && Activity.RESULT_OK == resultCode) {
            retryLoading();
        }
    }

}
