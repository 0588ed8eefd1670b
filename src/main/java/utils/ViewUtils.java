package utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * View animations.
 */
public final class ViewUtils {

    private static final long FADE_DURATION_MS = 300;

    private ViewUtils() {
    }

    /**
     * Shows the view and fades it in; the listener, if any, hears the animation.
     */
    public static void fadeIn(View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION_MS);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Hears only the end of an animation of the given view; by default it clears that animation.
     */
    public static class AnimationEndListener implements Animation.AnimationListener {

        protected final View view;

        public AnimationEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
