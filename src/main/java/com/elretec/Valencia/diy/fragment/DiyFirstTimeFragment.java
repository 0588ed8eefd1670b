/*
 * Fragment for configuring a do-it-yourself package on a bar chart. It creates a
 * DiyBookingController as its presenter, which drives the screen through DiyView calls such as
 * setBars, showPrice, showDiscount and finishActivity; moving a bar calls back into the
 * presenter's refresh. The toolbar is set up differently when the host is an AppbarCommonActivity
 * or a HomeActivity, and many methods do nothing for other hosts. The returningUser flag comes
 * from the fragment arguments in onCreate or from setReturningUser.
 */
package com.elretec.Valencia.diy.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;

import chartmodel.BarEntry;
import chartmodel.BarValueChangedListener;
import app.base.ui.BaseActivity;
import app.base.ui.CommonBaseFragment;
import app.presenter2.DiyBookingController;
import app.presenter2.DiyPresenter;
import app.usage.history.DiyView;

import butterknife.Bind;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;

import java.util.List;

import vsse.diychart.DiyBarChart;

import util.NavigationHelper;

public class DiyFirstTimeFragment extends CommonBaseFragment<DiyPresenter> implements
    DiyView {

  /**
   * Defaults to false, and onCreate only overrides it when arguments exist. The host's dialog flag
   * is synced from it only in onCreate, so a later setReturningUser call does not reach the
   * activity.
   */
  private boolean returningUser;

  @Bind(de.vodafone.callyaflex.R.id.diy_package_price) TextView priceTxt;
  @Bind(de.vodafone.callyaflex.R.id.diy_discount_text) TextView discountTxt;
  @Bind(de.vodafone.callyaflex.R.id.diy_discount_over_line) View discountOverline;
  @Bind(de.vodafone.callyaflex.R.id.diy_package_cycle_duration) TextView cycleDurationTxt;
  @Bind(de.vodafone.callyaflex.R.id.diy_package_start_date) TextView startDateTxt;
  @Bind(de.vodafone.callyaflex.R.id.diy_chart) DiyBarChart diyBarChart;

  /**
   * Casts the host to BaseActivity without a check, so this fragment must be attached to a
   * BaseActivity subclass when onCreate runs.
   */
  private void syncReturningUser() {
    ((BaseActivity) getActivity()).setDialogShowing(returningUser);
  }

  private void setupBarChartListener() {
    // Any bar move asks the presenter to refresh; the listener ignores the position and both the
    // old and new values.
    diyBarChart.setOnBarValueChangedListener(new BarValueChangedListener() {

      @Override public void onBarValueChanged(int position, int oldValue, int newValue) {
        getPresenter().refresh();
      }
    });
  }

  /**
   * Used when the host is a HomeActivity. Unlike configureAppbar, it installs no right button;
   * showProgress, hideProgress and clearPlans set that up on a HomeActivity.
   */
  private void configureHomeAppbar(HomeActivity activity) {
    activity.showToolbar();
    activity.setDefaultLeftButton();
    activity.setTopTitle(getString(com.ixvoza.vis.mchat.R.string.app_name));
    // Loads the typeface from the application assets on every call at size 18; createFromAsset
    // throws if the asset is missing.
    activity.setTitleStyle(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
        "fonts/SourceSansPro/SourceSansPro-Regular.ttf"), 18);
    activity.setMiddleText(null);
    activity.setBottomText(null);
  }

  /**
   * While loading on a HomeActivity, the check button is installed but disabled, so it cannot
   * start another load until hideProgress enables it.
   */
  @Override public void showProgress() {
    if (!(getActivity() instanceof HomeActivity))
      return;
    HomeActivity activity = (HomeActivity) getActivity();
    activity.setDefaultLeftButton();
    activity.setRightButton(de.vodafone.callyaflex.R.drawable.check_mark_selector, new Runnable() {
      @Override public void run() {
        getPresenter().startLoading();
      }
    });
    activity.setRightButtonEnabled(false);
  }

  /**
   * Enables the check button and replaces the left button with a cancel icon that stops loading;
   * other hosts are left unchanged.
   */
  @Override public void hideProgress() {
    if (!(getActivity() instanceof HomeActivity))
      return;
    HomeActivity activity = (HomeActivity) getActivity();
    activity.setLeftButton(de.vodafone.callyaflex.R.drawable.cancel, new Runnable() {
      @Override public void run() {
        getPresenter().stopLoading();
      }
    });
    activity.setRightButtonEnabled(true);
  }

  @Override public boolean isDataAvailable() {
    return false;
  }

@Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      // The key is a fully qualified string. A missing bundle or missing key leaves returningUser
      // false.
      if (getArguments() != null) {
          returningUser = getArguments().getBoolean("com.elretec.Valencia.diy.fragment.returning_user", false);
      }

    // Runs after the flag is read, so the host's dialog state matches the value from the
    // arguments.
    syncReturningUser();
  }

  @Override public void showPrice(String price) {
    priceTxt.setText(price);
  }

  /**
   * Delegates to the chart for the bar at position.
   */
  @Override public int getSelectedIndex(int position) {
    return diyBarChart.getSelectedIndex(position);
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void setBars(List<BarEntry> list) {
    diyBarChart.setData(list);
  }

  @Override
  public void clearPlans() {
        // Reinstalls the check button that starts loading. Only on a HomeActivity is it also
        // disabled; on an AppbarCommonActivity its enabled state is left as it was.
        if(getActivity() instanceof AppbarCommonActivity){
           ((AppbarCommonActivity) getActivity()).setRightButton(de.vodafone.callyaflex.R.drawable.check_mark_selector, new Runnable() {
                @Override
                public void run() {
                    getPresenter().startLoading();
                }
            });
        }else  if(getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).setRightButton(de.vodafone.callyaflex.R.drawable.check_mark_selector, new Runnable() {
                @Override
                public void run() {
                    getPresenter().startLoading();
                }
            });
            ((HomeActivity) getActivity()).setRightButtonEnabled(false);
        }
  }

  /**
   * This flag also picks the analytics event and the finishActivity branch.
   */
  @Override public boolean isReturningUser() {
    return returningUser;
  }

  /**
   * A HomeActivity shows the quick check in place. Any other host navigates to home instead.
   */
  @Override public void openQuickCheck() {
      if(getActivity() instanceof HomeActivity) {
          ((HomeActivity) getActivity()).showFragment(new QuickCheckFragment(), 0);
      }
      else
          NavigationHelper.navigateToHome(getActivity());
  }

  @Override public void showStartDate(String date) {
    startDateTxt.setText(date);
  }

  @Override public void setSelectedIndex(int position, int index) {
    diyBarChart.setBarIndex(position, index);
  }

  @Override public void hideDiscount() {
    // Undoes showDiscount. The discount text stays INVISIBLE and keeps its layout space, while the
    // overline becomes GONE.
    discountTxt.setVisibility(View.INVISIBLE);
    discountOverline.setVisibility(View.GONE);
    priceTxt.setTextColor(Color.parseColor("#434141"));
  }

  @Override
    public void onPause() {
        // Releases the drawer lock set in onResume before the fragment pauses.
        setDrawerLocked(false);
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return de.vodafone.callyaflex.R.layout.fragment_diy_layout;
    }

    /**
     * Shows the message and its overline and changes the price colour, so the original price
     * appears struck.
     */
    @Override public void showDiscount(String message) {
        discountTxt.setVisibility(View.VISIBLE);
        discountTxt.setText(message);
        discountOverline.setVisibility(View.VISIBLE);

        priceTxt.setTextColor(Color.parseColor("#d1d1d1"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timed event name depends on isReturningUser. The drawer lock here is paired with the
        // unlock in onPause.
        Analytics.trackTimedEvent(isReturningUser()? "DIY:DIY_Configuration" : "DIY:first_time_DIY");
        setDrawerLocked(true);
    }

    @Override public void showCycleDuration(String duration) {
    cycleDurationTxt.setText(duration);
  }

  @Override public void setChartVisible(boolean visible) {
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Attached on every view creation, so a recreated view gets its own listener.
    setupBarChartListener();
  }

  @Override public void onBackPressed() {

    // On an AppbarCommonActivity, back shows the setup guide image again; other hosts get no
    // action here.
    if(getActivity() instanceof AppbarCommonActivity) {
        ((AppbarCommonActivity) getActivity()).showGuideImage(de.vodafone.callyaflex.R.drawable.diy_setup);
    }
}

  @Override public DiyPresenter createPresenter() {
    return new DiyBookingController();
  }

  /**
   * Releases the presenter. finishActivity calls this for a first-time user whose guide image is
   * still showing.
   */
  public void requestNextStep() {
    getPresenter().release();
  }

  public void setReturningUser(boolean returningUser) {
    this.returningUser = returningUser;
  }

  /**
   * Called from onActivityCreated with the host activity. Besides title and style, it installs the
   * check button that starts loading.
   */
  protected void configureAppbar(AppbarCommonActivity presenter) {
    presenter.showToolbar();
    presenter.resetToolbarBackground();
    presenter.setTopTitle(getString(com.ixvoza.vis.mchat.R.string.app_name));
    presenter.setTitleStyle(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),
        "fonts/SourceSansPro/SourceSansPro-Regular.ttf"), 18);
    presenter.setMiddleTitle(null);
    presenter.setBottomTitle(null);

    presenter.setRightButton(de.vodafone.callyaflex.R.drawable.check_mark_selector, new Runnable() {
      @Override public void run() {
        getPresenter().startLoading();
      }
    });
  }


  @Override public void showError(String error) {
    // After the base error handling, the right image is hidden on either host type. A HomeActivity
    // also gets its default left button back in place of the cancel button from hideProgress.
    super.showError(error);

    if(getActivity() instanceof  AppbarCommonActivity)
        ((AppbarCommonActivity)getActivity()).hideRightImage();
    else if(getActivity() instanceof  HomeActivity){
        ((HomeActivity)getActivity()).hideRightImage();
        ((HomeActivity)getActivity()).setDefaultLeftButton();
    }
  }

  @Override public void finishActivity() {
    // The checks run in order. A returning user whose presenter reports a changed selection stops
    // loading and stays. Otherwise an AppbarCommonActivity finishes for a returning user; for a
    // first-time user with the guide image visible it releases the presenter and hides the image.
    // A HomeActivity shows the quick check, and any other host finishes. Example: a first-time
    // user on an AppbarCommonActivity whose guide image is already hidden gets no action.
    if(isReturningUser() && !getPresenter().hasUnchangedSelection()) {
      getPresenter().stopLoading();
      return;
    }
    if(getActivity() instanceof AppbarCommonActivity ) {
        if(isReturningUser()) {
            super.finishActivity();
        }else if(!((AppbarCommonActivity) getActivity()).isGuideImageHidden()){
            requestNextStep();
            ((AppbarCommonActivity) getActivity()).hideGuideImage();
        }
    }else if(getActivity() instanceof HomeActivity) {
        ((HomeActivity) getActivity()).showQuickCheck();
    }else{
        super.finishActivity();
    }
  }

  @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Toolbar setup waits for onActivityCreated so the host activity exists; which setup runs
        // depends on the host type.
        if(getActivity() instanceof AppbarCommonActivity)
          configureAppbar((AppbarCommonActivity) getActivity());
        else if(getActivity() instanceof  HomeActivity)
          configureHomeAppbar((HomeActivity) getActivity());
    }
}
