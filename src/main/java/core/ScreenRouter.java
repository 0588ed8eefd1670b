package core;

import android.content.Context;
import android.content.Intent;

import com.elretec.Valencia.home.HomeActivity;

/**
 * Opens a screen activity in place of the current task.
 */
public class ScreenRouter {

    /**
     * The home screen.
     */
    public static final Class<?> SCREEN = HomeActivity.class;

    /**
     * The screen replaces every screen of the task.
     */
    public static final int FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    public static void openScreen(Class<?> screen, Context context, int flags) {
        context.startActivity(new Intent(context, screen).addFlags(flags));
    }
}
