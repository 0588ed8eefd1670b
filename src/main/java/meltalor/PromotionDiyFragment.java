/*
 * Shows a promotion offer as a first-time DIY screen, driven by a PromotionDiyController built
 * from the inbox message and offer info in the fragment arguments. onCreate sets up the app bar
 * according to the host. An AppbarCommonActivity gets the parent's bar plus a back arrow that
 * finishes the activity. A HomeActivity gets a toolbar whose check mark starts the presenter's
 * loading. showError applies the same setup again and hides the right image, and setChartVisible
 * toggles that image only under an AppbarCommonActivity.
 */
package meltalor;

import android.graphics.Typeface;
import android.os.Bundle;

import app.base.ui.BaseActivity;
import app.inbox2.InboxMessage;
import app.presenter2.DiyPresenter;
import app.presenter2.PromotionDiyController;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import loan.PromotionOfferRequest;

public class PromotionDiyFragment extends DiyFirstTimeFragment {

    /**
     * Set in createPresenter from the arguments; both stay null when there are no arguments and
     * reach the controller as null.
     */
    InboxMessage message;
    PromotionOfferRequest offerInfo;

    private void configureHomeAppbar(HomeActivity activity) {
        activity.showToolbar();
        // Tapping the check mark starts loading through the presenter, but the call below leaves
        // the button disabled at first.
        activity.setRightButton(R.drawable.check_mark_selector, new Runnable() {
            @Override
            public void run() {

                getPresenter().startLoading();
            }
        });
        activity.setDefaultLeftButton();
        activity.setRightButtonEnabled(false);
        // The title comes from another module's resource class, not this app's R.
        activity.setTopTitle(getString(com.ixvoza.vis.mchat.R.string.app_name));
        // Loads the font from assets on each call and applies it at size 18.
        activity.setTitleStyle(Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"fonts/SourceSansPro/SourceSansPro-Regular.ttf"),18f);
        // Clears the middle and bottom lines so no text from a former screen stays.
        activity.setMiddleText(null);
        activity.setBottomText(null);
    }

    private void setNavigationVisible(boolean visible) {
        // Only a BaseActivity host gets the flag; any other host ignores the call.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setDialogShowing(visible);
        }
    }

    @Override
    public boolean isDataAvailable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the app bar setup, so it is already in place when the bar is built.
        setReturningUser(true);
        setNavigationVisible(true);
        // A host of neither type gets no app bar setup at all.
        if (getActivity() instanceof AppbarCommonActivity) {
            configureAppbar((AppbarCommonActivity) getActivity());
        } else if (getActivity() instanceof HomeActivity) {
            configureHomeAppbar((HomeActivity) getActivity());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diy_private_pricing_layout;
    }

    @Override
    public void setChartVisible(boolean visible) {
        // Under an AppbarCommonActivity, false hides the right image and true shows it; under any
        // other host nothing changes.
        if (!visible && getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).hideRightImage();
        } else if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showRightImage();
        }
    }

    @Override
    public DiyPresenter createPresenter() {
        // The fields are filled here, right before the controller is built, so they are set only
        // once createPresenter runs.
        if (getArguments() != null) {
            message = (InboxMessage) getArguments().getSerializable("belsaZo");
            offerInfo = (PromotionOfferRequest) getArguments().getSerializable("offerInfo");
        }
        return new PromotionDiyController(message, offerInfo);
    }

    @Override
    protected void configureAppbar(AppbarCommonActivity activity) {

        // The parent's setup runs first, so the left button set next replaces any the parent set.
        super.configureAppbar(activity);

        activity.setLeftButton(R.drawable.ic_top_up_black_left_arrow, new Runnable() {
            @Override
            public void run() {

                // The callback may run after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Applies the same app bar as onCreate again, then hides the right image for either host
        // type.
        if (getActivity() instanceof AppbarCommonActivity) {
            configureAppbar((AppbarCommonActivity) getActivity());
            ((AppbarCommonActivity) getActivity()).hideRightImage();
        } else if (getActivity() instanceof HomeActivity) {
            configureHomeAppbar((HomeActivity) getActivity());
            ((HomeActivity) getActivity()).hideRightImage();
        }
    }

    @Override
    public void finishActivity() {

        // Skips the finish when the fragment has no activity.
        if(getActivity()!=null){

            getActivity().finish();
        }
    }
}
