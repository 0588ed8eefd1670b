package com.elretec.Valencia.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elretec.Valencia.history.main.ui.HistoryMainFragment;
import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import testsupport.AppDriver;
import util.NavigationHelper;

/**
 * Test plumbing of the history screens: opens them from the home screen's side menu as a user
 * does, and reads what they show.
 */
public final class HistoryScreens {

    private HistoryScreens() {
    }

    /** Opens the home screen as the app routes there, then "History" in its side menu. */
    public static HomeActivity openHistory() {
        NavigationHelper.openHome(RuntimeEnvironment.getApplication());
        HomeActivity home = AppDriver.follow();
        home.findViewById(R.id.home_toolbar_left_img).performClick();
        ListView menu = home.findViewById(R.id.side_menu_list_items);
        AppDriver.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 4);
        menu.performItemClick(menu.getChildAt(4), 4, menu.getAdapter().getItemId(4));
        AppDriver.idleUntil(() -> child(home, Fragment.class) != null);
        return home;
    }

    /** The shown child screen of the history container of the given type, or null. */
    public static <F extends Fragment> F child(HomeActivity home, Class<F> type) {
        Fragment content = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        if (!(content instanceof HistoryMainFragment) || !content.isAdded()) {
            return null;
        }
        for (Fragment fragment : content.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
