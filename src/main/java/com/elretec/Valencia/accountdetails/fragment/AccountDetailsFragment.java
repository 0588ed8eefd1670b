/*
 * Settings screen showing name, email and address, filled in through the AccountDetailsView
 * callbacks of an AccountDetailsPresenterImpl. Each resume asks the presenter to load the details,
 * and hideDetails and showDetails toggle the whole details block. When the view is ready it sets
 * the app bar title and hides the footer separator. showFaqFooter turns the end of the FAQ label
 * into a link to the FAQ, and the two buttons either hand a data change to the presenter or open
 * password change.
 */
package com.elretec.Valencia.accountdetails.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import presenter.AccountDetailsPresenter;
import presenter.AccountDetailsPresenterImpl;

import app.view.AccountDetailsView;

import util.NavigationHelper;
import util.StringUtils;

import app.base.ui.CommonBaseFragment;

/**
 * Contains account details of logged in users.
 */
public class AccountDetailsFragment extends CommonBaseFragment<AccountDetailsPresenter> implements AccountDetailsView {

    /**
     * Layout holding the account details
     */
    @Bind(R.id.account_details_layout)
    View accountDetailsLayout;

    /**
     * Show email value
     */
    @Bind(R.id.account_details_email)
    TextView accountDetailsEmailTv;

    /**
     * Show address value
     */
    @Bind(R.id.account_details_address)
    TextView accountDetailsAddressTv;

    /**
     * Show Name value
     */
    @Bind(R.id.account_details_name)
    TextView accountDetailsNameTv;


    /**
     * Show Faq view
     */
    @Bind(R.id.faq_footer_navigate_to_help_tv)
    TextView accountDetailsFAQTv;

    /**
     * Footer separator, hidden on this screen
     */
    @Bind(R.id.faq_footer_sep_view)
    View footerSep;

    /**
     * Provide layout resource
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_details;
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Reloads on every onScreenResume call rather than once in onViewReady.
        getPresenter().loadAccountDetails();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        ((AppbarCommonActivity) getHostActivity()).showTitleWithBackButton(StringUtils.getString(R.string.settings_account));
        footerSep.setVisibility(View.GONE);
    }

    @Override
    public AccountDetailsPresenter createPresenter() {
        return new AccountDetailsPresenterImpl();
    }

    @Override
    public void showName(String name) {
        // Values are shown as given, with no formatting or empty-value fallback.
        accountDetailsNameTv.setText(name);
    }

    @Override
    public void showEmail(String email) {
        accountDetailsEmailTv.setText(email);
    }

    @Override
    public void showFaqFooter() {
        // The label needs at least four characters; for example, a 12-character label gets both
        // spans over indices 8 to 12, and an empty label leaves the TextView untouched.
        SpannableString spannableString = new SpannableString(StringUtils.getString(R.string.help_section_faq_label));
        ClickableSpan faqClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationHelper.openFaq(getHostActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        if (spannableString.length() > 0) {
            // the last four characters are made bold and clickable
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(faqClickSpan, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            accountDetailsFAQTv.setText(spannableString);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            accountDetailsFAQTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void showAddress(String address) {
        accountDetailsAddressTv.setText(address);
    }

    @Override
    public void hideDetails() {
        // Hides the whole details layout while loading; showDetails shows it again.
        accountDetailsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDetails() {
        accountDetailsLayout.setVisibility(View.VISIBLE);
    }

    /**
     *
     * @param view
     * Handle(actions) for change data and change password buttons
     * @see #getPresenter
     */
    @OnClick({R.id.account_details_change_data_btn, R.id.account_details_change_password_btn})
    void handleButtonsClick(View view) {
        // Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.account_details_change_data_btn:
                // Data changes go through the presenter, whereas password change navigates
                // directly.
                getPresenter().changeData();
                break;
            case R.id.account_details_change_password_btn:
                NavigationHelper.openChangePassword(getHostActivity());
                break;
        }
    }

}
