/*
 * Hosts the first onboarding screen. MainOnboardingPresenter decides where onboarding goes next.
 * This view then either swaps in another fragment through the host activity's showFragment, or
 * starts another screen through NavigationHelper and finishes the activity. A connectivity
 * receiver, live from onCreateView until onDestroyView, enables the network button only when the
 * active network is a connected mobile one. Tapping that button hides the network panel, shows
 * loading and asks the presenter to proceed; the presenter can bring the panel back or rewrite its
 * texts.
 */
package com.elretec.Valencia.onboarding.fragment;

import app.customer.CustomerInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;

import com.elretec.Valencia.callyauser.fragment.CallYaUserFragment;
import com.elretec.Valencia.core.view.CommonBaseActivity;

import androidx.fragment.app.Fragment;

import de.vodafone.callyaflex.R;

import app.onboarding.MainOnboardingPresenter;
import app.onboarding.StartPresenter;

import screen.OnboardingView;

import util.NavigationHelper;

public class OnboardingFragment extends CommonBaseFragment<StartPresenter> implements OnboardingView {

    @Bind(R.id.fragment_onboarding_dummy_txt)
    TextView dummyTv;

    @Bind(R.id.network_check_layout)
    View networkLayout;

    @Bind(R.id.network_check_btn)
    Button callSubscribtion;

    @Bind(R.id.network_check_3g_txt)
    TextView networkLayoutTitle;

    @Bind(R.id.network_check_sub_txt)
    TextView networkLayoutSubTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_layout;
    }

    @Override
    public void completeOnboarding() {
        NavigationHelper.openMainScreen(getContext());
        // The host activity is finished right after the main screen is opened, so onboarding is
        // not left underneath it.
        getActivity().finish();
    }

    @Override
    public String getAuthenticationType() {
        // Returns an empty string both when there are no arguments and when the
        // "authentication_type" key is absent.
        return getArguments() != null ? getArguments().getString(
                "authentication_type", "") : "";
    }

    @Override
    public CustomerInfo getUserData() {
        // Returns null when there are no arguments or no "userData" entry. A stored value of
        // another type would fail the cast with ClassCastException.
        return getArguments() != null && getArguments().getSerializable("userData") != null ? (CustomerInfo) getArguments()
                .getSerializable("userData") : null;
    }

    @Override
    public void openCallYaUser() {
        ((CommonBaseActivity) getActivity()).showFragment(new CallYaUserFragment());
    }

    @Override
    public void openMeinVodafone() {
        ((CommonBaseActivity) getActivity()).showFragment(new MeinVodafoneFragment());
    }

    @Override
    public void openWelcome(boolean hasDiy, int valenciaUserType) {
        // These two keys must match the ones OnboardingWelcomeFragment.onCreate reads, or that
        // fragment falls back to false and 0.
        OnboardingWelcomeFragment f = new OnboardingWelcomeFragment();
        Bundle b = new Bundle();
        b.putBoolean(
                "com.elretec.Valencia.onboarding.fragment.has-diy", hasDiy
        );
        b.putInt(
                "com.elretec.Valencia.onboarding.fragment.valencia-user-type",
                valenciaUserType
        );
        f.setArguments(b);
        ((CommonBaseActivity) getActivity()).showFragment(f);
    }

    @Override
    public void finishWithResult(boolean hasDiy, int valenciaUserType) {
        // Same hand-off as openWelcome, but it goes straight to the tutorial screen and closes
        // this activity.
        NavigationHelper.openTutorial(this, hasDiy, valenciaUserType);
        getActivity().finish();
    }

    @Override
    public StartPresenter createPresenter() {
        return new MainOnboardingPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView. Both need the same receiver
        // instance, or unregisterReceiver throws IllegalArgumentException.
        getActivity().registerReceiver(
                connectivityReceiver,
                new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION
                )
        );
        // The receiver is registered before the layout is inflated and bound, so it depends on the
        // bound button field being set by the time a broadcast is delivered.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after super.onDestroyView still works, because the receiver instance is a
        // final field that does not change.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    public void setCallButtonEnabled(boolean state) {
        // Called from connectivityReceiver on every connectivity broadcast.
        callSubscribtion.setEnabled(state);
    }

    @OnClick(R.id.network_check_btn)
    void handleNetworkButtonClicked() {
        // The panel is hidden before the presenter runs; showNetworkLayout or showNetworkError are
        // the ways it is shown or changed again.
        networkLayout.setVisibility(View.GONE);
        showLoading();
        getPresenter().proceed();
    }

    @Override
    public void showPendingConversion(int daysLeft) {
        Fragment f = new CallyaPendingConversionFragment();
        Bundle b = new Bundle();
        b.putInt("CallyaPendingConversionFragment.days_left", daysLeft);
        f.setArguments(b);
        ((CommonBaseActivity) getActivity()).showFragment(f);
    }

    @Override
    public void showNetworkLayout() {
        networkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openWrongSimScreen() {
        ((CommonBaseActivity) getActivity()).showFragment(new WrongValenciaSimFragment());
    }

    @Override
    public void showNetworkError() {
        // Only the texts are replaced here; the panel's visibility is left as it is.
        Resources res = getActivity().getResources();
        networkLayoutSubTitle.setText(res.getString(R.string.network_type_error_message));
        networkLayoutTitle.setText(res.getString(R.string.network_type_error_3g));
        callSubscribtion.setText(res.getString(R.string.network_type_error_button));
    }

    // Enables the button only while a mobile data connection is active
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            // Examples: Wi-Fi connected gives TYPE_WIFI, so the button is disabled. Mobile data
            // connected gives TYPE_MOBILE and isConnected true, so it is enabled. No active
            // network gives null, and the short-circuit disables it without a null dereference.
            setCallButtonEnabled(activeNetInfo != null && (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) && activeNetInfo.isConnected());
        }

    };

}
