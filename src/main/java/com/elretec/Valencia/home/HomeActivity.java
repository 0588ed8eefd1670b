/*
 * Hosts the home screen: a side menu in a drawer, a shared toolbar and one content fragment in
 * home_content that is swapped in place. Side-menu clicks go through onMenuItemClicked to
 * showFragment, which records menuIndex, closes the drawer, hides the guide overlay, resets the
 * toolbar and replaces the fragment. The new fragment then sets up the toolbar through the public
 * setters. Balance broadcasts and onResume both refresh the side menu's balances through
 * showBalances. Back presses, activity results, spinner selections and overlay taps go to
 * whichever fragment sits in home_content, which is looked up by id each time rather than kept in
 * a field.
 */
package com.elretec.Valencia.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.base.ui.BaseActivity;
import app.base.ui.Finishable;

import balance2.BalanceManager;

import com.elretec.Valencia.addons.fragment.AddonsOverviewFragment;
import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.history.main.ui.HistoryMainFragment;
import com.elretec.Valencia.history.main.ui.HistorySpinner;
import com.elretec.Valencia.home.fragment.SideMenuFragment;
import com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;
import com.elretec.Valencia.settingsoverview.fragment.SettingsOverViewFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import de.vodafone.callyaflex.R;

import listeners.ActionListener;
import listeners.StepListener;

import settings.AnalyticsSettings;

import util.NavigationHelper;

/**
 * The home shell: a side menu (quick check, tariff, inbox, add-ons, history; top-up, settings and
 * help; the balances) in a drawer, a toolbar the shown screen sets up, and one content screen.
 * NavigationHelper.EXTRA_MENU_INDEX picks the first screen.
 */
public class HomeActivity extends BaseActivity implements SideMenuFragment.SideMenuListener {

    private DrawerLayout drawerLayout;
    private ViewGroup rootContainer;
    private View toolbarContainer;
    private ImageView leftImage;
    private ImageView rightImage;
    private View titles;
    private TextView titleTop;
    private TextView titleMiddle;
    private TextView titleBottom;
    private View spinnerContainer;
    private HistorySpinner spinner;
    private ImageView spinnerArrow;
    private ImageView guideOverlay;

    private SideMenuFragment sideMenuFragment;

    /**
     * The side-menu index of the screen shown, -1 for top-up and settings.
     */
    private int menuIndex = -1;

