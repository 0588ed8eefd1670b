/*
 * Shows one of three status screens, chosen by an int stored under "view_mode_bundle_key" in the
 * fragment arguments, together with a button that dials a fixed hotline. onCreateView lets the
 * base class inflate and bind the layout, then configureViewMode sets the toolbar title and the
 * notice, title and subtitle texts. The presenter does nothing beyond reporting that it is not
 * loading.
 */
package com.elretec.Valencia.topup.registration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydero.fontain.views.FontButton;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import analytics.Analytics;

import presenter.BasePresenter;

import util.PhoneUtils;

import app.base.ui.CommonBaseFragment;

public class BankRegistrationErrorFragment extends CommonBaseFragment<BasePresenter> {

    /**
     * The number handed to PhoneUtils.dial when the call button is tapped.
     */
    private final String hotlineNumber = "08001234567";

    @Bind(R.id.topup_komfort_hotline_btn)
    FontButton callButton;

    @Bind(R.id.top_up_notice_error_tv)
    TextView noticeText;

    @Bind(R.id.top_up_title_error_tv)
    TextView titleText;

    @Bind(R.id.top_up_subtitle_error_tv)
    TextView subtitleText;

    @OnClick(R.id.topup_komfort_hotline_btn)
    void handleCall() {
        PhoneUtils.dial(getActivity(), hotlineNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        Analytics.trackTimedEvent("topup:komfort:registeration:error");

        configureViewMode();
        return fragmentView;
    }

    /**
     * The arguments Bundle must be set, since it is read without a null check. A missing key makes
     * getInt return 0, which falls through to the default case.
     */
    private void configureViewMode() {
        Bundle args = getArguments();
        int mode = args.getInt("view_mode_bundle_key");
        switch (mode) {
            // Mode 1 shows the order-status error texts under the top-up title.
            case 1: {
                ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.mcy_aufladen));
                noticeText.setText(de.vodafone.callyaflex.R.string.mcy_alphacomm_order_status_error_notice_label);
                titleText.setText(de.vodafone.callyaflex.R.string.mcy_alphacomm_order_status_error_title_label);
                subtitleText.setText(de.vodafone.callyaflex.R.string.mcy_alphacomm_order_status_error_subtitle_label);
            }
            break;
            // Mode 2 shows the order-in-progress texts under the same top-up title.
            case 2: {
                ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.mcy_aufladen));
                noticeText.setText(de.vodafone.callyaflex.R.string.mcy_alphacomm_order_status_inprogress_notice_label);
                titleText.setText(de.vodafone.callyaflex.R.string.mcy_alphacomm_order_status_inprogress_title_label);
                subtitleText.setText(de.vodafone.callyaflex.R.string.mcy_alphacomm_order_status_inprogress_subtitle_label);
            }
            break;
            // Any other value, such as 0 or 3, shows the registration error texts under the
            // registration title.
            default:
                ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.topup_komfort_register_screen_title));
                noticeText.setText(de.vodafone.callyaflex.R.string.mcy_komfort_registration_error_notice_label);
                titleText.setText(de.vodafone.callyaflex.R.string.mcy_komfort_registration_error_title_label);
                subtitleText.setText(de.vodafone.callyaflex.R.string.mcy_komfort_registration_error_subtitle_label);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_registration_error;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter reports false from isLoading and adds nothing else.
        return new BasePresenter() {
            @Override
            public boolean isLoading() {
                return false;
            }
        };
    }
}
