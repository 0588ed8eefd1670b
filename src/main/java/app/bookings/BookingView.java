package app.bookings;

import app.tuple.LabelCount;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.ContentStateView;

public interface BookingView extends ContentStateView {

    void showOffers(List<LabelCount> offers, String barTitle);

    void showOfferDetails(List<LabelCount> details, String barTitle);

    /**
     * Takes concrete ArrayList types, so callers must pass an ArrayList rather than any List.
     */
    void showBookedOptions(ArrayList<String> details, ArrayList<BarEntry> entries, int[] color);

    void showBookedOptionsSelection(ArrayList<String> details, ArrayList<BarEntry> entries, int[] color);

    void showLoading();

    void hideLoading();
}
