/*
 * Shows a full-screen error the user cannot back out of; the message and whether a retry button
 * appears come from extras written by createIntent. The retry button is the only way forward: it
 * returns RESULT_OK to the caller and finishes, while a back press sends the whole task to the
 * background.
 */
package com.elretec.Valencia.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.base.ui.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.vodafone.callyaflex.R;

/**
 * <p>Displays a blocking error message to the user, with an optional retry button.</p>
 *
 */

public class BlockingErrorActivity extends BaseActivity {

    @Bind(R.id.common_error_title)
    TextView errorTitleTxt;

    @Bind(R.id.common_error_msg)
    TextView errorMsgTxt;

    @Bind(R.id.common_error_retry_btn)
    Button retryBtn;

    public static Intent createIntent(Context ctx, String msg, boolean retryBtnNeeded) {
        return new Intent(ctx, BlockingErrorActivity.class)
                .putExtra("com.elretec.Valencia.core.view.err_msg", msg)
                .putExtra("com.elretec.Valencia.core.view.show_retry", retryBtnNeeded);
    }

    /**
     * Must run after setContentView, since ButterKnife.bind looks up views in the inflated layout.
     * A null or empty message leaves the message view as the layout defines it; a missing retry
     * extra counts as false and hides the button.
     */
    private void initViews() {
        ButterKnife.bind(this);
        String msg = getIntent().getStringExtra("com.elretec.Valencia.core.view.err_msg");
        if (!TextUtils.isEmpty(msg)) {
            errorMsgTxt.setVisibility(View.VISIBLE);
            errorMsgTxt.setText(msg);
        }
        boolean showBtn = getIntent().getBooleanExtra("com.elretec.Valencia.core.view.show_retry", false);
        retryBtn.setVisibility(showBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupContent() {
        setDialogShowing(false);
    }

    @OnClick(R.id.common_error_retry_btn)
    void handleRetryButtonClicked() {
        // RESULT_OK reaches a caller that used startActivityForResult, which can then repeat the
        // failed work.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * moveTaskToBack(true) moves the whole task, not just this activity, so the error screen is
     * still on top when the user returns.
     */
    @Override
    public void onBackPressed() {
        // Block user from navigating to previous screen on back-pressed.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.common_error_view_layout);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
