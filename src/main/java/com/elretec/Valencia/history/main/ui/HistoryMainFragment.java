/*
 * Hosts the history screen inside HomeActivity and switches between its payment history and usage
 * history children. Once the activity exists, onActivityCreated shows the content and gives the
 * toolbar a spinner of history titles and an info button. Each selection index passed to
 * onIndexChanged hides one child, shows or creates the other, and picks the text for the info
 * tooltip. The info button toggles the tooltip. onPause closes it, and finishActivity closes it
 * before falling back to opening the quick check screen.
 */
package com.elretec.Valencia.history.main.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.elretec.Valencia.history.paymenthistory.ui.PaymentHistoryFragment;
import com.elretec.Valencia.history.usagehistory.ui.UsageHistoryFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;

import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import presenter.HistoryMainPresenter;
import presenter.HistoryMainPresenterImpl;

import listeners.StepListener;

import androidx.core.content.ContextCompat;

import utils.DimensionUtils;
import util.StringUtils;

import androidx.core.view.ViewCompat;

import tooltip.Tooltip;

public class HistoryMainFragment extends CommonBaseFragment<HistoryMainPresenter> implements StepListener {

    /**
     * Tags under which the children are added to the child fragment manager, so onIndexChanged can
     * find them again after the cached fields have been cleared.
     */
    private static final String TAG_PAYMENT_HISTORY = "payment_history";
    private static final String TAG_USAGE_HISTORY = "usage_history";

    private PaymentHistoryFragment paymentHistoryFragment;
    private UsageHistoryFragment usageHistoryFragment;
    /**
     * Set by onIndexChanged for the selected tab and null until the first selection, which leaves
     * the tooltip text empty.
     */
    private String tooltipText;
    /**
     * Most recent popup, kept so a second tap on the info button can close it and so onPause and
     * finishActivity can dismiss it.
     */
    private Tooltip tooltipPopup;

    /**
     * Filled in by the generated view binder; onRetry and onCancel use it, so they need the view
     * to be bound.
     */
    @Bind(R.id.semiTransparentView)
    View mSemiTransparentView;

