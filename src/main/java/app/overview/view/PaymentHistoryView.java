package app.overview.view;

import android.util.LongSparseArray;

import app.base.ui.ContentStateView;
import app.transactions.model.ExpandableTransaction;
import app.transactions.model.TransactionHeader;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the payment history screen. It adds balance header, chart and transaction list
 * callbacks to the shared content-state view.
 */
public interface PaymentHistoryView extends ContentStateView {

	void showZeroSpending();

	void showChartEmpty();

	void showSpending(String title, String amount, String description);

	void showMainBalance(String title, String balance, boolean hasPendingItem);

	void showEmptyList(String date, String description);

	void showItems(List<ExpandableTransaction> list, LongSparseArray<TransactionHeader> longSparseArray);

	void setAverageLine(float average, int color);

	void setMainBalanceSubtitle(String text);

	void showChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int[] colors);
}
