/*
 * Shows the terms of use as a screen whose title has a back button. The fragment loads no text
 * itself. It creates a TermsOfUsePresenterImpl and, as a MessageView, fills its TextView only when
 * showMessage is called with an HTML string.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import settings.TermsOfUsePresenter;
import settings.TermsOfUsePresenterImpl;

import views.MessageView;

import androidx.core.text.HtmlCompat;

import app.base.ui.CommonBaseFragment;

public class TermsOfUseFragment extends CommonBaseFragment<TermsOfUsePresenter> implements MessageView {

    @Bind(R.id.terms_of_use_text)
    TextView termsOfUse;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in rootView and also returned. The host activity must be an
        // AppbarCommonActivity for the title cast.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.settings_terms_of_use));

        return rootView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_terms_of_use;
    }

    @Override
    public void showMessage(String message) {
        // message is parsed as HTML, so tags in it render as formatting and links instead of
        // showing as plain text. The movement method set next makes those links tappable.
        termsOfUse.setText(HtmlCompat.fromHtml(message, 15));
        termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public TermsOfUsePresenter createPresenter() {
        return new TermsOfUsePresenterImpl();
    }
}
