/*
 * The presenter drives the payment history screen through the view callbacks below. onResume asks
 * it to load data on every resume. The presenter then pushes balance headers, chart data and a
 * grouped transaction list. showItems builds a new adapter each time and replaces the sticky
 * header decoration. It also keeps the adapter so saved expansion state can pass through saveState
 * and restoreState. An inner listener scrolls the list shortly after a group is expanded or
 * collapsed.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.LongSparseArray;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.elretec.Valencia.history.usagehistory.ui.UsageChartView;

import de.vodafone.callyaflex.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import marker.CustomMarkerView;
import app.base.ui.CommonBaseFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import app.overview.view.PaymentHistoryView;
import util.AmountFormatter;
import util.StringUtils;
import app.transactions.model.ExpandableTransaction;
import app.transactions.model.TransactionHeader;
import ui.paymenthistory.BasePaymentHistoryPresenter;
import ui.paymenthistory.PaymentHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment history screen: two balance headers, a bar chart and an expandable transaction list,
 * filled by the presenter through the PaymentHistoryView callbacks.
 */
public class PaymentHistoryFragment extends CommonBaseFragment<BasePaymentHistoryPresenter> implements PaymentHistoryView {

    @Bind(R.id.payment_history_chart)
    UsageChartView paymentChartView;
    @Bind(R.id.main_balance_layout)
    PaymentHeaderView mainBalanceView;
    @Bind(R.id.spending_balance_layout)
    PaymentHeaderView spendingBalanceView;
    @Bind(R.id.payment_history_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.payment_history_scrollview)
    NestedScrollView scrollView;
    /**
     * This is the most recent adapter, used only to save and restore its state. It is null until
     * the first showItems call.
     */
    PaymentHistoryAdapter stateSaver;
    /**
     * The decoration attached with the current adapter. It is kept so the next showItems call can
     * remove it.
     */
    StickyRecyclerHeadersDecoration itemDecoration;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history_payment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the data and rebuilds the list.
        getPresenter().loadData();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // When no list has been shown yet, only the base state is restored, because there is no
        // adapter to receive the saved expansion state.
        if (stateSaver != null) {
            stateSaver.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        if (stateSaver != null) {
            stateSaver.onSaveInstanceState(outState);
        }
    }

    @Override
    public BasePaymentHistoryPresenter createPresenter() {
        return new PaymentHistoryPresenter();
    }

    @Override
    public void showZeroSpending() {
        // Shows a formatted zero amount with an empty description. The empty description hides the
        // spending header's secondary line.
        showSpending(getString(R.string.payment_history_actual_spending_label_text), AmountFormatter.format(0.0d, true, true), "");
    }

    @Override
    public void showChartEmpty() {
        paymentChartView.setEmptyStateText(getString(R.string.payment_history_chart_empty_text),
                R.color.payment_chart_empty_state);
        paymentChartView.setErrorVisible(true);
    }

    @Override
    public void showMainBalance(String title, String balance, boolean hasPendingItem) {
        mainBalanceView.setTitleText(title);
        mainBalanceView.setPrimaryText(balance);
        // hasPendingItem selects red; otherwise the amount is gray.
        mainBalanceView.setPrimaryTextColor(hasPendingItem ? R.color.red_f9552d : R.color.gray_434141);
    }

    @Override
    public void showSpending(String title, String amount, String description) {
        spendingBalanceView.setTitleText(title);
        spendingBalanceView.setPrimaryText(amount);
        spendingBalanceView.setSecondaryText(description);
    }

    @Override
    public void setMainBalanceSubtitle(String text) {
        mainBalanceView.setSecondaryText(text);
    }

    @Override
    public void setAverageLine(float average, int color) {
        paymentChartView.setAverageLine(average, color);
    }


