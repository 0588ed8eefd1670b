/*
 * Shows a two-option language picker, German and English, where the visibility of each row's image
 * marks the current choice. Tapping a row asks a LanguagePresenter to switch to "de-DE" or
 * "en-GB", unless that row is already marked. The presenter calls back through the LanguageView
 * methods: markGerman or markEnglish move the marker, and showTexts reloads the title and labels
 * in the new language. The host activity must be an AppbarCommonActivity, because onViewCreated
 * and showTexts both cast to it.
 */
package com.elretec.Valencia.applanguage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import app.settings2.BaseLanguagePresenter;
import app.settings2.LanguagePresenter;

import util.StringUtils;

import app.base.ui.CommonBaseFragment;
import app.ui.view.LanguageView;

public class ChangeLanguageFragment extends CommonBaseFragment<BaseLanguagePresenter> implements LanguageView {

    @Bind(R.id.deutsch_language_img)
    ImageView deutschLanguageImg;

    @Bind(R.id.deutsch_layout)
    RelativeLayout deutschLayout;

    @Bind(R.id.english_language_img)
    ImageView englishLanguageImg;

    @Bind(R.id.english_layout)
    RelativeLayout englishLayout;

    @Bind(R.id.deutsch_language_tv)
    TextView deutsch_language_tv;

    @Bind(R.id.english_language_tv)
    TextView english_language_tv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_language;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the fragment is shown in any other activity.
        AppbarCommonActivity activity = (AppbarCommonActivity) getActivity();
        activity.showTitleWithBackButton(StringUtils.getString(R.string.settings_language));
    }

    @Override
    public BaseLanguagePresenter createPresenter() {
        return new LanguagePresenter();
    }

    /**
     * The marker image's visibility doubles as the current-language state. If the tapped row's
     * image is already VISIBLE, the method returns before calling the presenter, so reselecting
     * the active language does nothing.
     */
    @OnClick({R.id.change_language_button, R.id.english_layout, R.id.deutsch_layout})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.deutsch_layout:
                if (deutschLanguageImg.getVisibility() == View.VISIBLE) return;
                getPresenter().changeLanguage("de-DE");
                break;
            case R.id.english_layout:
                if (englishLanguageImg.getVisibility() == View.VISIBLE) return;
                getPresenter().changeLanguage("en-GB");
                break;
        }
    }

    /**
     * After markEnglish or markGerman exactly one marker image is visible. GONE also removes the
     * hidden image from layout.
     */
    @Override
    public void markEnglish() {
        deutschLanguageImg.setVisibility(View.GONE);
        englishLanguageImg.setVisibility(View.VISIBLE);

    }

    @Override
    public void showTexts() {
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(StringUtils.getString(R.string.settings_language));
        english_language_tv.setText(StringUtils.getString(R.string.settings_change_language_english));
        deutsch_language_tv.setText(StringUtils.getString(R.string.settings_change_language_deutsch));
    }

    @Override
    public void markGerman() {
        deutschLanguageImg.setVisibility(View.VISIBLE);
        englishLanguageImg.setVisibility(View.GONE);
    }
}
