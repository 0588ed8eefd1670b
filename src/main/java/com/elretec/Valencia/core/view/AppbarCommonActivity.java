/*
 * Hosts one fragment, chosen by a name extra and built by FragmentFactory, beneath a custom
 * toolbar of three stacked title lines with optional guide, left and right images. onCreate
 * inflates the layout, binds the views, fills the toolbar from BalanceManager's labels, adds the
 * fragment and registers balanceReceiver, which onDestroy unregisters. Each balance broadcast
 * re-runs refreshToolbar while shouldCallRefresh is true; showTitleWithBackButton clears that flag
 * and resetToolbarBackground sets it again. Hosted fragments drive the toolbar through the public
 * setters, and back presses are handed to the fragment when it implements Finishable.
 */
package com.elretec.Valencia.core.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ui.BaseActivity;
import app.base.ui.Finishable;
import app.base.ui.FragmentFactory;

import balance2.BalanceManager;

import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import androidx.fragment.app.Fragment;

import de.vodafone.callyaflex.R;

import util.Logger;
import util.StringUtils;

public class AppbarCommonActivity extends BaseActivity {

    private ViewGroup toolbarContainer;
    private ImageView guideImage;
    private ImageView rightImage;
    private ImageView leftImage;
    private TextView titleTop;
    private TextView titleMiddle;
    private TextView titleBottom;
    /**
     * Gates balanceReceiver: when false, balance broadcasts leave the toolbar as it is, so a title
     * set by showTitleWithBackButton is not overwritten.
     */
    private boolean shouldCallRefresh = true;
    /**
     * Registered with BalanceManager by watchBalanceChanges and unregistered in
     * stopWatchingBalance; the intent's contents are ignored, only the arrival of a broadcast
     * matters.
     */
    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if(shouldCallRefresh)
               refreshToolbar();
        }
    };
    public static Intent createIntent(Context ctx, String fragName) {
        return createIntentWithArgs(ctx, fragName, null);
    }

    /**
     * A non-null bundle is changed in place: the fragment name is written into the caller's own
     * Bundle before its entries go into the intent, so the hosted fragment receives both the
     * caller's arguments and the name key.
     */
    public static Intent createIntentWithArgs(Context ctx, String fragName, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("com.elretec.Valencia.core.view.frag_name", fragName);
        return new Intent(ctx, AppbarCommonActivity.class).putExtras(bundle);
    }

    private void bindViews() {
        toolbarContainer = (ViewGroup) findViewById(R.id.common_toolbar_container);
        guideImage = (ImageView) findViewById(R.id.appbar_common_activity_guide_img);
        rightImage = (ImageView) findViewById(R.id.common_toolbar_right_img);
        leftImage = (ImageView) findViewById(R.id.common_toolbar_left_img);
        titleTop = (TextView) findViewById(R.id.common_toolbar_title_top);
        titleMiddle = (TextView) findViewById(R.id.common_toolbar_title_middle);
        titleBottom = (TextView) findViewById(R.id.common_toolbar_title_bottom);
    }

    /**
     * onCreate calls this on every creation, including recreation after a configuration change,
     * when the fragment manager has already restored the earlier fragment into the container; the
     * early return stops a second copy from being added on top.
     */
    private void loadFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.appbar_common_activity_content) != null) {
            return;
        }
        // FragmentFactory receives the name together with all extras, so arguments passed to
        // createIntentWithArgs reach the fragment.
        Fragment frag = FragmentFactory.create(getIntent().getStringExtra("com.elretec.Valencia.core.view.frag_name")
                , getIntent().getExtras());
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // where commit would throw an IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(R.id.appbar_common_activity_content, frag).commitAllowingStateLoss();
    }

    @Override
    public void setupContent() {
        // Passes true, unlike the other two activities in this package, which pass false.
        setDialogShowing(true);
    }

    /**
     * Returns true only when this call actually hid the image, so a caller can tell whether there
     * was a visible guide to dismiss; an image already GONE gives false and nothing changes.
     */
    public boolean hideGuideImage() {
        if (guideImage.getVisibility() != View.GONE) {
            guideImage.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void hideRightImage() {
        rightImage.setVisibility(View.GONE);
    }

    public void hideToolbar() {
        toolbarContainer.setVisibility(View.GONE);
    }

    /**
     * Compares against the fully qualified class name, ignoring case, so a short class name alone
     * never matches; with no fragment in the container the answer is false.
     */
    public boolean isCurrentFragment(String name) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.appbar_common_activity_content);
        return fragment != null && fragment.getClass().getName().equalsIgnoreCase(name);
    }

    public boolean isGuideImageHidden() {
        return guideImage.getVisibility() == View.GONE;
    }

    /**
     * Must be balanced by stopWatchingBalance; onCreate and onDestroy do this pairing.
     */
    public void watchBalanceChanges(){
        BalanceManager.getInstance().registerBalanceReceiver(balanceReceiver);
    }
    /**
     * A null or empty string hides the bottom line instead of leaving blank space; any other text
     * makes it visible again. setMiddleTitle and setTopTitle follow the same rule for their lines.
     */
    public void setBottomTitle(String bottomTitle) {
        if (bottomTitle == null || TextUtils.isEmpty(bottomTitle)) {
            titleBottom.setVisibility(View.GONE);
        } else {
            titleBottom.setVisibility(View.VISIBLE);
            titleBottom.setText(bottomTitle);
        }
    }

    public void setMiddleTitle(String middleTitle) {
        if (middleTitle == null || TextUtils.isEmpty(middleTitle)) {
            titleMiddle.setVisibility(View.GONE);
        } else {
            titleMiddle.setVisibility(View.VISIBLE);
            titleMiddle.setText(middleTitle);
        }
    }

    /**
     * Switches the toolbar to a red style with one uppercase white 17sp title and a back arrow
     * whose click goes through onBackPressed, so Finishable fragments still get the event. Balance
     * refreshes stay off until resetToolbarBackground, which restores only the flag and a white
     * background, not the title style.
     */
    public void showTitleWithBackButton(String title) {
        shouldCallRefresh = false;
        toolbarContainer.setVisibility(View.VISIBLE);
        setToolbarRedBackground();
        setTopTitle(title);
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Regular.ttf");
        titleTop.setTypeface(typeface);
        titleTop.setAllCaps(true);
        titleTop.setTextColor(getResources().getColor(R.color.white));
        titleTop.setTextSize(17);
        titleMiddle.setVisibility(View.GONE);
        titleBottom.setVisibility(View.GONE);
        setLeftButton(R.drawable.ic_topup_white_left_arrow, new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    public void setRightEnabled(boolean enabled) {
        rightImage.setEnabled(enabled);
    }

    private void setToolbarRedBackground() {
        toolbarContainer.setBackgroundResource(R.drawable.toolbar_red_grediant);
    }


    /**
     * Rebuilds the titles from BalanceManager. The top line first gets the configuration title in
     * a light 14sp font; if the balance label is null or empty it becomes the app name in regular
     * 18sp and the other lines are hidden. Otherwise the top keeps the configuration title, the
     * middle shows the balance, and the bottom shows the increase label plus a space and the bonus
     * string, e.g. increase "5" gives "5 " followed by that string; an empty increase passes ""
     * and hides the line.
     */
    public void refreshToolbar() {
        setTopTitle(StringUtils.getString(R.string.first_time_diy_configuration_bar_title));
        Typeface light_typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Light.ttf");
        Typeface regular_typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Regular.ttf");
        titleTop.setTypeface(light_typeface);
        titleTop.setTextColor(getResources().getColor(R.color.gray_434141));
        titleTop.setTextSize(14);
        String balTitle = BalanceManager.getInstance().getBalanceLabel();
        String increase = BalanceManager.getInstance().getIncreaseLabel();
        if (StringUtils.isEmpty(balTitle)) {
            setTopTitle(StringUtils.getString(com.ixvoza.vis.mchat.R.string.app_name));
            titleTop.setTypeface(regular_typeface);
            titleTop.setTextColor(getResources().getColor(R.color.gray_434141));
            titleTop.setTextSize(18);
            setMiddleTitle(null);
            setBottomTitle(null);
        } else {
            setMiddleTitle(balTitle);
            setBottomTitle(StringUtils.isEmpty(increase) ? "" : increase + " " + getString(R.string.balance_bonus));
            // Set on every call, so the balance color follows the pending state both ways: a fixed
            // literal color while BalanceManager reports a pending item, the main_balance_color
            // resource otherwise.
            if (BalanceManager.getInstance().hasPendingItem()) {
                titleMiddle.setTextColor(Color.parseColor("#ec6957"));
            } else {
                titleMiddle.setTextColor(getResources().getColor(R.color.main_balance_color));
            }
        }
    }

    /**
     * Runs once from onCreate with the same layout as refreshToolbar, except that only a null
     * balance label selects the app-name branch (an empty one reaches the else branch, where
     * setMiddleTitle hides the middle line) and the app-name title keeps the light 14sp style.
     */
    private void setupToolbar() {
        setTopTitle(getString(R.string.first_time_diy_configuration_bar_title));
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Light.ttf");
        titleTop.setTypeface(typeface);
        titleTop.setTextColor(getResources().getColor(R.color.gray_434141));
        titleTop.setTextSize(14);
        String balTitle = BalanceManager.getInstance().getBalanceLabel();
        String increase = BalanceManager.getInstance().getIncreaseLabel();
        if (balTitle == null) {
            setTopTitle(getString(com.ixvoza.vis.mchat.R.string.app_name));
            setMiddleTitle(null);
            setBottomTitle(null);
        } else {
            setMiddleTitle(balTitle);
            setBottomTitle(StringUtils.isEmpty(increase) ? "" : increase + " " + getString(R.string.balance_bonus));
            if (BalanceManager.getInstance().hasPendingItem()) {
                titleMiddle.setTextColor(Color.parseColor("#ec6957"));
            } else {
                titleMiddle.setTextColor(getResources().getColor(R.color.main_balance_color));
            }
        }
    }

    /**
     * Always resets the top title's color to the standard gray along with the given font and size,
     * so an earlier color such as the white from showTitleWithBackButton is lost.
     */
    public void setTitleStyle(Typeface typeface, float textSize) {
        titleTop.setTypeface(typeface);
        titleTop.setTextColor(getResources().getColor(R.color.gray_434141));
        titleTop.setTextSize(textSize);
    }

    public void setTopTitle(String topTitle) {
        if (topTitle == null || TextUtils.isEmpty(topTitle)) {
            titleTop.setVisibility(View.GONE);
        } else {
            titleTop.setVisibility(View.VISIBLE);
            titleTop.setText(topTitle);
        }
    }

    /**
     * Re-enables balance refreshes but does not refresh now; the titles change only on the next
     * balance broadcast.
     */
    public void resetToolbarBackground() {
        shouldCallRefresh = true;
        toolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Each call replaces the previous click listener. A click hides the image and then notifies
     * the hosted fragment by type: a DiyFirstTimeFragment moves to its next step, a
     * TopupOverViewFragment reloads its overview, and any other fragment only sees the image
     * disappear.
     */
    public void showGuideImage(final int resId) {
        guideImage.setVisibility(View.VISIBLE);
        guideImage.setImageResource(resId);
        guideImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideGuideImage();
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.appbar_common_activity_content);
                        if (fragment instanceof DiyFirstTimeFragment) {
                            ((DiyFirstTimeFragment) fragment).requestNextStep();
                        } else if (fragment instanceof TopupOverViewFragment) {
                            ((TopupOverViewFragment) fragment).reloadOverview();
                        }

                    }
                }
        );
    }

    /**
     * A null action is allowed: the button is still shown and clickable but the click does
     * nothing. Calling again replaces both image and action.
     */
    public void setLeftButton(final int imgResId, final Runnable action) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(imgResId);
        leftImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            action.run();
                        }
                    }
                }
        );
    }

    public void showRightImage() {
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Same contract as setLeftButton, for the right image; setRightEnabled and hideRightImage act
     * on this same view.
     */
    public void setRightButton(final int imgResId, final Runnable action) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(imgResId);
        rightImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            action.run();
                        }
                    }
                }
        );
    }

    /**
     * A Finishable fragment decides how the activity closes; otherwise the event is logged and
     * default back handling applies.
     */
    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.appbar_common_activity_content);
        if (frag instanceof Finishable) {
            Finishable delegate = (Finishable) frag;
            delegate.finishActivity();
        } else {
            Logger.log("onBackPressed() call couldn't be delegated to fragment, because it isn't a Finishable");
            super.onBackPressed();
        }
    }

    /**
     * Order matters: the layout must exist before bindViews looks up views, setupToolbar needs the
     * bound fields, and loadFragment needs the content container. FLAG_SECURE keeps the window out
     * of screenshots and non-secure displays.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_appbar_common);
        bindViews();
        setupToolbar();
        loadFragment();
        watchBalanceChanges();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopWatchingBalance();
    }

    public void showToolbar() {
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    public void stopWatchingBalance(){
        // Failures while unregistering are ignored.
        try { BalanceManager.getInstance().unregisterBalanceReceiver(balanceReceiver);
        }catch (Exception e){ }
    }
}