    @Override
    public void showChart(ArrayList<String> arrayLights, ArrayList<BarEntry> chartEntries, int[] colors) {
        paymentChartView.setData(arrayLights, chartEntries, colors);
        paymentChartView.setBarWidth(.5f);

        paymentChartView.hideAxes();

        paymentChartView.setXAxisValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casting truncates the value, so 2.7 reads the label at index 2. A value below 0
                // or at or beyond the list size gets an empty label; with 3 labels, a value of 3
                // shows nothing.
                if (value >= 0 && value < arrayLights.size()) {
                    return arrayLights.get((int) value);
                }
                return "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        paymentChartView.setMarkerView(new CustomMarkerView(getContext(), R.layout.custom_marker_view));

        paymentChartView.setViewport(0, 0, 14, 10);
        paymentChartView.configureXAxis(arrayLights.size());

        paymentChartView.setEmptyStateTextColor(R.color.payment_chart_empty_state);
    }

    @Override
    public void showEmptyList(String date, String description) {
        ExpandableTransaction expandableTransaction = new ExpandableTransaction();
        expandableTransaction.setHeaderId(0L);
        expandableTransaction.setTitle(StringUtils.getString(R.string.payment_history_list_empty_view));
        expandableTransaction.setChildTransactions(new ArrayList<>());
        ArrayList<ExpandableTransaction> expandableTransactions = new ArrayList<>();
        expandableTransactions.add(expandableTransaction);
        LongSparseArray<TransactionHeader> headers = new LongSparseArray<>();
        headers.put(0L, new TransactionHeader(0L, date, description));
        showItems(expandableTransactions, headers);
    }

    @Override
    public void showItems(List<ExpandableTransaction> expandableTransactions, LongSparseArray<TransactionHeader> headerLongSparseArray) {
        // Turns off the list's own nested scrolling, so the enclosing NestedScrollView handles
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(getContext(), expandableTransactions, headerLongSparseArray);

        // The previous decoration is removed first, so decorations do not stack and headers follow
        // the new adapter.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(itemDecoration);

        // The listener holds the same list as the adapter. ScrollToMiddleRunnable reads group
        // sizes from it.
        adapter.setExpansionListener(new PaymentHistoryFragment.AdapterChangeListener(expandableTransactions));
        stateSaver = adapter;
        recyclerView.setAdapter(adapter);
        // A new layout manager is set together with each new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Reacts to expansion changes from the adapter by posting a scroll of the RecyclerView. It
     * uses the transaction list it was given to size collapsed groups.
     */
    class AdapterChangeListener implements PaymentHistoryAdapter.ExpansionListener {

        final List list;

        AdapterChangeListener(List list) {
            this.list = list;
        }

        @Override
        public void onExpanded(int childPosition, int groupPosition) {
            // The scroll is posted to run 10 ms later on this thread's looper instead of running
            // inside the callback.
            new Handler().postDelayed(new PaymentHistoryFragment
                            .AdapterChangeListener.ScrollToPositionRunnable(childPosition)
                    , 10);
        }

        @Override
        public void onCollapsed(int childPosition, int groupPosition) {
            new Handler().postDelayed(new PaymentHistoryFragment
                            .AdapterChangeListener.ScrollToMiddleRunnable(childPosition, groupPosition)
                    , 10);
        }

        /**
         * Scrolls the list so the given adapter position is on screen.
         */
        class ScrollToPositionRunnable implements Runnable {
            final int position;

            ScrollToPositionRunnable(int position) {
                this.position = position;
            }

            @Override
            public void run() {
                recyclerView.scrollToPosition(position);
            }
        }

        // Scrolls past half of the group's child transactions.
        class ScrollToMiddleRunnable implements Runnable {
            final int groupPosition;
            final int position;

            ScrollToMiddleRunnable(int childPosition, int groupPosition) {
                this.position = childPosition;
                this.groupPosition = groupPosition;
            }

            @Override
            public void run() {
                // Integer division rounds down. With childPosition 5 and a group of 6 children, it
                // scrolls to 5 + 3 = 8; with 5 children, it scrolls to 5 + 2 = 7. groupPosition
                // must be a valid index in list.
                recyclerView.scrollToPosition(position + ((ExpandableTransaction) list.get(groupPosition)).getChildList().size() / 2);
            }
        }
    }

}