    /**
     * Passes isFromWebService to the quick check screen through its arguments; finishActivity
     * always passes true.
     */
    private Fragment createQuickCheckFragment(boolean isFromWebService) {
        final Bundle bundle = new Bundle();
        final QuickCheckFragment fragment = new QuickCheckFragment();
        bundle.putBoolean("isFromWebService", isFromWebService);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupInfoAction() {
        // Only HomeActivity has the right button, so any other host gets no info action; this also
        // keeps the casts in showTooltip reachable only under HomeActivity.
        if (!(getActivity() instanceof HomeActivity)) {
            return;
        }


        final HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.setRightButton(R.drawable.info, new Runnable() {
            @Override
            public void run() {
                showTooltip();
            }
        });
        homeActivity.setRightButtonEnabled(true);
    }


    private void showTooltip() {
        View anchor = ((HomeActivity) getActivity()).getRightImage();
        final ViewGroup rootContainer = ((HomeActivity) getActivity()).getRootContainer();
        // Without an anchor or a root container, a tap on the info button does nothing.
        if (rootContainer != null && anchor != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View view = layoutInflater.inflate(R.layout.history_tool_tip_content, null);
            TextView txtWarning = view.findViewById(R.id.history_tip_warning_txt);
            txtWarning.setText(tooltipText);
            txtWarning.setMovementMethod(new ScrollingMovementMethod());
            // Setting a listener, even an empty one, makes the text view clickable, so a tap on
            // the text is consumed there and not passed to its parent.
            txtWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ViewCompat.setElevation(view, 15.0F);

            // The builder is made on every tap but is shown only when no popup is currently
            // showing.
            final Tooltip.Builder builder = new Tooltip.Builder(getContext())
                    .anchorView(anchor, 3)
                    .contentView(view)
                    .cancelable(true)
                    .offset(DimensionUtils.dpToPx(getContext(), -10))
                    .padding(DimensionUtils.dpToPx(getContext(), 8),DimensionUtils.dpToPx(getContext(), 8))
                    .tip(new Tooltip.Tip(
                            DimensionUtils.dpToPx(getContext(), 30),
                            DimensionUtils.dpToPx(getContext(), 16),
                            ContextCompat.getColor(getContext(),R.color.white),
                            0))
                    .into(rootContainer);
            // Works as a toggle: the first tap shows a popup, the second closes it, and the third
            // builds a fresh popup that replaces the reference.
            if (tooltipPopup != null && tooltipPopup.isShown()) {
                tooltipPopup.close();
            } else {
                tooltipPopup = builder.show();
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history_main;
    }

    @Override
    public void onIndexChanged(int index) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The fields are null after onDestroyView, so a lookup by tag recovers children the
        // manager still holds before any new instance is created, and a second copy is never
        // added.
        if (paymentHistoryFragment == null) {
            paymentHistoryFragment = (PaymentHistoryFragment) getChildFragmentManager().findFragmentByTag(TAG_PAYMENT_HISTORY);
        }
        if (usageHistoryFragment == null) {
            usageHistoryFragment = (UsageHistoryFragment) getChildFragmentManager().findFragmentByTag(TAG_USAGE_HISTORY);
        }
        // Index 0 selects payment history and 1 selects usage history. Any other index hides and
        // adds nothing, keeps the previous tooltip text and commits an empty transaction. For
        // example, 0 first adds payment; 1 then hides payment and adds usage; 0 again hides usage
        // and shows the existing payment.
        if (0 == index) {
            if (usageHistoryFragment != null) {
                ft.hide(usageHistoryFragment);
            }
            if (paymentHistoryFragment == null) {
                paymentHistoryFragment = new PaymentHistoryFragment();
                ft.add(com.ixvoza.vis.mchat.R.id.content, paymentHistoryFragment, TAG_PAYMENT_HISTORY);
            } else {
                ft.show(paymentHistoryFragment);
            }
            tooltipText = StringUtils.getString(R.string.payment_history_info_popup_description);
        } else if (1 == index) {
            if (paymentHistoryFragment != null) {
                ft.hide(paymentHistoryFragment);
            }
            if (usageHistoryFragment == null) {
                usageHistoryFragment = new UsageHistoryFragment();
                ft.add(com.ixvoza.vis.mchat.R.id.content, usageHistoryFragment, TAG_USAGE_HISTORY);
            } else {
                ft.show(usageHistoryFragment);
            }
            tooltipText = StringUtils.getString(R.string.usage_history_info_popup_description);
        }
        // commit only schedules the transaction, so the children switch on a later pass of the
        // main thread, not before this method returns.
        ft.commit();
    }

    /**
     * The child references are cleared with the view, so the next view looks the children up again
     * in the child fragment manager instead of keeping stale references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paymentHistoryFragment = null;
        usageHistoryFragment = null;
    }

    @Override
    public void onCancel() {
        // Hides the overlay and resets the toolbar arrow; onRetry does the reverse.
        mSemiTransparentView.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).resetSpinnerArrow();
        }
    }

    @Override
    public void onPause() {
        // Closes a showing tooltip so it is not left open once the fragment pauses.
        if (tooltipPopup != null && tooltipPopup.isShown()) {
            tooltipPopup.close();
        }
        super.onPause();
    }

    @Override
    public HistoryMainPresenter createPresenter() {
        return new HistoryMainPresenterImpl();
    }

    public void setupSpinner() {
        if (getActivity() instanceof HomeActivity) {
            // The adapter is built from the history titles array, with separate layouts for the
            // closed item and the dropdown rows; the activity holds the spinner that receives it.
            ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(
                    getContext(),
                    R.array.history_dropdown_titles_array,
                    R.layout.common_toolbar_middle_spinner_item);
            spinnerAdapter.setDropDownViewResource(R.layout.common_toolbar_middle_spinner_dropdown_item);
            ((HomeActivity) getActivity()).setSpinnerAdapter(spinnerAdapter);
        }
    }

    @Override
    public void onRetry() {
        // Shows the overlay and points the toolbar arrow up.
        mSemiTransparentView.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setSpinnerArrowUp();
        }
    }

    @Override
    public void finishActivity() {
        // An open tooltip takes priority: the first call only closes it, and the quick check
        // screen is shown only when there is no popup or it is already closed.
        if (tooltipPopup != null && !tooltipPopup.isClosed()) {
            tooltipPopup.close();
        } else {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showFragment(createQuickCheckFragment(true), 0);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs once the activity exists, which the spinner and info setup need because they cast
        // getActivity to HomeActivity.
        super.onActivityCreated(savedInstanceState);
        showContent();
        setupSpinner();
        setupInfoAction();
    }
}
