/*
 * Shows the screen for a SIM that is not valid for this service. The subtitle is made partly
 * clickable so that it opens the registration form. A tap anywhere on the subtitle also calls the
 * presenter's showWrongSim. The button opens the tutorial with hasDiy false and user type 2,
 * without finishing the activity.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import app.onboarding.OrderSimPresenter;
import app.onboarding.UnregisteredPresenter;

import util.DeviceTypeUtils;
import util.NavigationHelper;

public class WrongValenciaSimFragment extends CommonBaseFragment<UnregisteredPresenter> {

    @Bind(R.id.wrong_valencia_sim_subtitle_txt)
    TextView subtitleTxt;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wrong_valencia_sim_layout;
    }

    @Override
    public UnregisteredPresenter createPresenter() {
        return new OrderSimPresenter();
    }

    @OnClick(R.id.wrong_valencia_sim_subtitle_txt)
    void handleSubtitleClick() {
        getPresenter().showWrongSim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupSubtitle uses subtitleTxt, so it runs only after the view from super.onCreateView is
        // available.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupSubtitle();
        return v;
    }

    /**
     * Builds the subtitle as a SpannableString and puts a clickable span over a fixed character
     * range chosen by device type. The new text and a link movement method then replace the
     * subtitle's contents.
     */
    private void setupSubtitle() {
        SpannableString str = new SpannableString(getString(R.string.on_boarding_not_valid_sim_sub_title_label));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openRegistrationForm(
                        getActivity(), "meinVodafoneUser",
                        R.string.on_boarding_valencia_registration_form_toolbar_title
                );
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // A transparent background and underline make the link look like underlined text,
                // with no coloured box around it.
                textPaint.bgColor = Color.TRANSPARENT;
                textPaint.setUnderlineText(true);
            }
        };
        // A transparent highlight stops a coloured flash over the link when it is tapped.
        subtitleTxt.setHighlightColor(Color.TRANSPARENT);
        // An empty string skips all of this, leaving the subtitle with its layout text and no
        // link.
        if (str.length() > 0) {
            // The link part sits at different offsets depending on the variant
            if (DeviceTypeUtils.isPhone()) {
                // Covers characters 18 to 37, since the end is exclusive (20 characters). The
                // string must be at least 38 characters long, or setSpan throws
                // IndexOutOfBoundsException.
                str.setSpan(clickableSpan, 18, 38,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (DeviceTypeUtils.isTablet()) {
                // Covers characters 20 to 39, which needs at least 40 characters. If the device is
                // neither a phone nor a tablet, the text is set without any link.
                str.setSpan(clickableSpan, 20, 40,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            subtitleTxt.setText(str);
            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
            subtitleTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.wrong_valencia_sim_btn)
    void handleTutorialButtonClicked() {
        // Unlike the other onboarding exits, this one leaves the current activity open.
        NavigationHelper.openTutorial(this, false, 2);
    }

}
