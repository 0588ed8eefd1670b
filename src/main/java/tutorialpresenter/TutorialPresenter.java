package tutorialpresenter;

import androidx.viewpager.widget.ViewPager;

import presenter.BasePresenter;

import tutorialview.TutorialView;

/**
 * The tutorial: its pages, and where it leads by the user state it was opened with (1 a user of
 * the app's tariff, 2 wrong SIM, 4 prepaid user who skipped the offer, 5 pending conversion,
 * 6 contract customer).
 */
public abstract class TutorialPresenter extends BasePresenter<TutorialView> {

    public abstract String getSkipButtonText(int userState);

    public abstract void onSkipClicked(boolean userDiy, int userState);

    /**
     * Back: the previous page, or the tutorial closes on the first one.
     */
    public abstract void onFinishRequested(ViewPager viewPager);
}
