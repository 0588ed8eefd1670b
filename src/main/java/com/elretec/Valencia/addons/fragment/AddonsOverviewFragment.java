/*
 * Shows the bookable add-ons as tabbed sections under a balance header, acting as the view for an
 * AddonPresenter and as the listener for the list adapter. onViewCreated builds the recycler and
 * adapter, and onResume locks the drawer and asks the presenter to load. The presenter then calls
 * back into showAddons, showBalanceLabels, reloadAddons or openTopUp. Choosing a tab swaps the
 * adapter's section, and item taps go back to the presenter as book or cancel popups. showCategory
 * needs the adapter, which only initRecyclerView creates, so onViewCreated must run first.
 */
package com.elretec.Valencia.addons.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.addon.AddonItem;
import app.addon.AddonListView;
import app.addon.AddonListener;
import app.addon.AddonSection;
import app.addons.overview.AddonsOverviewAdapter;
import app.base.ui.CommonBaseFragment;

import addons.overview.AddonOverviewPresenter;
import addons.overview.AddonPresenter;

import balance2.BalanceManager;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.inbox.overview.ui.ValenciaTabLayout;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import util.NavigationHelper;
import util.StringUtils;

public class AddonsOverviewFragment extends CommonBaseFragment<AddonPresenter> implements AddonListView, AddonListener {

    /**
     * Created in initRecyclerView and null until onViewCreated has run.
     */
    private AddonsOverviewAdapter adapter;

    @Bind(R.id.addons_overview_title)
    TextView title;

    @Bind(R.id.common_toolbar_title_middle)
    TextView middleLabel;

    @Bind(R.id.common_toolbar_title_bottom)
    TextView bottomLabel;

    @Bind(R.id.addons_overview_tab_layout)
    ValenciaTabLayout valenciaTabLayout;

    @Bind(R.id.addons_recycler)
    RecyclerView recyclerView;

    @Bind(R.id.addons_empty_state_layout)
    LinearLayout emptyStateLayout;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_addons_overview_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer stays locked while this screen is up. onPause unlocks it, so keep the two calls
        // paired.
        setDrawerLocked(true);
        // Loads on every resume, not only on first creation, so coming back to the screen
        // refreshes the list.
        getPresenter().loadAddons();
    }

    @Override
    public AddonPresenter createPresenter() {
        return new AddonOverviewPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when getActivity() is an AppbarCommonActivity; otherwise nothing happens.
        if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.addon_overview_bar_title));
        }
    }

    @Override
    public void onAddonRemoved(AddonItem addonItem) {
       getPresenter().showCancelPopup(addonItem);
    }



    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        adapter =  new AddonsOverviewAdapter(getActivity());
        // The fragment itself takes item callbacks, which arrive as onAddonSelected and
        // onAddonRemoved.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showCategory(AddonSection data) {
        adapter.setData(data);
        // Resets the scroll so a newly chosen section starts at its top instead of keeping the
        // previous section's offset.
        recyclerView.scrollToPosition(0);
    }


    @Override
    public void onAddonSelected(AddonItem addonItem) {
        getPresenter().showBookPopup(addonItem);
    }

    @Override
    public void reloadAddons() {
      // Inside HomeActivity the screen is replaced by a new instance, with 3 passed as
      // showFragment's second argument, and that instance loads through its own onResume; in any
      // other host the presenter reloads in place.
      if(getActivity() instanceof HomeActivity) {
          ((HomeActivity) getActivity()).showFragment(new AddonsOverviewFragment(),3);
      }else{
          getPresenter().loadAddons();
      }
    }



    @Override
    public void showBalanceLabels() {

        final String balanceLabel = BalanceManager.getInstance().getBalanceLabel();
        final String increaseLabel = BalanceManager.getInstance().getIncreaseLabel();
        // An empty balance label hides the whole header, title included; the increase label is
        // only looked at when a balance label exists.
        if (StringUtils.isEmpty(balanceLabel)) {
            title.setVisibility(View.GONE);
            middleLabel.setVisibility(View.GONE);
            bottomLabel.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            setMiddleLabel(balanceLabel);
            // Bonus text is the increase label, a space, then the balance_bonus string; for
            // example, an increase of "5" gives "5 " followed by that string. An empty increase
            // yields "", which setBottomLabel hides.
            setBottomLabel(StringUtils.isEmpty(increaseLabel) ? "" : increaseLabel + " " + getString(R.string.balance_bonus));
            // A pending item colours the balance with a fixed hex colour; otherwise the main
            // balance colour resource is used.
            middleLabel.setTextColor(BalanceManager.getInstance().hasPendingItem() ? Color.parseColor("#ec6957") : getResources().getColor(R.color.main_balance_color));
        }
        
    }

    @Override
    public void openTopUp() {
        Bundle args = new Bundle();
        // Flag passed to the top-up screen so it knows it was opened from the add-ons flow.
        args.putBoolean("isComingFromAddonToTopup", true);
        NavigationHelper.openTopUp(getActivity(), args);
    }

    @Override
    public void onPause() {
        // Unlocks the drawer before the base pause runs, mirroring the lock in onResume.
        setDrawerLocked(false);
        super.onPause();
    }

    private void setBottomLabel(String label) {
        // Null or empty text hides the label instead of leaving blank space in the header.
        if (label == null || TextUtils.isEmpty(label)) {
            bottomLabel.setVisibility(View.GONE);
        } else {
            bottomLabel.setVisibility(View.VISIBLE);
            bottomLabel.setText(label);
        }
    }

    private void setMiddleLabel(String label) {
        // Same rule as setBottomLabel, applied to the balance line.
        if (label == null || TextUtils.isEmpty(label)) {
            middleLabel.setVisibility(View.GONE);
        } else {
            middleLabel.setVisibility(View.VISIBLE);
            middleLabel.setText(label);
        }
    }


    @Override
    public void showAddons(List<AddonSection> sections) {



        // With no sections only the empty state is shown and the tabs and list are left as they
        // were; otherwise sections.get(0) below is valid.
        if(sections.size() == 0){
            emptyStateLayout.setVisibility(View.VISIBLE);
        }else {
            emptyStateLayout.setVisibility(View.GONE);
            ArrayList<String> titles = new ArrayList<>();
            // Titles are collected in section order, so tab position i maps to sections.get(i) in
            // the listener.
            for (AddonSection section : sections) {
                titles.add(section.getTitle());
            }

            valenciaTabLayout.setTitles(titles);

            // Visibility is set by title text, not by position.
            for (int i = 0; i < titles.size(); i++) {
                valenciaTabLayout.setTabVisible(titles.get(i), true);
            }

            valenciaTabLayout.setOnTabSelectedListener(new ValenciaTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(View view, int position) {
                    updateTabStyle(view, true, Color.WHITE);
                    // The listener captures this call's sections list, so positions index the list
                    // from the latest showAddons call.
                    showCategory(sections.get(position));
                }

                @Override
                public void onTabUnselected(View view) {
                    updateTabStyle(view, false, Color.parseColor("#434141"));
                }
            });
            // Shows the first section directly through showCategory, without going through
            // updateTabStyle.
            showCategory(sections.get(0));
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Scrolls the list to an item position; unlike showCategory, it leaves the adapter's
        // section unchanged.
        recyclerView.smoothScrollToPosition(position);
    }

    private void updateTabStyle(View view, boolean selected, int color) {
        // Each tab view must be a TextView, or this cast throws ClassCastException.
        final TextView tab = (TextView) view;
        tab.setSelected(selected);
        tab.setTextColor(color);
    }
}
