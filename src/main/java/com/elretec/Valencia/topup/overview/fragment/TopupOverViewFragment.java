/*
 * Shows the top-up overview screen: balance and bonus, a voucher card, top-up action items, a
 * warning tooltip and an FAQ link, all filled in by the TopUpOverviewPresenter from
 * createPresenter. onResume asks the presenter to load the overview, and the presenter answers
 * through the view methods here, which toggle item visibility, fill the balance texts and set up
 * the warning. Item taps go back to onActionSelected with the tapped view's id, and an entered
 * voucher code goes to submitVoucher. showWarningMessage builds the tooltip, the warning icon's
 * click shows it, and finishActivity dismisses an open one before doing anything else.
 */
package com.elretec.Valencia.topup.overview.fragment;

import app.topup.TopUpOverviewPresenter;
import app.topup.TopUpOverviewPresenterImpl;

import tooltip.Tooltip;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import view.TopUpOverviewView;

import com.cydero.fontain.views.FontTextView;
import com.elretec.Valencia.core.app.BaseApplication;
import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;
import com.elretec.Valencia.topup.overview.OnlineTopUpOverviewItemView;
import com.elretec.Valencia.topup.overview.TopUpOverviewItemView;
import com.elretec.Valencia.topup.overview.TopUpVoucherCardView;

import analytics.Analytics;

import app.base.ui.CommonBaseFragment;

import androidx.fragment.app.Fragment;

import de.vodafone.callyaflex.R;

import account.PublicUserInfo;

import androidx.core.content.ContextCompat;

import settings.AnalyticsSettings;

import session.Session;

import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;

import androidx.core.view.ViewCompat;

public class TopupOverViewFragment extends CommonBaseFragment<TopUpOverviewPresenter> implements TopUpOverviewView {


    @Bind(R.id.top_up_layout)
    RelativeLayout rootView;

    @Bind(R.id.top_up_balance_view)
    LinearLayout balanceView;
    @Bind(R.id.top_up_main_balance_view)
    LinearLayout mainBalanceView;
    @Bind(R.id.top_up_main_balance_text_tv)
    FontTextView mainBalanceText;
    @Bind(R.id.top_up_main_balance_value_tv)
    FontTextView mainBalanceValue;

    @Bind(R.id.top_up_bonus_balance_tv)
    FontTextView bonusBalanceText;

    @Bind(R.id.top_up_voucherView)
    TopUpVoucherCardView topUpVoucherCardView;

    @Bind(R.id.top_up_overview_auto_auflden)
    TopUpOverviewItemView autoKomfort;

    @Bind(R.id.top_up_overview_online_auflden)
    OnlineTopUpOverviewItemView onlineAlphaCom;

    @Bind(R.id.top_up_overview_transfer)
    TopUpOverviewItemView tranfer;

    @Bind(R.id.top_up_overview_direct_auflden)
    TopUpOverviewItemView directKomfort;

    @Bind(R.id.top_up_overview_portal_aufladen)
    TopUpOverviewItemView portalKomfort;

    @Bind(R.id.top_up_overview_register_auflden)
    TopUpOverviewItemView registerKomfort;

    @Bind(R.id.faq_footer_navigate_to_help_tv)
    TextView help;

    @Bind(R.id.top_up_tooltip_txt)
    TextView warningText;
    @Bind(R.id.top_up_tooltip_img)
    ImageView warningIcon;
    @Bind(R.id.top_up_tooltip_layout)
    View warningView;
    /**
     * Set from the "is_first_time_diy" argument in onViewCreated. When true, finishActivity navigates onward
     * instead of just setting RESULT_OK.
     */
    private boolean isFirstTimeDiy = false;
    /**
     * Rebuilt on each showWarningMessage call; the warning icon's click shows whichever builder is
     * current.
     */
    Tooltip.Builder tooltipBuilder;
    /**
     * Holds the tooltip most recently shown from the warning icon. It stays set after dismissal,
     * so finishActivity checks isDismissed as well as null.
     */
    Tooltip tooltip;


    /**
     * Builds a QuickCheckFragment whose arguments carry the given flag under "isFromWebService".
     * finishActivity passes true when it swaps this screen out inside HomeActivity.
     */
    private Fragment createQuickCheckFragment(boolean isFromWebService) {
        Bundle webcheckBundle = new Bundle();
        Fragment quickCheckFragment = new QuickCheckFragment();
        webcheckBundle.putBoolean("isFromWebService", isFromWebService);
        quickCheckFragment.setArguments(webcheckBundle);
        return quickCheckFragment;
    }

    /**
     * Turns the end of the FAQ label into a tappable link that opens the FAQ for the host
     * activity. It needs help to be bound already, as it is once onViewCreated has run.
     */
    private void setupFaqLink() {
        String helpMessage = getString(R.string.help_section_faq_label);
        SpannableString spannable = new SpannableString(helpMessage);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openFaq(getActivity());
            }

