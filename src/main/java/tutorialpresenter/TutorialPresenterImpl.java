/*
 * Drives the tutorial fragment. onStart reads currentUserState from the arguments and sets up a
 * pager whose only page depends on that state. The skip text depends on the state, and skipping
 * hands the DIY flag and state to NavigationHelper. Back steps through the pages before it closes.
 * onSkipClicked casts the view to Fragment, so the view has to be one.
 */
package tutorialpresenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elretec.Valencia.unregistered_valencia_sim.fragment.RegisteredValenciaSimFragment;
import com.elretec.Valencia.unregistered_valencia_sim.fragment.UnRegisteredValenciaSimFragment;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;
import util.StringUtils;

public class TutorialPresenterImpl extends TutorialPresenter {

    /**
     * The user state of a SIM that is not the provider's.
     */
    private static final int STATE_WRONG_SIM = 2;

    @Override
    public void onStart() {
        // getInt gives 0 when the key is missing, which leads to the registered-SIM page.
        final int userState = getView().getArguments().getInt("currentUserState");
        // The last page tells a registered SIM from one that is not.
        getView().setupPager(new FragmentPagerAdapter(getView().getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Only state 2 gets the unregistered page; every other state, 0 included, gets the
                // registered one.
                return userState == STATE_WRONG_SIM ? new UnRegisteredValenciaSimFragment()
                        : new RegisteredValenciaSimFragment();
            }

            @Override
            public int getCount() {
                // With a single page getCurrentItem stays 0, so back closes the tutorial at once.
                return 1;
            }
        });
    }

    @Override
    public String getSkipButtonText(int userState) {
        // State 1 shows the skip text; every other state shows the close text.
        return StringUtils.getString(userState == 1 ? R.string.tutorial_skip_button_title
                : R.string.tutorial_close_button_title);
    }

    @Override
    public void onSkipClicked(boolean userDiy, int userState) {
        NavigationHelper.finishTutorial((Fragment) getView(), userDiy, userState);
    }

    @Override
    public void onFinishRequested(ViewPager viewPager) {
        // A null pager also closes the tutorial instead of failing.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            getView().closeTutorial();
        }
    }
}
