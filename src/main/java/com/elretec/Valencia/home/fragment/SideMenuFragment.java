/*
 * Builds the app's side menu: a five-entry list, top-up, settings and help controls, and a main
 * and bonus balance line. Every click goes to the host activity through SideMenuListener. The list
 * and its adapter are rebuilt on each onResume. An inbox broadcast receiver is registered there
 * and unregistered in onPause; while registered, each broadcast swaps the inbox entry's icon
 * according to whether InboxManager reports expiring messages. Balance text is pushed in from
 * outside through the setters, which need onCreateView to have run first.
 */
package com.elretec.Valencia.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elretec.Valencia.core.app.BaseApplication;

import de.vodafone.callyaflex.R;

import app.sidemenu.SideMenuAdapter;
import menu.SideMenuItem;

import app.inbox2.InboxManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import util.StringUtils;

public class SideMenuFragment extends Fragment {

    public static int selectedPosition = -1;

    private View rootView;
    private ListView listView;
    private Button topUpButton;
    private ImageView settingsImage;
    private ImageView helpImage;
    private TextView mainBalanceText;
    private TextView bonusBalanceText;

    private SideMenuAdapter adapter;
    private SideMenuListener listener;

    /**
     * Active only between onResume and onPause; each broadcast re-reads the inbox state instead of
     * reading data from the intent.
     */
    private final BroadcastReceiver inboxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            refreshInboxItem();
        }
    };

    public interface SideMenuListener {
        public void onMenuItemClicked(int position);

        public void onTopUpClicked();

        public void onSettingsClicked();

        public void onHelpClicked();
    }


    /**
     * The order here sets the positions passed to onMenuItemClicked and the index that
     * refreshInboxItem patches: 0 quick check, 1 tariff, 2 inbox, 3 add-ons, 4 history. Only the
     * inbox icon varies, and it is chosen from the expiring-messages state at build time.
     */
    private ArrayList<SideMenuItem> createMenuItems() {
        final ArrayList<SideMenuItem> items = new ArrayList<>();

        items.add(new SideMenuItem(R.string.side_menu_quick_check, R.drawable.quick_check_img));
        items.add(new SideMenuItem(R.string.side_menu_tariff_diy, R.drawable.tariff_diy_img));
        if (InboxManager.getInstance().hasExpiringMessages()) {
            items.add(new SideMenuItem(R.string.side_menu_inbox, R.drawable.inbox_img));
        } else {
            items.add(new SideMenuItem(R.string.side_menu_inbox, R.drawable.ic_inbox_empty));
        }
        items.add(new SideMenuItem(R.string.side_menu_add_ons, R.drawable.addons_side_menue_img));
        items.add(new SideMenuItem(R.string.side_menu_history, R.drawable.history_img));
        return items;
    }

    /**
     * Changes the icon of item 2 in place, so that index must match the inbox entry's position in
     * createMenuItems. notifyDataSetChanged makes the ListView redraw the changed row.
     */
    private void refreshInboxItem() {
        if (InboxManager.getInstance().hasExpiringMessages()) {
            ((SideMenuItem) adapter.getItem(2)).setImageRes(R.drawable.inbox_img);
        } else {
            ((SideMenuItem) adapter.getItem(2)).setImageRes(R.drawable.ic_inbox_empty);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_side_menu, container, false);

        // The host activity must implement SideMenuListener or this cast throws
        // ClassCastException; every click handler below uses this listener.
        listener = (SideMenuListener) getActivity();

        listView = (ListView) rootView.findViewById(R.id.side_menu_list_items);

        topUpButton = (Button) rootView.findViewById(R.id.side_menu_top_up_btn);
        topUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onTopUpClicked();
            }
        });

        settingsImage = (ImageView) rootView.findViewById(R.id.side_menu_settings_img);
        settingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onSettingsClicked();
            }
        });

        helpImage = (ImageView) rootView.findViewById(R.id.side_menu_help_img);
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onHelpClicked();
            }
        });

        mainBalanceText = (TextView) rootView.findViewById(R.id.side_menu_main_balance_title);

        bonusBalanceText = (TextView) rootView.findViewById(R.id.side_menu_bonus_balance_title);
        // The bonus line stays hidden until setBonusBalance gets usable values.
        bonusBalanceText.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        InboxManager.getInstance().unregisterReceiver(inboxReceiver);
    }

    public void setBonusBalance(String bonusBalance, String bonusRemTime) {
        // Hidden when bonusBalance is null or empty or bonusRemTime is null. Otherwise only
        // bonusRemTime reaches the text: "3 days" becomes "3 days " followed by the balance_bonus
        // string. An empty bonusRemTime shows the line with empty text.
        if (bonusBalance == null || StringUtils.isNullOrEmpty(bonusBalance) || bonusRemTime == null) {
            bonusBalanceText.setVisibility(View.GONE);
        } else {
            bonusBalanceText.setVisibility(View.VISIBLE);
            String remainingTimeResult = StringUtils.isNullOrEmpty(bonusRemTime) ? "" :
                    (bonusRemTime + " " + StringUtils.getString(R.string.balance_bonus));
            bonusBalanceText.setText(remainingTimeResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        InboxManager.getInstance().registerReceiver(inboxReceiver);
        createMenuItems();
        // A fresh adapter on each resume picks up the current inbox icon without waiting for a
        // broadcast.
        adapter = new SideMenuAdapter(getActivity(), createMenuItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                listener.onMenuItemClicked(position);
            }
        });

        topUpButton.setText(StringUtils.getString(R.string.side_menu_top_up_btn));
    }

    /**
     * Shares mainBalanceText with setMainBalance, so whichever runs last sets the text and color.
     * Null hides the line; an error is shown in red.
     */
    public void setMainBalanceError(String errorString) {
        if (errorString != null) {
            mainBalanceText.setVisibility(View.VISIBLE);
            mainBalanceText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.red));
            mainBalanceText.setText(errorString);
        } else {
            mainBalanceText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null balance restores the normal balance color, which matters after
     * setMainBalanceError has turned the line red.
     */
    public void setMainBalance(String balanceString) {
        if (balanceString != null) {
            mainBalanceText.setVisibility(View.VISIBLE);
            mainBalanceText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.main_balance_color));
            mainBalanceText.setText(balanceString);
        } else {
            mainBalanceText.setVisibility(View.GONE);
        }
    }
}
