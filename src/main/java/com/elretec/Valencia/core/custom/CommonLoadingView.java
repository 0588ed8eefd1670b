/*
 * Loading panel that inflates an animated GIF and a text label into itself, starts with a white
 * background and offers setters for the background, the GIF resource and the text.
 */
package com.elretec.Valencia.core.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.vodafone.callyaflex.R;

import pl.droidsonroids.gif.GifImageView;

public class CommonLoadingView extends RelativeLayout {
    private TextView loadingText;
    private GifImageView gifView;
    private View rootView;

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // inflate with this view as root returns this view itself, so rootView is the whole panel
        // and background changes colour all of it.
        rootView = inflate(getContext(), R.layout.common_loading_view_layout, this);

        gifView = (GifImageView) rootView.findViewById(R.id.common_loading_progress);
        loadingText = (TextView) rootView.findViewById(R.id.common_loading_text);

        rootView.setBackgroundColor(Color.WHITE);
    }

    public void setBgColor(int color) {
        this.rootView.setBackgroundColor(color);
    }

    /**
     * Replaces the GIF's layout params with wrap-content pinned to the parent's top, dropping any
     * position set in the layout file.
     */
    public void setProgressBarGif(int resId) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        gifView.setLayoutParams(params);
        gifView.setImageResource(resId);
    }

    public void setText(int id) {
        loadingText.setText(id);
    }

    public void setText(String text) {
        loadingText.setText(text);
    }
}