            // Only the underline is set here. The default ClickableSpan styling is not called, so
            // the link keeps the text's own color instead of the link color.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };


        // The last four characters of the label become a bold, underlined link
        if (spannable.length() > 0) {
            // Example: for a 12-character label, both spans cover indices 8 to 12, end exclusive.
            // An empty label skips this block and leaves help's text as the layout set it.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), spannable.length() - 4, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span, spannable.length() - 4, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            help.setText(spannable);
            // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
            // would be drawn but would not react.
            help.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Direct and auto are shown together, and register is shown only on its own (see
     * showDefaultLayout). Transfer, online and portal are left as they are.
     */
    @Override
    public void showElmeLinLayout() {
        directKomfort.setVisibility(View.VISIBLE);
        autoKomfort.setVisibility(View.VISIBLE);
        registerKomfort.setVisibility(View.GONE);
    }

    @Override
    public void hideWarning() {
        warningView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Loading ends by switching the base fragment back to its content view.
        showContent();
    }

    @Override
    public void showValenciaLayout() {
        // Hides four items and shows transfer. Portal is only ever made visible here, never
        // hidden, so it keeps its earlier visibility when the checks below fail.
        onlineAlphaCom.setVisibility(View.GONE);
        directKomfort.setVisibility(View.GONE);
        autoKomfort.setVisibility(View.GONE);
        registerKomfort.setVisibility(View.GONE);
        tranfer.setVisibility(View.VISIBLE);
        // Portal is shown only when all three hold: the analytics user info has a SOC name, the
        // session's user map has that name as a key, and the mapped entry's value is non-empty.
        // For example, a SOC name that is not in the map leaves portal unchanged.
        if ((AnalyticsSettings.getInstance().getUserInfo() != null)
                && (AnalyticsSettings.getInstance().getUserInfo().getSocName() != null)) {
             String iSocFromSession = AnalyticsSettings.getInstance().getUserInfo().getSocName();
            boolean isDIYFlag = Session.getInstance().getData() != null && Session.getInstance().getData().getUsers() != null && Session.getInstance().getData().getUsers().containsKey(iSocFromSession);
            if(isDIYFlag) {
                PublicUserInfo userInfo = Session.getInstance().getData().getUsers().get(iSocFromSession);
                String portalValue = userInfo.getValue();
                if (portalValue != null && !portalValue.isEmpty()) {
                    portalKomfort.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topup_overview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the overview reloads each time the screen returns to the
        // foreground, and the host's result is set to RESULT_OK each time as well.
        getPresenter().loadOverview();
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackState("topup:topupoverview");
        // isFirstTimeDiy stays false unless this argument is present.
        if (getArguments() != null && getArguments().containsKey("is_first_time_diy")) {
            isFirstTimeDiy = getArguments().getBoolean("is_first_time_diy");
        }

        // The preference is written on every view creation and reset to false when the argument is
        // absent, so a value from an earlier visit does not carry over.
        if (getArguments() != null && getArguments().containsKey("isComingFromAddonToTopup")) {
            PreferenceHelper.putBoolean("isComingFromAddonToTopup", getArguments().getBoolean("isComingFromAddonToTopup", false));
        } else {
            PreferenceHelper.putBoolean("isComingFromAddonToTopup", false);
        }

        // Only an AppbarCommonActivity host gets the screen title; other hosts keep their own.
        if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).setTopTitle(getString(R.string.topup_overview_title));
        }

        // Voucher codes are passed to the presenter exactly as entered.
        topUpVoucherCardView.setVoucherCodeListener(new TopUpVoucherCardView.VoucherCodeListener() {
            @Override
            public void onVoucherCodeEntered(String voucherCode) {
                getPresenter().submitVoucher(voucherCode);
            }
        });

        // The tooltip is built in showWarningMessage and only shown here. The shown instance is kept so
        // finishActivity can dismiss it first.
        warningIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip = tooltipBuilder.show();
            }
        });
        setupFaqLink();
    }

    @Override
    public void showBalanceInfo(String balance, boolean isEmptyBalance) {
        // A null or empty balance, as judged by StringUtils.isEmpty, hides the whole balance
        // container; otherwise both the container and the main balance row are shown.
        // isEmptyBalance only picks the color for both label and value: the red resource when
        // true, the gray one otherwise.
        if (!StringUtils.isEmpty(balance)) {
            balanceView.setVisibility(View.VISIBLE);
            mainBalanceView.setVisibility(View.VISIBLE);
            mainBalanceValue.setText(balance);
            mainBalanceText.setTextColor(isEmptyBalance ? ContextCompat.getColor(getActivity(), R.color.red_f9552d) : ContextCompat.getColor(getActivity(), R.color.gray_434141));
            mainBalanceValue.setTextColor(isEmptyBalance ? ContextCompat.getColor(getActivity(), R.color.red_f9552d) : ContextCompat.getColor(getActivity(), R.color.gray_434141));
        } else {
            balanceView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setGuideImage(int imageResource) {
        // HomeActivity is checked first and uses its guide overlay, and an AppbarCommonActivity
        // shows a guide image. Any other host ignores the call.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showGuideOverlay(imageResource);
        } else if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showGuideImage(imageResource);
        }
    }

    @Override
    public TopUpOverviewPresenter createPresenter() {
        return new TopUpOverviewPresenterImpl();
    }

    public void reloadOverview() {
        // Asks the presenter for refreshData, a separate entry point from the loadOverview call
        // made in onResume.
        getPresenter().refreshData();
    }


    @Override
    public void showWarningMessage(String message) {
        // The layout is inflated with a null parent, so layout parameters on its root are not
        // applied; the view becomes the tooltip's content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.top_up_tool_tip_content, null);
        TextView toolTipWarning = (TextView) view.findViewById(R.id.tool_tip_warning_txt);
        // ScrollingMovementMethod lets long warning text scroll inside the tooltip, and
        // Html.fromHtml renders markup in the message.
        toolTipWarning.setMovementMethod(new ScrollingMovementMethod());
        toolTipWarning.setText(Html.fromHtml(message));
        toolTipWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the tooltip text
            }
        });
        ViewCompat.setElevation(view, 30.0F);
        // Only the builder is kept; nothing is shown until the warning icon is tapped. A later
        // call replaces the builder but leaves any tooltip already shown in place.
        tooltipBuilder = new Tooltip.Builder(getContext())
                .setAnchor(warningIcon, 3)
                .setContentView(view)
                .setDismissOnTap(true)
                .setDelay(5)
                .setSize(40, 40)
                .setStyle(new Tooltip.Style(21, 21, ContextCompat.getColor(getContext(), R.color.gray_F4F4F4), 0))
                .setRootView(rootView);
    }

    @OnClick({R.id.top_up_overview_auto_auflden,
            R.id.top_up_overview_online_auflden,
            R.id.top_up_overview_transfer,
            R.id.top_up_overview_direct_auflden,
            R.id.top_up_overview_portal_aufladen,
            R.id.top_up_overview_register_auflden})
    void handleButtonsClick(View v) {
        // All six items share this handler. The presenter receives the raw view id and picks the
        // action from it.
        getPresenter().onActionSelected(v.getId());

    }

    @Override
    public void showBalanceTransferCount(int count) {
        // The count is handed to the transfer item as its badge.
        tranfer.setBadgeCount(count);
    }

    @Override
    public void showDefaultLayout() {
        // The inverse of showElmeLinLayout for these three items: register is shown, and direct
        // and auto are hidden.
        directKomfort.setVisibility(View.GONE);
        autoKomfort.setVisibility(View.GONE);
        registerKomfort.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIncreaseLabel(String bonusBalance) {
        // A non-empty bonus is shown with the balance_bonus string appended after a space, so "5"
        // becomes "5 " followed by that string. Null or empty hides the label.
        if (!StringUtils.isEmpty(bonusBalance)) {
            bonusBalanceText.setVisibility(View.VISIBLE);
            bonusBalanceText.setText(bonusBalance + " " + BaseApplication.getInstance().getResources().getString(R.string.balance_bonus));
        } else {
            bonusBalanceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        // An open tooltip takes priority: the call only dismisses it, and a later call goes on to
        // leave the screen.
        if (tooltip != null && !tooltip.isDismissed()) {
            tooltip.dismiss();
        } else {
            if (getActivity() instanceof AppbarCommonActivity) {
                // Both branches end in super.finishActivity. A first-time DIY flow hands
                // navigation to navigateAfterFirstDiy instead of setting RESULT_OK.
                if (isFirstTimeDiy) {
                    NavigationHelper.navigateAfterFirstDiy(getActivity());
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                super.finishActivity();
            } else if (getActivity() instanceof HomeActivity) {
                // In HomeActivity the screen is not finished: a visible guide overlay is hidden
                // first, otherwise this fragment is replaced by a QuickCheckFragment flagged as
                // coming from the web service. Hosts of any other type are left untouched.
                if ((((HomeActivity) getActivity()).getGuideOverlay() != null) && (((HomeActivity) getActivity()).getGuideOverlay().isShown())) {
                    ((HomeActivity) getActivity()).hideGuideOverlay();
                } else {
                    ((HomeActivity) getActivity()).replaceFragment(createQuickCheckFragment(true), 0);
                }
            }
        }
    }

    @Override
    public void showWarningTitle(String message) {
        // Sets the title text and reveals the warning row; hideWarning hides it again.
        warningText.setText(message);
        warningView.setVisibility(View.VISIBLE);
    }


}
