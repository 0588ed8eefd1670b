/*
 * Shows a consent screen whose submit button is handed to the presenter's showSubmitButton once
 * the user scrolls to the bottom, or as soon as the content fits without scrolling. The two
 * permission switches forward every change straight to the presenter as IPA and geo consent. The
 * submit button asks the presenter to start onboarding. The layout listener added in onViewCreated
 * is kept in fitCheckListener so that onDestroyView can remove it.
 */
package com.elretec.Valencia.callyauser.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.onboarding2.ConversionPresenter;
import app.onboarding2.ConversionPresenterImpl;

import app.base.ui.CommonBaseFragment;

import app.usage.events.ConversionView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.util.InteractiveScrollView;

import de.vodafone.callyaflex.R;

public class CallYaUserConversionFragment extends CommonBaseFragment<ConversionPresenter> implements ConversionView {

    @Bind(R.id.call_ya_user_conversion_main_container)
    InteractiveScrollView callYaUserConversionScrollView;

    @Bind(R.id.callya_user_conversion_orts_permission_toggle_btn)
    SwitchCompat ORTSPermissionToggleBtn;

    @Bind(R.id.callya_user_conversion_ip_permission_toggle_btn)
    SwitchCompat IPPermissionToggleBtn;

    @Bind(R.id.callya_user_conversion_submit_btn)
    Button callYaUserConversionSubmitBtn;

    private ViewTreeObserver.OnGlobalLayoutListener fitCheckListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_callya_user_conversion_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is one of two routes to revealing the submit button; the other is the fit check
        // below, which covers content too short to scroll.
        callYaUserConversionScrollView.setOnBottomReachedListener(
                new InteractiveScrollView.BottomReachedListener() {
                    @Override
                    public void onBottomReached() {
                        getPresenter().showSubmitButton(callYaUserConversionSubmitBtn);
                    }
                });

        // This listener runs on every layout pass until the view is destroyed, so the fit check
        // repeats after each relayout.
        callYaUserConversionScrollView.getViewTreeObserver().addOnGlobalLayoutListener(fitCheckListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // If the content fits without scrolling, the button is shown right away
                if (callYaUserConversionScrollView.getMeasuredHeight() -
                        callYaUserConversionScrollView.getChildAt(0).getHeight() >= 0) {
                    getPresenter().showSubmitButton(callYaUserConversionSubmitBtn);
                }
            }
        });

        // Checked-change listeners also fire when a switch state is set in code, so a programmatic
        // change reaches the presenter as a consent change too.
        IPPermissionToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getPresenter().setIpaConsent(b);
            }
        });

        ORTSPermissionToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getPresenter().setGeoConsent(b);
            }
        });
    }

    /**
     * Invoked through the generated ViewBinder's debounced click listener, which wires the submit
     * button to this method.
     */
    @OnClick(R.id.callya_user_conversion_submit_btn)
    void handleCallYaConversionSubmitButton() {
        getPresenter().startOnboarding();
    }

    @Override
    public void onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's observer.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(fitCheckListener);
        super.onDestroyView();
    }

    @Override
    public ConversionPresenter createPresenter() {
        return new ConversionPresenterImpl();
    }
}
