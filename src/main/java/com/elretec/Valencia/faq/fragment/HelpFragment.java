/*
 * Shows the help screen: chat, click-to-call and hotline buttons above a list of help links read
 * from the session. onCreateView sets the button texts and listeners, fills the list and sizes it
 * to its content. The presenter then calls back through the HelpView methods to switch button
 * visibility and to show loading or availability. On API 23 and above, a chat tap first goes
 * through the overlay-permission check before chat availability is requested. When that check
 * opens the settings screen, the answer comes back through onActivityResult. The fragment is the
 * click listener for all three HelpStatusButtons.
 */
package com.elretec.Valencia.faq.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import app.base.ui.CommonBaseFragment;

import app.catalog.ProductLink;

import de.vodafone.callyaflex.R;

import app.faq.FaqAdapter;

import app.help.HelpPresenter;

import app.help.view.HelpView;

import java.util.ArrayList;

import account.PublicUserInfo;

import session.Session;

import util.DeviceTypeUtils;
import util.NavigationHelper;

public class HelpFragment extends CommonBaseFragment<HelpPresenter> implements HelpView, HelpStatusButton.OnButtonClickListener {

    @Bind(R.id.help_chat_button)
    HelpStatusButton chat;

    @Bind(R.id.help_c2c_button)
    HelpStatusButton call;

    @Bind(R.id.help_chat_sep)
    View sep;

    @Bind(R.id.help_c2c_PU_button)
    HelpStatusButton puUserCall;

    @Bind(R.id.faq_overview_help)
    TextView supportSectionTitle;

    @Bind(R.id.help_list_items)
    ListView helpItemsList;

    @Bind(R.id.sep_above_chat_button)
    View sepAboveChatButton;

    @Bind(R.id.sep_below_chat_button)
    View sepBelowChatButton;

    private FaqAdapter helpAdapter;

    private PublicUserInfo publicUser;

    private ArrayList<ProductLink> helpItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be set when
        // the superclass returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getResources().getString(R.string.help_screen_title));
        }

        chat.setButtonText(getString(R.string.help_chat_button));
        call.setButtonText(getString(R.string.help_click_call_button));
        puUserCall.setButtonText(getString((R.string.help_click_public_user_call_button)));

        chat.setOnButtonClickListener(this);
        call.setOnButtonClickListener(this);
        puUserCall.setOnButtonClickListener(this);

        // Starts from an empty list, so the adapter and the click handler always have a non-null
        // list, even without session data.
        helpItems = new ArrayList<>();

        // Every level of the session chain is checked for null, and the session list is used only
        // when it has at least one item.
        if ((Session.getInstance() != null)
                && (Session.getInstance().getData() != null)
                && (Session.getInstance().getData().getHelpItems() != null)
                && (Session.getInstance().getData().getHelpItems().size() > 0)) {
            helpItems = Session.getInstance().getData().getHelpItems();
        }

        helpAdapter = new FaqAdapter(getActivity(), helpItems);
        helpItemsList.setAdapter(helpAdapter);

        // the list is sized to its content, so it must not scroll on its own
        helpItemsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Swallowing only ACTION_MOVE stops the list from scrolling, while the down and up
                // events still pass through, so item clicks keep working.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Must run after setAdapter, because it measures the rows through listView.getAdapter()
        // and returns early when there is no adapter.
        setListHeightToContent(helpItemsList);

        helpItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes helpItems, the same list the adapter shows. Tablets get each
                // item's tablet URL and other devices get its phone URL.
                NavigationHelper.openUrl(getActivity(), "faqURLClick", R.string.help_screen_title, DeviceTypeUtils.isTablet() ? helpItems.get(i).getUrl().getTabletUrl() : helpItems.get(i).getUrl().getPhoneUrl());
            }
        });

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_help;
    }

    @Override
    public HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    @Override
    public void hideUserInfo() {
        supportSectionTitle.setText(getString(R.string.help_description));
        chat.setVisibility(View.VISIBLE);
        sep.setVisibility(View.GONE);

        sepAboveChatButton.setVisibility(View.GONE);
        sepBelowChatButton.setVisibility(View.GONE);
        call.setVisibility(View.GONE);
        puUserCall.setVisibility(View.GONE);
    }

    @Override
    public void showUserInfo(PublicUserInfo publicUser) {
        this.publicUser = publicUser;

        supportSectionTitle.setText(getString(R.string.help_description_public_user));

        if (this.publicUser != null) {
            chat.setVisibility(View.GONE);
            sep.setVisibility(View.GONE);

            sepAboveChatButton.setVisibility(View.GONE);
            sepBelowChatButton.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            puUserCall.setVisibility(View.VISIBLE);
        } else {
            chat.setVisibility(View.GONE);
            sep.setVisibility(View.GONE);

            sepAboveChatButton.setVisibility(View.GONE);
            sepBelowChatButton.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            puUserCall.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // HelpStatusButton passes itself, not its inner button, as the source, so the ids here are
        // the ones the three buttons have in the fragment layout.
        switch (v.getId()) {
            case R.id.help_chat_button:
                // On API 23 and above, the loading state is shown before the permission check,
                // because the check may leave the screen for the settings page. Below API 23,
                // requestOverlayPermission would do nothing, so availability is requested
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showChatLoading();
                    requestOverlayPermission();
                } else {
                    getPresenter().requestChatAvailability();
                }
                break;

            case R.id.help_c2c_button:
                getPresenter().requestPhoneAvailability();
                break;

            case R.id.help_c2c_PU_button:
                // publicUser is set only in showUserInfo, and this button is visible only
                // when it was non-null.
                getPresenter().openLink(publicUser.getHotlineLink());
                break;
        }
    }

    /**
     * Without overlay permission, this opens the settings screen for this package under request
     * code 7175, and the result returns through onActivityResult. With permission, it asks for chat availability
     * straight away. Below API 23 it does nothing.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 7175);
            } else {
                getPresenter().requestChatAvailability();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7175) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    getPresenter().requestChatAvailability();
                } else {
                    chat.hideLoading();
                }
            }
        }
    }

    @Override
    public void showChatLoading() {
        chat.showLoading();
    }

    @Override
    public void showChatAvailability(boolean available, int reason) {
        chat.hideLoading();
        chat.setStatus(available ? HelpStatusButton.STATUS_AVAILABLE : HelpStatusButton.STATUS_OFFLINE);
    }

    @Override
    public void showCallLoading() {
        call.showLoading();
    }

    @Override
    public void showCallAvailability(boolean available, int reason) {
        call.hideLoading();
        call.setStatus(available ? HelpStatusButton.STATUS_AVAILABLE : HelpStatusButton.STATUS_OFFLINE);
    }

    /**
     * Gives a ListView a fixed height equal to all its rows plus the dividers between them, so the
     * whole list shows at once. Each row is measured with unspecified size specs. With 3 rows of
     * 48 px and a 1 px divider, the height is 144 + 2 = 146. With no rows, Math.max keeps the
     * divider term at 0, so the height is 0. The list must already have layout params, which it
     * gets from the inflated layout.
     */
    public void setListHeightToContent(ListView listView) {

        ListAdapter myListAdapter = listView.getAdapter();

        if (myListAdapter == null)
            return;

        // sum the measured heights of all items
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // add the dividers and apply the total height to the list
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, myListAdapter
                .getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