    /**
     * Registered in onCreate and unregistered in onDestroy, so balance updates reach the side menu
     * for the activity's whole lifetime, not only while it is resumed.
     */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBalances();
        }
    };

    /**
     * Must run right after setContentView, because the toolbar, spinner and overlay methods below
     * use these fields without null checks.
     */
    private void bindViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);
        rootContainer = (ViewGroup) findViewById(R.id.home_root_container);
        toolbarContainer = findViewById(R.id.home_toolbar_container);
        leftImage = (ImageView) findViewById(R.id.home_toolbar_left_img);
        rightImage = (ImageView) findViewById(R.id.home_toolbar_right_img);
        titles = findViewById(R.id.home_toolbar_titles);
        titleTop = (TextView) findViewById(R.id.home_toolbar_title_top);
        titleMiddle = (TextView) findViewById(R.id.home_toolbar_title_middle);
        titleBottom = (TextView) findViewById(R.id.home_toolbar_title_bottom);
        spinnerContainer = findViewById(R.id.home_toolbar_spinner_container);
        spinner = (HistorySpinner) findViewById(R.id.home_toolbar_spinner);
        spinnerArrow = (ImageView) findViewById(R.id.home_toolbar_spinner_arrow);
        guideOverlay = (ImageView) findViewById(R.id.home_guide_overlay);
    }

    /**
     * Clears BaseActivity's dialog-showing flag, the same flag that
     * InboxDetailBaseFragment.setNavigationEnabled sets.
     */
    @Override
    public void setupContent() {
        setDialogShowing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bindViews();
        setDefaultLeftButton();

        // The content fragment is looked up when an item is selected, so selections follow any
        // fragment replaced since; a fragment that is not a StepListener ignores them.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment = getContentFragment();
                if (fragment instanceof StepListener) {
                    ((StepListener) fragment).onIndexChanged(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only on first creation is the side menu added and the first screen chosen; after
        // recreation the fragment manager restores both, so the existing side menu is found by its
        // container id. For example, an EXTRA_MENU_INDEX of 4 opens history, and no extra gives 0,
        // the quick check.
        if (savedInstanceState == null) {
            sideMenuFragment = new SideMenuFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_side_menu_container, sideMenuFragment)
                    .commit();
            onMenuItemClicked(getIntent().getIntExtra(NavigationHelper.EXTRA_MENU_INDEX, 0));
        } else {
            sideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.home_side_menu_container);
        }
        // Balances may arrive before the side menu's view exists, because the commit above runs
        // asynchronously; showBalances skips them then, and onResume fills them in.
        BalanceManager.getInstance().registerBalanceReceiver(balanceReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs on every resume, which also covers the first display, when the side
        // menu's view did not exist yet during onCreate.
        showBalances();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BalanceManager.getInstance().unregisterBalanceReceiver(balanceReceiver);
    }

    /**
     * The main balance and the bonus shown in the side menu; no balance yet hides them, a failed
     * balance request (no balance list) shows the error.
     */
    private void showBalances() {
        // Until the side menu's view exists its setters are not called; the values are dropped,
        // and the next resume or broadcast shows them.
        if (sideMenuFragment == null || sideMenuFragment.getView() == null) {
            return;
        }
        if (BalanceManager.getInstance().getBalances() == null) {
            sideMenuFragment.setMainBalanceError(getString(R.string.side_menu_balance_error));
            sideMenuFragment.setBonusBalance(null, null);
            return;
        }
        String balance = BalanceManager.getInstance().getBalanceLabel();
        String increase = BalanceManager.getInstance().getIncreaseLabel();
        // An empty label is passed as null, and the increase text is given as both bonus
        // arguments.
        sideMenuFragment.setMainBalance(TextUtils.isEmpty(balance) ? null : balance);
        sideMenuFragment.setBonusBalance(increase, increase);
    }

    // region side menu

    /**
     * 0 quick check, 1 tariff (a first one for a user who has none), 2 inbox, 3 add-ons, 4 history.
     */
    @Override
    public void onMenuItemClicked(int position) {
        // Any position other than 1 to 4 (0, -1 or an unknown extra) falls to the default, so
        // position 7 shows the quick check with menuIndex 0.
        switch (position) {
            case 1:
                Bundle bundle = new Bundle();
                // The value of AnalyticsSettings.hasDiy() goes to the DIY fragment under the
                // returning_user key.
                bundle.putBoolean("com.elretec.Valencia.diy.fragment.returning_user", AnalyticsSettings.getInstance().hasDiy());
                DiyFirstTimeFragment diyFragment = new DiyFirstTimeFragment();
                diyFragment.setArguments(bundle);
                showFragment(diyFragment, 1);
                break;
            case 2:
                showFragment(new InboxOverviewFragment(), 2);
                break;
            case 3:
                showFragment(new AddonsOverviewFragment(), 3);
                break;
            case 4:
                showFragment(new HistoryMainFragment(), 4);
                break;
            default:
                showQuickCheck();
                break;
        }
    }

    @Override
    public void onTopUpClicked() {
        // Top-up and settings have no side-menu index, hence -1.
        showFragment(new TopupOverViewFragment(), -1);
    }

    @Override
    public void onSettingsClicked() {
        showFragment(new SettingsOverViewFragment(), -1);
    }

    @Override
    public void onHelpClicked() {
        // The FAQ opens outside this activity, so only the drawer closes; the content screen and
        // menuIndex stay as they were.
        closeDrawer();
        NavigationHelper.openFaq(this);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    // endregion

    // region content

    /**
     * Replaces the content screen; the toolbar goes back to its plain state for the new screen to
     * set up.
     */
    public void showFragment(Fragment fragment, int menuIndex) {
        this.menuIndex = menuIndex;
        closeDrawer();
        hideGuideOverlay();
        // The toolbar is reset before the replace; the new fragment's own toolbar calls run later,
        // when the transaction executes, so the reset does not overwrite them.
        resetToolbar();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Same as showFragment.
     */
    public void replaceFragment(Fragment fragment, int menuIndex) {
        showFragment(fragment, menuIndex);
    }

    public void showQuickCheck() {
        showFragment(new QuickCheckFragment(), 0);
    }

    /**
     * Returns the fragment attached now; a replace still pending from showFragment is not visible
     * yet, and before the first commit executes the result is null.
     */
    private Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    /**
     * Results of requests started from this activity (e.g. a warning's details, 100, or the
     * blocking error screen, 200) go to the content screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the content fragment, whatever the request code; with no content
        // fragment it is dropped.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getContentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back closes the drawer or the overlay first; else a Finishable screen decides.
     */
    @Override
    public void onBackPressed() {
        // Only the first matching case acts per press: with the drawer open and the overlay shown,
        // the first press closes the drawer and a second one hides the overlay.
        Fragment fragment = getContentFragment();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (guideOverlay.getVisibility() == View.VISIBLE) {
            hideGuideOverlay();
        } else if (fragment instanceof Finishable) {
            ((Finishable) fragment).finishActivity();
        } else {
            super.onBackPressed();
        }
    }

    // endregion

    // region toolbar

    private void resetToolbar() {
        // The title lines are made visible but their texts are not cleared, so the previous
        // screen's titles stay until the new screen sets its own.
        showToolbar();
        setDefaultLeftButton();
        hideRightImage();
        titles.setVisibility(View.VISIBLE);
        spinnerContainer.setVisibility(View.GONE);
    }

    public void showToolbar() {
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty hides the line; the same for the middle and bottom texts.
     */
    public void setTopTitle(String title) {
        setLine(titleTop, title);
    }

    public void setMiddleText(String text) {
        setLine(titleMiddle, text);
    }

    public void setBottomText(String text) {
        setLine(titleBottom, text);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the line.
     */
    private void setLine(TextView line, String text) {
        if (TextUtils.isEmpty(text)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            line.setText(text);
        }
    }

    /**
     * Only the top title is styled; its colour is fixed to gray_434141 whatever typeface is given,
     * and TextView.setTextSize(float) reads the size in sp.
     */
    public void setTitleStyle(Typeface typeface, float textSize) {
        titleTop.setTypeface(typeface);
        titleTop.setTextColor(getResources().getColor(R.color.gray_434141));
        titleTop.setTextSize(textSize);
    }

    /**
     * The menu button, which opens the side menu.
     */
    public void setDefaultLeftButton() {
        setLeftButton(R.drawable.ic_side_menu, new Runnable() {
            @Override
            public void run() {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Each call replaces the earlier click listener; a null action leaves the button visible but
     * without effect.
     */
    public void setLeftButton(int imgResId, final Runnable action) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(imgResId);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    public void setRightButton(int imgResId, final Runnable action) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(imgResId);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    /**
     * Changes only whether the button takes taps; its visibility and listener stay as they are.
     */
    public void setRightButtonEnabled(boolean enabled) {
        rightImage.setEnabled(enabled);
    }

    public void hideRightImage() {
        rightImage.setVisibility(View.GONE);
    }

    public View getRightImage() {
        return rightImage;
    }

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    // endregion

    // region history spinner

    /**
     * Shows the spinner instead of the titles. The selected index goes to the content screen
     * (StepListener), which also hears when the list opens and closes.
     */
    public void setSpinnerAdapter(ArrayAdapter<CharSequence> adapter) {
        // The events listener comes from the fragment in home_content at call time, so the caller
        // must already be attached there. Otherwise the old fragment or null is used, and a
        // fragment that is not an ActionListener clears the listener.
        titles.setVisibility(View.GONE);
        spinnerContainer.setVisibility(View.VISIBLE);
        spinner.setAdapter(adapter);
        Fragment fragment = getContentFragment();
        spinner.setSpinnerEventsListener(fragment instanceof ActionListener ? (ActionListener) fragment : null);
    }

    /**
     * Nothing here flips the arrow on its own; callers switch between this and resetSpinnerArrow.
     */
    public void setSpinnerArrowUp() {
        spinnerArrow.setImageResource(R.drawable.ic_arrow_up);
    }

    public void resetSpinnerArrow() {
        spinnerArrow.setImageResource(R.drawable.ic_arrow_down);
    }

    /**
     * The spinner's list took the focus while open: getting it back means the list closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && spinner.isOpened()) {
            spinner.closeSpinner();
        }
    }

    // endregion

    // region overlays

    /**
     * A full-screen guide image over the screen. A tap hides it and, as in AppbarCommonActivity,
     * moves the screen on: the tariff screen to its next step, the top-up screen reloads.
     */
    public void showGuideOverlay(int imgResId) {
        // Each call replaces the earlier tap listener, and the fragment acted on is looked up at
        // tap time, not when the overlay was shown.
        guideOverlay.setImageResource(imgResId);
        guideOverlay.setVisibility(View.VISIBLE);
        guideOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGuideOverlay();
                Fragment fragment = getContentFragment();
                // Any other content screen only sees the overlay hidden.
                if (fragment instanceof DiyFirstTimeFragment) {
                    ((DiyFirstTimeFragment) fragment).requestNextStep();
                } else if (fragment instanceof TopupOverViewFragment) {
                    ((TopupOverViewFragment) fragment).reloadOverview();
                }
            }
        });
    }

    /**
     * Same as showGuideOverlay.
     */
    public void showTutorialImage(int imgResId) {
        showGuideOverlay(imgResId);
    }

    public View getGuideOverlay() {
        return guideOverlay;
    }

    /**
     * The tap listener stays set while hidden; the next showGuideOverlay replaces it.
     */
    public void hideGuideOverlay() {
        guideOverlay.setVisibility(View.GONE);
    }

    // endregion
}
