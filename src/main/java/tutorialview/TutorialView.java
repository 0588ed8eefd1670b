package tutorialview;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.ui.ContentStateView;

/**
 * The tutorial pager. The fragment's arguments hold "userDIY" and "currentUserState"; its child
 * fragment manager holds the pages.
 */
public interface TutorialView extends ContentStateView {

    void setupPager(FragmentPagerAdapter adapter);

    void closeTutorial();

    Bundle getArguments();

    FragmentManager getChildFragmentManager();
}
