/*
 * Acts as the view half of a QuickCheckPresenter for the quick-check screen. The top area holds a
 * meter chart or a no-money panel, and an add-ons panel slides up over it. onResume and
 * pull-to-refresh call loadQuickCheck with the fromWebService, forceRefresh and useCache flags,
 * and the presenter answers through QuickCheckView methods such as showMeterData,
 * showNoMoneyMessage and showWarning. A BalanceRepository listener, registered in onAttach and
 * removed in onDetach, only marks addonsChanged, which onResume folds into useCache. Views are
 * bound in onCreateView, so the view methods expect to run after it.
 */
package com.elretec.Valencia.quickcheck.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Analytics;

import app.addon.AddonItem;
import app.addon.AddonSection;
import app.addon.AddonListener;
import app.addons.overview.AddonsOverviewAdapter;
import app.base.ui.CommonBaseFragment;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;

import h8.QuickCheckView;

import de.vodafone.callyaflex.R;

import addonslist.QuickCheckPresenter;
import addonslist.QuickCheckPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nc.MeterChartModel;
import nc.MeterNote;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import manager.BalanceRepository;

import app.poller.PollTask;

import vsse.vodafone.meterchart.views.MeterChart;

import util.NavigationHelper;

public class QuickCheckFragment extends CommonBaseFragment<QuickCheckPresenter> implements QuickCheckView,
        SwipeRefreshLayout.OnRefreshListener, PollTask, CustomSwipeToRefreshLayout.OnSwipeDownListener, AddonListener {

    /**
     * meterMinValue and meterMaxValue both hold 40; the first goes to animateValue in
     * updateMeterValue, the second to startIntroAnimation in showMeterData.
     */
    private final int meterMinValue = 40;
    private final int meterAnimDuration = 500;
    private final int meterMaxValue = 40;
    /**
     * Duration in milliseconds shared by every slide of the meter, no-money and add-ons panels.
     */
    private final int slideAnimDuration = 750;
    private CustomSwipeToRefreshLayout swipeRefreshLayout;
    private RelativeLayout noMoneyLayout;
    RelativeLayout addonsLayout;
    ImageView charHandlerImage;
    private RecyclerView addonsRecycler;
    RelativeLayout warningTooltipLayout;
    TextView warningMessage;
    /**
     * Loading flags handed to loadQuickCheck. onResume recomputes forceRefresh and useCache,
     * onRefresh sets all three to true, and onActivityResult and setFromWebService change
     * fromWebService between loads.
     */
    private boolean fromWebService = false;
    private boolean forceRefresh = false;
    private boolean useCache = true;
    private AddonsOverviewAdapter addonsAdapter;
    /**
     * Set by the balance listener; read in onResume, where it makes useCache true even when
     * fromWebService is set.
     */
    private boolean addonsChanged = false;
    private MeterChart meterChart;
    private BalanceRepository balanceRepository;

    /**
     * A balance change only sets a flag. It takes effect on the next onResume through useCache.
     */
    private final BalanceRepository.BalanceListener balanceListener = new BalanceRepository.BalanceListener() {
        @Override
        public void onBalanceChanged() {
            addonsChanged = true;
        }

        @Override
        public void onBalanceError() {
        }
    };

    /**
     * Both host types offer setRightButton but are cast separately; any other host gets no right
     * button.
     */
    private void setupActionBarButton() {
        Runnable onButtonClick = new Runnable() {
            @Override
            public void run() {
                NavigationHelper.openAddonsOverview(getActivity());
            }
        };
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity())
                    .setRightButton(
                            R.drawable.addons_action_bar_img,
                            onButtonClick
                    );
        } else if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity())
                    .setRightButton(
                            R.drawable.addons_action_bar_img,
                            onButtonClick
                    );
        }
    }

    private void setRefreshEnabled(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    private void resetActionBar() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideRightImage();
        } else if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).hideRightImage();
        }
    }

    Button addOnsOverviewButton;

    RelativeLayout addonsEmptyLayout;

    @Override
    public void onTabSelected(int position) {
        addonsRecycler.smoothScrollToPosition(position);
    }

    /**
     * Brings the meter or no-money panel back down into place and slides the add-ons panel down
     * out of view by the swipe layout's height.
     */
    private void hideAddonsLayout() {
        // hideMeterChart clears any running meter animation first, so slideInMeterChart starts
        // from a clean state.
        hideMeterChart();
        slideInMeterChart();
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, swipeRefreshLayout.getHeight());
        animation.setDuration(slideAnimDuration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addonsLayout.setVisibility(View.GONE);
                addonsLayout.clearAnimation();
            }

        });
        // Visibility is set to GONE right away and again at the end of the animation.
        // clearAnimation in onAnimationEnd drops the fill-after offset, so the next
        // showAddonsLayout starts from the layout position.
        addonsLayout.startAnimation(animation);
        addonsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideNoMoneyLayout() {
        if (noMoneyLayout != null) {
            noMoneyLayout.clearAnimation();
            noMoneyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideMeterChart() {
        if (meterChart != null) {
            meterChart.clearAnimation();
            meterChart.setVisibility(View.GONE);
        }
    }

    private void slideOutMeterChart() {
        // Moves the top panel up by the swipe layout's height, e.g. from 0 to -1200 px for a 1200
        // px layout, and fill-after keeps it there. isPassive picks the no-money panel instead of
        // the meter.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -swipeRefreshLayout.getHeight());
        animation.setDuration(slideAnimDuration);
        animation.setFillAfter(true);
        if (getPresenter().isPassive()) {
            noMoneyLayout.startAnimation(animation);
        } else {
            meterChart.startAnimation(animation);
            meterChart.setVisibility(View.VISIBLE);
        }
    }

    private void showAddonGroup(AddonSection group) {
        // A null section, a null current list or an empty list all show the empty layout instead
        // of the recycler.
        if (group == null || group.getCurrent() == null || group.getCurrent().size() <= 0) {
            addonsRecycler.setVisibility(View.GONE);
            addonsEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            addonsRecycler.setVisibility(View.VISIBLE);
            addonsEmptyLayout.setVisibility(View.GONE);
            addonsRecycler.stopScroll();

            // A new layout manager and adapter are created on each call, so the listener and data
            // from a previous section don't carry over.
            addonsRecycler.setLayoutManager(
                    new StickyHeaderLayoutManager());
            addonsAdapter = new AddonsOverviewAdapter(getActivity());
            addonsAdapter.setListener(this);
            addonsRecycler.setAdapter(addonsAdapter);
            addonsAdapter.setData(group);
        }
    }

    private void setupToolbar() {
        if (getActivity() instanceof HomeActivity) {
            configureHomeToolbar((HomeActivity) getActivity());
        } else if (getActivity() instanceof AppbarCommonActivity) {
            configureAppbar((AppbarCommonActivity) getActivity());
        }
    }

    private void configureAppbar(AppbarCommonActivity activity) {
        activity.showToolbar();
        activity.resetToolbarBackground();
        activity.setTopTitle(getString(com.ixvoza.vis.mchat.R.string.app_name));
        activity.setTitleStyle(
                Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
                        "fonts/SourceSansPro/SourceSansPro-Regular.ttf"),
                18);
        activity.setMiddleTitle(null);
        activity.setBottomTitle(null);
        activity.setLeftButton(R.drawable.ic_top_up_black_left_arrow, new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        });
        activity.setRightEnabled(true);
    }

    private void configureHomeToolbar(HomeActivity activity) {
        activity.showToolbar();
        activity.setDefaultLeftButton();
        activity.setTopTitle(getString(com.ixvoza.vis.mchat.R.string.app_name));
        activity.setTitleStyle(
                Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
                        "fonts/SourceSansPro/SourceSansPro-Regular.ttf"),
                18);
        activity.setMiddleText(null);
        activity.setBottomText(null);
        activity.setRightButtonEnabled(true);
    }

    /**
     * Reverse of hideAddonsLayout: the top panel slides up out of view while the add-ons panel
     * slides up from one layout height below into place.
     */
    private void showAddonsLayout() {
        Analytics.trackState("QC:addonsoverview");
        slideOutMeterChart();
        TranslateAnimation animation = new TranslateAnimation(0, 0, swipeRefreshLayout.getHeight(), 0);
        animation.setDuration(slideAnimDuration);
        animation.setFillAfter(true);
        addonsLayout.startAnimation(animation);
        addonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the top panel down from one layout height above into place. Unlike
     * slideOutMeterChart, it also makes the no-money panel visible in passive mode.
     */
    private void slideInMeterChart() {
        final TranslateAnimation animation = new TranslateAnimation(0, 0, -swipeRefreshLayout.getHeight(), 0);
        animation.setDuration(slideAnimDuration);
        animation.setFillAfter(true);
        if (getPresenter().isPassive()) {
            noMoneyLayout.startAnimation(animation);
            noMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            meterChart.startAnimation(animation);
            meterChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof AppCompatActivity) {
            balanceRepository = BalanceRepository.getInstance(((AppCompatActivity) context).getApplication());
            // The listener registered here is removed in onDetach. The null check there covers contexts
            // that aren't AppCompatActivity.
            balanceRepository.addListener(balanceListener);
        }
    }

    @Override
    public void showTutorial() {
        // Hosts other than the two known activity types show no tutorial.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTutorialImage(R.drawable.quick_check_tutorial_image);
        } else if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showGuideImage(R.drawable.quick_check_tutorial_image);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAddonSelected(AddonItem data) {
        // The adapter reports a selection through the listener set in showAddonGroup, and booking
        // is left to the presenter.
        getPresenter().bookAddon(data);
    }

    @Override
    public void hideAllViews() {
        // Assumes onCreateView has already bound all three views.
        meterChart.setVisibility(View.GONE);
        addonsLayout.setVisibility(View.GONE);
        noMoneyLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quick_check_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        swipeRefreshLayout = (CustomSwipeToRefreshLayout) v.findViewById(R.id.quick_check_swipe_layout);
        noMoneyLayout = (RelativeLayout) v.findViewById(R.id.no_money_to_renew_layout);
        meterChart = (MeterChart) v.findViewById(R.id.quick_check_meter_chart);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Must follow the swipeRefreshLayout lookup, since setSwipeDownListener forwards to that
        // view.
        setSwipeDownListener(this);
        addonsLayout = v.findViewById(R.id.addons_layout);
        charHandlerImage = v.findViewById(R.id.char_handler_img);
        addonsRecycler = v.findViewById(R.id.addons_filter_recycler);
        addonsEmptyLayout = v.findViewById(R.id.quick_check_addons_empty_layout);
        addOnsOverviewButton = (Button) v.findViewById(R.id.add_ons_overview_button);
        addOnsOverviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openAddonsOverview(getActivity());
            }
        });
        // When getArguments() is null, fromWebService keeps its field value of false.
        if (getArguments() != null) {
            fromWebService = getArguments().getBoolean("isFromWebService");
        }
        warningTooltipLayout = (RelativeLayout) v.findViewById(R.id.quick_check_warning_tooltip_layout);
        warningTooltipLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isShown also checks every ancestor, so a tap is ignored while a parent of the
                // tooltip is hidden.
                if (warningTooltipLayout.isShown()) {
                    hideWarningTooltip();
                    NavigationHelper.openWarningDetails(getActivity(), null);
                }
            }
        });
        warningMessage = (TextView) v.findViewById(R.id.quick_check_warning_message);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (balanceRepository != null) balanceRepository.removeListener(balanceListener);
    }

    @Override
    public double computeIntervalScale(HashMap<String, Object> result) {
        return 0;
    }

    @Override
    public boolean isFinished(HashMap<String, Object> result) {
        return false;
    }

    @Override
    public void execute(HashMap<String, Object> result) {
    }

    @Override
    public void updateMeterValue(int min, int max) {
        // The meter is set to min without animation first, then animated with meterMinValue, min
        // and max.
        meterChart.setValue(min, false);
        meterChart.animateValue(meterMinValue, min, max);
    }

    @Override
    public void showAddons(List<AddonItem> data) {
        addonsLayout.setVisibility(View.VISIBLE);
        showAddonsLayout();
        setupActionBarButton();
        // Pull-to-refresh stays off while the add-ons panel is up. The handle's click turns it
        // back on, hides the panel and clears the right action-bar image.
        setRefreshEnabled(false);
        // setOnClickListener replaces the previous handler, so repeated calls don't stack click
        // actions.
        charHandlerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetActionBar();
                hideAddonsLayout();
                setRefreshEnabled(true);
            }
        });
    }

    @Override
    public void showMeterData(List<AddonItem> addonsList, MeterChartModel model, boolean animate) {
        // Switches the top area to the meter: the add-ons and no-money panels are hidden and the
        // meter is shown, with the model's first two notes as its segments.
        addonsLayout.setVisibility(View.GONE);
        final ArrayList<MeterNote> chartItems = getPresenter().buildSectionNotes(model);
        int max = model.getRange().getMax();
        int min = model.getRange().getMin();
        meterChart.setMeterChartModel(model);
        // The info circle appears only when the range has width; e.g. min 0, max 500 shows it,
        // while min 500, max 500 hides it.
        meterChart.setInfoCircleVisible(min < max);
        noMoneyLayout.setVisibility(View.GONE);
        meterChart.setVisibility(View.VISIBLE);
        if (animate) {
            // The segments are applied 3000 ms after the intro starts. chartItems is captured at
            // call time, so later model changes don't affect this runnable.
            meterChart.startIntroAnimation(meterMaxValue, meterAnimDuration);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chartItems != null && chartItems.size() > 0) {
                        if (chartItems.get(0) != null && chartItems.get(0).getValue() != null) {
                            meterChart.setSegment(1, chartItems.get(0), true);
                        }
                        if (chartItems.get(1) != null && chartItems.get(1).getValue() != null) {
                            meterChart.setSegment(2, chartItems.get(1), true);
                        }
                    }
                }
            }, 3000L);
        } else {
            // Without animation the same notes become segments 1 and 2 at once; a null note or a
            // note with a null value leaves that segment as it was.
            if (chartItems != null && chartItems.size() > 0) {
                if (chartItems.get(0) != null && chartItems.get(0).getValue() != null) {
                    meterChart.setSegment(1, chartItems.get(0), true);
                }
                if (chartItems.get(1) != null && chartItems.get(1).getValue() != null) {
                    meterChart.setSegment(2, chartItems.get(1), true);
                }
            }
        }
        // The plain list is wrapped in a section titled "All", so it goes through the same empty
        // check and adapter setup as showAddonsList.
        AddonSection filterAddons = new AddonSection("All", addonsList, null);
        showAddonGroup(filterAddons);
    }

    @Override
    public void showAddonsList(AddonSection data) {
        showAddonGroup(data);
    }

    @Override
    public void onRefreshComplete() {
        hideWarningTooltip();
        // Stops the spinner started by the pull gesture and hides the warning tooltip along with
        // it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSwipeDown() {
        // Redraws only once a model with a range is set; before the first showMeterData, a finger
        // lift does nothing.
        if (meterChart != null && meterChart.getMeterChartModel() != null && meterChart.getMeterChartModel().getRange() != null) {
            meterChart.redraw();
        }
    }

    @Override
    public void showNoMoneyMessage(String dataMessage, String unitMessage) {
        noMoneyLayout.setVisibility(View.VISIBLE);
        TextView dataMessageTxt = noMoneyLayout.findViewById(R.id.quick_check_passive_no_money_data_message);
        TextView unitMessageTxt = noMoneyLayout.findViewById(R.id.quick_check_passive_no_money_unit_message);
        TextView tootltip = noMoneyLayout.findViewById(R.id.quick_check_passive_tooltip);
        RelativeLayout titleLayout = noMoneyLayout.findViewById(R.id.quick_check_passive_title_layout);
        ImageView slider = noMoneyLayout.findViewById(R.id.quick_check_passive_state_slider_image);
        // A null message keeps whatever text the view already holds.
        if (dataMessage != null) {
            dataMessageTxt.setText(dataMessage);
        }
        if (unitMessage != null) {
            unitMessageTxt.setText(unitMessage);
        }
        // The tooltip and the title both hide the warning and open warning details; the slider
        // instead asks the presenter to load add-ons.
        tootltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWarningTooltip();
                onTooltipClick();
            }
        });
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWarningTooltip();
                onTooltipClick();
            }
        });
        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadAddons();
            }
        });
    }

    @Override
    public QuickCheckPresenter createPresenter() {
        return new QuickCheckPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideWarningTooltip();
        // INVISIBLE keeps the panel's layout space while it is hidden. In passive mode,
        // hideAddonsLayout below makes it visible again through slideInMeterChart.
        noMoneyLayout.setVisibility(View.INVISIBLE);
        forceRefresh = false;
        // Worked cases: fromWebService false gives true; fromWebService true with addonsChanged
        // false gives false; addonsChanged true gives true either way.
        useCache = !fromWebService || addonsChanged;
        // Every resume starts with the add-ons panel closed and refresh enabled, which undoes any
        // showAddons state from before.
        hideAddonsLayout();
        setRefreshEnabled(true);
        getPresenter().loadQuickCheck(fromWebService, forceRefresh, useCache);
    }

    @Override
    public void onTooltipClick() {
        NavigationHelper.openWarningDetails(getActivity(), null);

    }

    @Override
    public void showWarning(String msg) {
        warningMessage.setText(msg);
        // Starts fully transparent and fades to opaque over 500 ms each time a warning arrives.
        warningTooltipLayout.setAlpha(0);
        warningTooltipLayout.setVisibility(View.VISIBLE);
        warningTooltipLayout.animate().alpha(1.0f).setDuration(500);
    }

    public void loadData() {
        getPresenter().reload();
    }

    @Override
    public void onRefresh() {
        // Same guard as redrawMeterChart, plus active mode only. Reset and redraw run before the
        // reload starts.
        if (!getPresenter().isPassive() && meterChart != null && meterChart.getMeterChartModel() != null
                && meterChart.getMeterChartModel().getRange() != null) {
            meterChart.reset();
            meterChart.redraw();
        }
        // A pull always reloads with all three flags true, unlike onResume, which derives
        // useCache.
        fromWebService = true;
        forceRefresh = true;
        useCache = true;
        setRefreshEnabled(true);
        getPresenter().loadQuickCheck(fromWebService, forceRefresh, useCache);
    }


    @Override
    public void onAddonRemoved(AddonItem item) {
        getPresenter().cancelAddon(item);
    }


    @Override
    public void setAppBarTitle(String appBarTitle) {
        // After the base class sets the title, the toolbar and right button are set up again, as
        // in onActivityCreated.
        super.setAppBarTitle(appBarTitle);
        setupToolbar();
        setupActionBarButton();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        setupActionBarButton();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Android delivers this result before onResume, so clearing fromWebService here makes the
        // following onResume compute useCache as true.
        if (requestCode == NavigationHelper.REQUEST_WARNING_DETAILS && resultCode == Activity.RESULT_OK) {
            fromWebService = false;
        }
    }


    @Override
    public void setSwipeDownListener(CustomSwipeToRefreshLayout.OnSwipeDownListener onSwipeDownListener) {
        // Forwards to swipeRefreshLayout, so it only works after onCreateView has bound that view.
        swipeRefreshLayout.setOnSwipeDownListener(onSwipeDownListener);
    }

    /**
     * Read at the next onResume; onRefresh overwrites it with true.
     */
    public void setFromWebService(boolean fromWebService) {
        this.fromWebService = fromWebService;
    }

    @Override
    public void hideWarningTooltip() {
        warningTooltipLayout.setVisibility(View.GONE);
    }

    @Override
    public void navigateToTopUp() {
        NavigationHelper.openTopUp(getActivity(), null);
    }

    /**
     * No customer is known any more: back to the start screen.
     */
    @Override
    public void showSessionExpired() {
        NavigationHelper.openStartScreen(getActivity(), null);
    }

    @Override
    public void redrawMeterChart() {
        // Redraw needs a model with a range; until showMeterData has set one, the call does
        // nothing.
        if (meterChart != null && meterChart.getMeterChartModel() != null
                && meterChart.getMeterChartModel().getRange() != null) {
            meterChart.redraw();
        }
    }
}
