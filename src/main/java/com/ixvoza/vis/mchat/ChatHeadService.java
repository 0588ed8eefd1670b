/*
 * A started service that owns the floating chat head and hides or restores it as the app leaves or
 * returns to the foreground. onCreate copies the bundled fonts and takes the VFChat singleton and
 * its context. The first intent carrying the create key builds the LayoutChatHead and starts a
 * once-per-second timer. Later intents minimize, maximize or re-initialise it. The timer thread
 * polls the process importance and posts the matching hide or show work to the main looper. The
 * static timer and background flag are shared state across service instances.
 */
package com.ixvoza.vis.mchat;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatHeadService extends Service {

    private LayoutChatHead chatHeadLayout;

    /**
     * Set true by the timer when the app leaves the foreground, and false on return and in
     * onDestroy. It is public static, so other classes can read it.
     */
    public static volatile boolean chatHeadBackground = false;

    /**
     * Static, so at most one timer runs across service instances: startBackgroundCheckTimer
     * creates one only while this is null.
     */
    private static Timer backgroundCheckTimer;

    /**
     * Written from the timer thread and the main thread. It stops the background branch from
     * repeating its message on each tick while the head stays hidden.
     */
    private volatile boolean chatHeadHidden;

    /**
     * Records whether the popup was open when the head was hidden, so showChatHead can reopen it.
     */
    private boolean currentLayoutVisibile;

    private VFChat vfChat;

    /**
     * The VFChat context, not this service, is what the timer checks and posts to.
     */
    private Context context;

    /**
     * Copies the bundled font files into the mchat/fonts folder of the app's own files
     */
    private void copyFonts() {

        // Parallel arrays: entry i of fileIds is written as fontFamilyNames[i] + ".ttf", and the
        // loop bound of 3 matches their length.
        int fileIds[] = {R.raw.vodafone_lt, R.raw.vodafone_rg, R.raw.vodafone_rgbd};
        String fontFamilyNames[] = {"vodafone_lt", "vodafone_rg", "vodafone_rgbd"};
        for (int i = 0; i < 3; i++) {
            try {
                String dirrectory = getFilesDir() + "/mchat/fonts";
                File mypath = new File(dirrectory);
                // mkdirs returns false when the folder already exists, so isDirectory lets the
                // copy go ahead; the fonts are rewritten on every onCreate.
                if (mypath.mkdirs() || mypath.isDirectory()) {
                    String outputFile = fontFamilyNames[i] + ".ttf";
                    String fullPath = dirrectory + File.separator + outputFile;
                    copyRawToFile(fileIds[i], fullPath);
                }
            } catch (IOException e) {
                // A failure on one font is printed and the loop goes on to the next.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns no more bytes, and closes both streams in
     * finally even if a write fails.
     */
    private void copyRawToFile(int id, String path) throws IOException {

        InputStream in = getResources().openRawResource(id);
        FileOutputStream out = null;
        byte[] buff = new byte[1024];
        int read = 0;

        try {
            out = new FileOutputStream(path);
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            if (out != null)
                out.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returns null, so clients cannot bind; the service is only driven through start intents.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        copyFonts();

        vfChat = VFChat.getVFChat();
        context = vfChat.getContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();

                if (bundle != null && bundle.containsKey("chatHeaD Mchat") && chatHeadLayout == null) {
                    // The boolean extra under the create key is passed to LayoutChatHead, and the
                    // background timer starts alongside it.
                    chatHeadLayout = new LayoutChatHead(vfChat.getContext(), bundle.getBoolean("chatHeaD Mchat"));
                    startBackgroundCheckTimer();
                } else if (chatHeadLayout != null) {
                    if (bundle != null) {
                        if (bundle.containsKey("chatHead minimize Mchat"))
                            chatHeadLayout.hidePopUp(true);
                        else if (bundle.containsKey("chatHead maximize Mchat")) {
                            maximizeChatHead(true);
                        }
                    } else
                        chatHeadLayout.initChatLayout();

                }
            } catch (Exception e) {
                // Any exception from handling an intent is only printed, so the service keeps
                // running.
                e.printStackTrace();
            }
        }
        // START_REDELIVER_INTENT asks the system to restart the service and redeliver the last
        // intent if the process is killed.
        return START_REDELIVER_INTENT;
    }

    private void maximizeChatHead(boolean canceling) {

        // Maximizing moves the head to the left, opens the popup with the given canceling flag and
        // marks the head as shown.
        chatHeadLayout.moveToLeft();
        chatHeadLayout.showPopup(canceling);
        chatHeadLayout.setShown();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The timer is cancelled and the static flag reset, so the next service instance starts
        // its own timer from a clean state.
        destroyTimer();
        chatHeadBackground = false;
        if (chatHeadLayout != null)
            chatHeadLayout.destroy();
    }

    /**
     * checks if app is currently in background or not
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals the package name and whose importance is
            // IMPORTANCE_FOREGROUND counts. A null process list counts as background.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void startBackgroundCheckTimer() {
        if (backgroundCheckTimer == null) {
            backgroundCheckTimer = new Timer();
            // Runs immediately and then every 1000 ms on the Timer thread. View work is posted to
            // the main looper through a Handler, because views must not be touched from this
            // thread.
            backgroundCheckTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (context != null && context.getMainLooper() != null) {
                        Handler handler = new Handler(context.getMainLooper());

                        if (!isAppOnForeground(context) && !chatHeadHidden) {
                            //APP IN BACKGROUND
                            chatHeadBackground = true;
                            // Set before posting, so the next tick skips this branch even if the
                            // posted hide has not run yet.
                            chatHeadHidden = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("head", "chatHeadBackground  =true");

                                    // Sends the configured customer-background message and
                                    // notifies listeners before hiding the head.
                                    vfChat.sendMessage(vfChat.getMasterConfig().getMessagesConfig().getChatCustomerBackground());
                                    vfChat.notifyListenersOnSessionBackground();
                                    hideChatHead();
                                }
                            });
                        } else if (isAppOnForeground(context) && chatHeadBackground) {
                            //APP FOREGROUND
                            chatHeadBackground = false;

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("head", "chatHeadBackground  =false");
                                    // Runs only when the app is back in the foreground after a
                                    // background transition that the timer recorded.
                                    showChatHead();
                                }
                            });
                        }
                    }
                }
            }, 0L, 1000L);
        }
    }

    private void destroyTimer() {
        if (backgroundCheckTimer != null) {
            backgroundCheckTimer.cancel();
            backgroundCheckTimer = null;
        }
    }

    private void hideChatHead() {
        chatHeadHidden = true;
        chatHeadLayout.setVisibility(View.GONE);

        // An open popup is closed while hidden, and currentLayoutVisibile keeps that fact for
        // showChatHead.
        if (chatHeadLayout.getCurrentLayout().getVisibility() == View.VISIBLE) {
            chatHeadLayout.hidePopUp(true);
            currentLayoutVisibile = true;
        } else {
            currentLayoutVisibile = false;
        }

        //immdiately hide the endchat dialog if needed
        if (chatHeadLayout.getEndChatDialogLayout() != null)
            chatHeadLayout.getEndChatDialogLayout().setVisibility(View.GONE);
    }

    private void showChatHead() {
        chatHeadHidden = false;
        chatHeadLayout.setVisibility(View.VISIBLE);

        //bring back endchat dialog if needed
        if (chatHeadLayout.getEndChatDialogLayout() != null)
            chatHeadLayout.getEndChatDialogLayout().setVisibility(View.VISIBLE);

        // Passes false for canceling when the popup is reopened after the app returns to the
        // foreground.
        if (currentLayoutVisibile)
            maximizeChatHead(false);
    }
}
