/*
 * Binds UsageChartView's chart, error, offer pop-up and filter views to their ids through
 * ButterKnife, and clears them on unbind. Every lookup is required, so the view_usage_chart layout
 * that UsageChartView inflates must contain all ten ids, or bind fails.
 */
package com.elretec.Valencia.history.usagehistory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;

import de.vodafone.callyaflex.R;

public class UsageChartView$$ViewBinder<T extends UsageChartView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field in the error raised when the id is missing
        // or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.chart, "field 'mChart'");
        target.mChart = (BarChart) finder.castView(view, R.id.chart, "field 'mChart'");
        view = (View) finder.findRequiredView(source, R.id.error_textView, "field 'mErrorText'");
        target.mErrorText = (TextView) finder.castView(view, R.id.error_textView, "field 'mErrorText'");
        // error_view and filter_view are stored as plain View without a cast; every other id is
        // cast to its field's widget type, which must match the layout element.
        view = (View) finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
        target.mErrorView = view;
        view = (View) finder.findRequiredView(source, R.id.offer_pop_up, "field 'mOfferPopup'");
        target.mOfferPopup = (CardView) finder.castView(view, R.id.offer_pop_up, "field 'mOfferPopup'");
        view = (View) finder.findRequiredView(source, R.id.pop_up_text_description, "field 'mOfferPopupDescription'");
        target.mOfferPopupDescription = (TextView) finder.castView(view, R.id.pop_up_text_description, "field 'mOfferPopupDescription'");
        view = (View) finder.findRequiredView(source, R.id.pop_up_button_offer_details, "field 'mOfferPopupOfferDetails'");
        target.mOfferPopupOfferDetails = (TextView) finder.castView(view, R.id.pop_up_button_offer_details, "field 'mOfferPopupOfferDetails'");
        view = (View) finder.findRequiredView(source, R.id.pop_up_button_dismiss, "field 'mOfferPopupDismiss'");
        target.mOfferPopupDismiss = (TextView) finder.castView(view, R.id.pop_up_button_dismiss, "field 'mOfferPopupDismiss'");
        view = (View) finder.findRequiredView(source, R.id.filter_view, "field 'filterView'");
        target.filterView = view;
        view = (View) finder.findRequiredView(source, R.id.filter_list, "field 'filterList'");
        target.filterList = (RecyclerView) finder.castView(view, R.id.filter_list, "field 'filterList'");
        view = (View) finder.findRequiredView(source, R.id.usage_type, "field 'usageTypeText'");
        target.usageTypeText = (TextView) finder.castView(view, R.id.usage_type, "field 'usageTypeText'");
    }

    /**
     * Nulls the same ten fields that bind set; any UsageChartView method touching them afterwards
     * sees null.
     */
    @Override
    public void unbind(T target) {
        target.mChart = null;
        target.mErrorText = null;
        target.mErrorView = null;
        target.mOfferPopup = null;
        target.mOfferPopupDescription = null;
        target.mOfferPopupOfferDetails = null;
        target.mOfferPopupDismiss = null;
        target.filterView = null;
        target.filterList = null;
        target.usageTypeText = null;
    }
}
