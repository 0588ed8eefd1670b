/*
 * Compound balance header that shows a title, a primary value and an optional secondary line. The
 * constructor inflates view_payment_header into this FrameLayout and binds its three text views.
 * Each field then gets its own text setter and color setter. The color setters take a color
 * resource id, which ContextCompat resolves for the current context.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydero.fontain.views.FontTextView;

import de.vodafone.callyaflex.R;

import androidx.core.content.ContextCompat;
import util.StringUtils;

public class PaymentHeaderView extends FrameLayout {

    @Bind(R.id.title_text_tv)
    FontTextView titleTextView;

    @Bind(R.id.primary_tv)
    FontTextView primaryTextView;

    @Bind(R.id.secondary_tv)
    FontTextView secondaryTextView;

    public PaymentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    /**
     * defStyle is accepted but the inflation below does not read it.
     */
    private void initViews(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the bound
        // views live inside this view.
        View header = inflater.inflate(R.layout.view_payment_header, this);
        ButterKnife.bind(this, header);
    }

    public void setPrimaryText(String primaryText) {
        primaryTextView.setText(primaryText);
    }

    public void setPrimaryTextColor(int colorId) {
        primaryTextView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * A null or empty text sets the line to GONE, so it takes no space. Any other text makes it
     * visible and shows it. For example, showSpending with "" collapses the description.
     */
    public void setSecondaryText(String secondaryText) {
        if (!StringUtils.isEmpty(secondaryText)) {
            secondaryTextView.setVisibility(VISIBLE);
            secondaryTextView.setText(secondaryText);
        } else {
            secondaryTextView.setVisibility(GONE);
        }
    }

    public void setSecondaryTextColor(int colorId) {
        secondaryTextView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public void setTitleTextColor(int colorId) {
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
