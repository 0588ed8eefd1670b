package app.overview.view;

import android.util.LongSparseArray;

import app.base.ui.ContentStateView;
import app.transactions.model.ExpandableTransaction;
import app.transactions.model.TransactionHeader;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the overview screen. It adds progress, dialog, notice, transaction list, balance
 * and chart callbacks to the shared content-state view.
 */
public interface OverviewView extends ContentStateView {

	void showProgress();

	void hideProgress();

	void showMessageDialog(String title, String message, String errorCode);

	void showOptionDialog(String title, String message, boolean isError);

	void showNotice(String hint, String message);

	void showItems(List<ExpandableTransaction> list, LongSparseArray<TransactionHeader> longSparseArray);

	void showAmount(float actualBalance, int deltaBalance);

	void showErrorMessage(String cachedResponse);

	void showMessageList(ArrayList<String> strings, ArrayList<BarEntry> entries, int[] intArray);
}
