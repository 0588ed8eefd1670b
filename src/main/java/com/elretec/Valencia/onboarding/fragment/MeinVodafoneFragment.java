/*
 * Fragment whose subtitle holds a link word that opens the self-care app, or its store page, when
 * tapped, and whose button opens the tutorial. setSubtitleText builds a SpannableString, marks the
 * link word with a ClickableSpan through addClickableSpan and sets a movement method so the span
 * receives taps. openSelfCareApp picks the launch intent or a store URL and hands it to
 * NavigationHelper.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;
import app.onboarding.MeinVodafonePresenter;
import app.onboarding.SimpleOnboardingPresenter;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;

import onboarding.view.MeinVodafoneView;

public class MeinVodafoneFragment extends CommonBaseFragment<SimpleOnboardingPresenter> implements MeinVodafoneView {

    @Bind(R.id.mein_vodafone_sim_subtitle_app_txt)
    TextView subtitleLinkTxt;


    private void addClickableSpan(SpannableString spannableString, int start, int end, final Runnable action) {
        // updateDrawState does not call super, so the text keeps the TextView's own color instead
        // of the link color; only the underline and a zero background color are applied.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null action leaves the span tappable but doing nothing.
                if (action != null) action.run();
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.bgColor = 0;
                ds.setUnderlineText(true);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mein_vodafone_layout;
    }


    @Override
    public void setSubtitleText(String subtitle) {
        SpannableString spannableString = new SpannableString(subtitle);
        final String linkWord = "MeinVodafone-App";
        // The span covers the first occurrence of the 16-character link word: if it starts at
        // index 20, characters 20 to 35 are clickable, with end 36 exclusive.
        int indexOfLink = subtitle.indexOf(linkWord);

        addClickableSpan(spannableString, indexOfLink, indexOfLink + linkWord.length(), new Runnable() {
            @Override
            public void run() {
                openSelfCareApp();

            }
        });

        subtitleLinkTxt.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan; the
        // transparent highlight hides the tap highlight.
        subtitleLinkTxt.setMovementMethod(LinkMovementMethod.getInstance());
        subtitleLinkTxt.setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    public SimpleOnboardingPresenter createPresenter() {
        return new MeinVodafonePresenter();
    }


    void openSelfCareApp() {
        PackageManager packageManager = getActivity().getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and resolveActivity checks again that something can handle the
        // intent.
        final String packageName = "com.appseleration.android.selfcare";
        Intent selfCareIntent;
        // Fall back to the store page when the app cannot be launched
        if ((selfCareIntent = packageManager.getLaunchIntentForPackage(packageName)) == null || selfCareIntent.resolveActivity(packageManager) == null) {
            selfCareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&hl=de"));
        }

        NavigationHelper.startIntent(getActivity(), selfCareIntent);
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.mein_vodafone_sim_btn)
    void handleTutorialButtonClick() {
        NavigationHelper.showTutorial(this, false, 6);
    }
}
