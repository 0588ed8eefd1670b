/*
 * Shows a floating chat-head button as its own overlay window and opens a dimmed popup window
 * under it, either the chat or a pre-chat survey. Three Rebound springs move the head, and each
 * one writes its value into the shared params and pushes them to the window manager. The
 * constructor adds the head window first and then posts the popup setup. Each popup is added
 * before the head is added again, so the head stays on top. A short tap shows or hides the popup,
 * a longer drag returns the head to the top or snaps it to a screen edge, and the shown flag
 * decides which happens and whether notifications are counted.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

/**
 * A custom view that is displayed as a floating chat head above the chat
 * layouts, moved with spring physics.
 * <p/>
 * The spring config created in the initSprings method gives the chat head its
 * spring-like motion.
 */
class LayoutChatHead extends RelativeLayout implements View.OnTouchListener {

	// ==============================================================================================
	// Constants

	private static double TENSION = 500;
	/**
	 * Together with TENSION, this builds the one SpringConfig shared by all three springs in
	 * initSprings.
	 */
	private static double DAMPER = 33;
	/**
	 * ACTION_UP within 100 ms of ACTION_DOWN counts as a tap: 80 ms toggles the popup, while 150
	 * ms is handled as the end of a drag.
	 */
	private static final int MAX_CLICK_DURATION = 100;
	private static final int LAYOUT_TOP_MARGIN = 0;

	public static WindowManager.LayoutParams originalParams;

	// ==============================================================================================
	// Fields

	private Spring leftRightSpring;
	/**
	 * Both horizontal springs write params.x, so the one that updated last decides the window x.
	 */
	private Spring centerHorizontalSpring;
	private Spring centerVerticalSpring;

	private Context ctx;
	private WindowManager.LayoutParams params, currentLayoutParams;
	int initXValue;
	private DisplayMetrics metrics;
	private TextView notificationCounterTextView;

	private RelativeLayout chatHeadLayoutView;

	private WindowManager windowManager;

	private LinearLayout chatLayout;
	private LinearLayout topicsSpinnerDialogLayout;
	private LinearLayout preChatSurveytLayout;
	private LinearLayout endChatDialogLayout;

	/**
	 * Null until the posted runnable builds a popup; hidePopUp dereferences it, so it must not run
	 * before then.
	 */
	private LinearLayout currentLayout;
	private VFChat vfChat;

	/**
	 * Target of moveToPrevious, set when a drag ends with the popup hidden.
	 */
	private double previousX;
	private double previousY;
	private int controlWidth;

	private long startClickTime;

	/**
	 * True while the popup is open; taps toggle it, and new notifications are counted only while
	 * it is false.
	 */
	private boolean shown = true;

	private SpringSystem mSpringSystem;

	// ==============================================================================================
	// Constructors

	public LayoutChatHead(final Context ctx, final boolean showChat) {
		super(ctx);
		this.ctx = ctx;
		vfChat = VFChat.getVFChat();
		chatHeadLayoutView = this;
		initListeners();

		// inflate layout
		inflate(this.ctx, R.layout.mchat_layout_chathead, this);
		notificationCounterTextView = (TextView) chatHeadLayoutView.findViewById(R.id.notificationCounter_textView);
		setOnTouchListener(this);

		// init variables
		metrics = new DisplayMetrics();
		windowManager = (WindowManager) this.ctx.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);

		// init springs
		initSprings();

		// Falls back to the full screen width when VFChat reports no control width.
		if (vfChat.getControlWidth() <= 0) {
			controlWidth = ctx.getResources().getDisplayMetrics().widthPixels;
		} else {
			controlWidth = vfChat.getControlWidth();
		}
		// handle first location and layout push
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

		Drawable drawable = getResources().getDrawable(R.drawable.chatheadlayout_icon);

		// Only the width follows the icon; the height stays WRAP_CONTENT.
		if (drawable != null) {
			params.width = drawable.getIntrinsicWidth();
		}

		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.windowAnimations = android.R.style.Animation_Toast;
		// Centers the head horizontally: a 1080 px screen with a control width of 900 gives 540 -
		// 450 = 90.
		initXValue = metrics.widthPixels / 2 - (vfChat.getControlWidth() / 2);
		params.x = initXValue;

		// Seeds the spring with the start x, so the first animation starts here rather than at 0.
		centerHorizontalSpring.setCurrentValue(params.x);
		params.y = LAYOUT_TOP_MARGIN;

		previousX = 0;
		// Until a drag sets them, a tap on the open head sends it to the left edge at the bottom
		// of the screen.
		previousY = metrics.heightPixels + LAYOUT_TOP_MARGIN;

		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
		// The popup setup methods later remove this window and add it again after their popup.
		windowManager.addView(chatHeadLayoutView, params);
		// initialize the popup window of the chat head
		Runnable r;
		if (showChat) {
			r = new Runnable() {
				public void run() {
					initLayoutParams();
					initChatLayout();
					showPopup(true);
				}
			};
		} else {
			r = new Runnable() {
				public void run() {
					initLayoutParams();
					initPreChatSurveyLayout();
					showPopup(true);
				}
			};
		}
		// Deferred to the view's message queue; initLayoutParams must run before either layout
		// method because both use currentLayoutParams.
		post(r);
	}

	// ==============================================================================================
	// Methods
	private void initLayoutParams() {
		// Shared by every popup window (survey, chat, topics dialog, end dialog): dimmed behind at
		// 0.7, controlWidth wide, centered at the top.
		currentLayoutParams = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				PixelFormat.TRANSLUCENT);
		currentLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		currentLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		currentLayoutParams.dimAmount = 0.7f;
		currentLayoutParams.width = controlWidth;
		currentLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		currentLayoutParams.windowAnimations = android.R.style.Animation_Dialog;
	}

	private void initListeners() {
		VFChat.getVFChat().setOnNotificationListener(new NotificationListener() {

			@Override
			public void onNewNotification() {
				if (!shown) {
					if (vfChat.getContext() != null) {

						// The head is hidden while the counter changes and shown again only when
						// ChatHeadService.chatHeadBackground is false.
						chatHeadLayoutView.setVisibility(View.INVISIBLE);

						// update notifications no
						notificationCounterTextView.setVisibility(View.VISIBLE);
						// The counter text must hold an integer; showPopup writes "0" into it.
						int counter = Integer.parseInt(notificationCounterTextView.getText().toString()) + 1;
						notificationCounterTextView.setText(String.valueOf(counter));
						if (!ChatHeadService.chatHeadBackground) {
							chatHeadLayoutView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

	/**
	 * Shows the pre-chat survey layout below the chat head and opens the topics
	 * dialog when the topics spinner is clicked.
	 */
	private void initPreChatSurveyLayout() {
		preChatSurveytLayout = new LayoutPreChatSurvey(ctx, 0, controlWidth);
		preChatSurveytLayout.measure(0, 0);
		currentLayout = preChatSurveytLayout;

		// Removing the head and adding it after the survey keeps the head above the popup.
		windowManager.removeView(this);
		windowManager.addView(preChatSurveytLayout, currentLayoutParams);

		windowManager.addView(this, params);

		((LayoutPreChatSurvey) preChatSurveytLayout).setOnTopicsSpinnerListener(new TopicsSpinnerListener() {

			@Override
			public void onTopicsSpinnerClicked(List<String> items) {
				// The dialog opens as a further window, and dragging the head is disabled until an
				// item is picked.
				topicsSpinnerDialogLayout = new LayoutSpinnerDialog(ctx, items,
						metrics.heightPixels);
				windowManager.addView(topicsSpinnerDialogLayout, currentLayoutParams);

				chatHeadLayoutView.setOnTouchListener(null);

				((LayoutSpinnerDialog) topicsSpinnerDialogLayout)
						.setOnTopicsSpinnerItemListener(new TopicsSpinnerItemListener() {

							@Override
							public void onItemClicked(int index) {
								windowManager.removeView(topicsSpinnerDialogLayout);
								// Index -1 means the dialog closed without a choice, so the survey
								// keeps its current selection.
								if (index != -1) {
									((LayoutPreChatSurvey) preChatSurveytLayout).setSpinnerIndex(index);
								}
								chatHeadLayoutView.setOnTouchListener(LayoutChatHead.this);
							}
						});

			}
		});
	}

	/**
	 * Initializes the three springs used to emulate the movement of the chat
	 * head.
	 */
	private void initSprings() {
		mSpringSystem = SpringSystem.create();

		leftRightSpring = mSpringSystem.createSpring();
		leftRightSpring.addListener(new SpringListener() {

			@Override
			public void onSpringActivate(Spring spring) {
			}

			@Override
			public void onSpringAtRest(Spring spring) {
			}

			@Override
			public void onSpringEndStateChange(Spring spring) {
			}

			@Override
			public void onSpringUpdate(Spring spring) {
				// The spring value is truncated to whole pixels for the window position.
				float doubleX = (float) spring.getCurrentValue();
				params.x = (int) doubleX;
				updateViewLocation(params);
			}
		});

		centerHorizontalSpring = mSpringSystem.createSpring();
		centerHorizontalSpring.addListener(new SpringListener() {

			@Override
			public void onSpringActivate(Spring spring) {
			}

			@Override
			public void onSpringAtRest(Spring spring) {
			}

			@Override
			public void onSpringEndStateChange(Spring spring) {
			}

			@Override
			public void onSpringUpdate(Spring spring) {
				float doubleX = (float) spring.getCurrentValue();
				params.x = (int) doubleX;
				updateViewLocation(params);
			}
		});

		centerVerticalSpring = mSpringSystem.createSpring();
		centerVerticalSpring.addListener(new SpringListener() {

			@Override
			public void onSpringActivate(Spring spring) {
			}

			@Override
			public void onSpringAtRest(Spring spring) {
			}

			@Override
			public void onSpringEndStateChange(Spring spring) {
			}

			@Override
			public void onSpringUpdate(Spring spring) {
				float doubleY = (float) spring.getCurrentValue();
				// Moves are ignored once the head would be wholly above the screen: with a 150 px
				// head, y = -200 is skipped.
				if (doubleY + chatHeadLayoutView.getHeight() > 0) {
					params.y = (int) doubleY;
					updateViewLocation(params);
				}
			}
		});
		SpringConfig config = new SpringConfig(TENSION, DAMPER);
		leftRightSpring.setSpringConfig(config);
		centerHorizontalSpring.setSpringConfig(config);
		centerVerticalSpring.setSpringConfig(config);
	}

	/**
	 * Moves the chat to its previous position after moving it.
	 */
	private void moveToPrevious() {

		// The springs animate from their current values to these targets, and their update
		// listeners move the window.
		centerHorizontalSpring.setEndValue(previousX);
		centerVerticalSpring.setEndValue(previousY);
	}

	/**
	 * Updates the view with the current LayoutParams.
	 * 
	 * @param layoutParams
	 *            the new LayoutParams
	 */
	private void updateViewLocation(WindowManager.LayoutParams layoutParams) {

		try {
			// updateViewLayout throws if the head is not attached, for example between removeView
			// and addView or after destroy; the exception is swallowed so spring frames carry on.
			windowManager.updateViewLayout(chatHeadLayoutView, layoutParams);
		} catch (Exception e) {
		}
	}

	public void destroy() {
		if (windowManager != null) {
			if (chatLayout != null) {
				chatLayout.setVisibility(View.GONE);
			}
			if (chatHeadLayoutView != null) {
				chatHeadLayoutView.setVisibility(View.GONE);
			}
			if (endChatDialogLayout != null) {
				endChatDialogLayout.setVisibility(View.GONE);
			}
			setVisibility(View.GONE);
			// Removes the head first, then every popup window still attached, as shown by a
			// non-null parent.
			windowManager.removeView(this);
			// The chat, survey and dialog windows still attached go with the head.
			for (View popup : new View[] {chatLayout, preChatSurveytLayout, endChatDialogLayout, topicsSpinnerDialogLayout}) {
				if (popup != null && popup.getParent() != null) {
					windowManager.removeView(popup);
				}
			}
			// Hides the popup without telling VFChat it was minimized; currentLayout must be
			// non-null here.
			hidePopUp(false);
		}

	}

	public LinearLayout getCurrentLayout() {
		return currentLayout;
	}

	public LinearLayout getEndChatDialogLayout() {
		return endChatDialogLayout;
	}

	void hidePopUp(boolean minimized) {
		currentLayout.setVisibility(View.GONE);
		if (minimized) {
			// Only user-driven hides report minimization to VFChat.
			vfChat.chatMinimized();
		}
	}

	public void initChatLayout() {
		if (preChatSurveytLayout != null) {
			// The survey window is replaced by the chat window.
			windowManager.removeView(preChatSurveytLayout);
		}

		chatLayout = new LayoutChat(ctx, 0);

		((LayoutChat) chatLayout).setonEndChatClicked(new ChatEndListener() {

			@Override
			public void onEndChatYesClicked() {
				// This only notifies VFChat's listeners; the windows are left for them to remove.
				vfChat.notifyListenersOnSessionClosed();
			}

			@Override
			public void onEndChatNoClicked() {
				windowManager.removeView(endChatDialogLayout);
				// Restores the head drag that onEndChatClicked disabled.
				chatHeadLayoutView.setOnTouchListener(LayoutChatHead.this);
			}

			@Override
			public void onEndChatClicked() {
				// The dialog receives this listener, so its buttons call back into these three
				// methods.
				endChatDialogLayout = new LayoutEndChatDialog(ctx, this);
				windowManager.addView(endChatDialogLayout, currentLayoutParams);
				chatHeadLayoutView.setOnTouchListener(null);
			}
		});

		currentLayout = chatLayout;
		// Same reordering as in the survey setup, so the head stays above the chat.
		windowManager.removeView(this);
		windowManager.addView(chatLayout, currentLayoutParams);
		windowManager.addView(this, params);

	}

	/**
	 * Moves the chat head back to its initial position at the top.
	 */
	void moveToLeft() {
		// Despite the name, this returns the head to its initial top position at initXValue, y =
		// 0.
		centerHorizontalSpring.setEndValue(initXValue);
		centerVerticalSpring.setEndValue(0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startClickTime = Calendar.getInstance().getTimeInMillis();
			// The popup is hidden on every press; ACTION_UP decides whether it comes back.
			hidePopUp(false);
			break;
		case MotionEvent.ACTION_UP:
			long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
			if (clickDuration < MAX_CLICK_DURATION) {

				// handle click event
				if (shown) {
					hidePopUp(true);
					moveToPrevious();
				} else {
					showPopup(true);
					moveToLeft();
				}
				shown = !shown;
			} else {
				// A drag while the popup is open returns the head to the top and reopens the popup
				// without reporting maximization.
				if (shown) {
					moveToLeft();
					showPopup(false);
				} else {
					// snap to the nearest screen edge
					if (params.x > (metrics.widthPixels / 2 - chatHeadLayoutView.getWidth() / 2)) {
						leftRightSpring.setEndValue(metrics.widthPixels - chatHeadLayoutView.getWidth());
						centerHorizontalSpring.setCurrentValue(metrics.widthPixels);

						previousX = metrics.widthPixels - chatHeadLayoutView.getWidth();
					} else {
						leftRightSpring.setEndValue(0);
						centerHorizontalSpring.setCurrentValue(0);
						previousX = 0;
					}
					shown = false;
					// The same formula as ACTION_MOVE, so a later tap returns the head to the
					// height where this drag ended.
					previousY = event.getRawY() - chatHeadLayoutView.getHeight();
				}

			}
			// Only ACTION_UP reports the event as consumed.
			return true;

		case MotionEvent.ACTION_MOVE:
			// Setting current values directly makes the head follow the finger with no animation,
			// centered horizontally and with its bottom edge at the finger.
			leftRightSpring.setCurrentValue(event.getRawX() - chatHeadLayoutView.getWidth() / 2);

			centerHorizontalSpring.setCurrentValue(event.getRawX() - chatHeadLayoutView.getWidth() / 2);
			centerVerticalSpring.setCurrentValue(event.getRawY() - chatHeadLayoutView.getHeight());
			break;
		default:
			break;

		}
		return false;
	}

	/**
	 * Sets the flag only; the popup is not made visible.
	 */
	public void setShown() {
		shown = true;
	}

	/**
	 * Opens currentLayout and resets the notification counter; maximized also reports to VFChat,
	 * and any exception, such as currentLayout still null, is only printed.
	 */
	public void showPopup(boolean maximized) {

		try {

			currentLayout.setVisibility(View.VISIBLE);

			// reset the count of the notifications
			chatHeadLayoutView.setVisibility(View.INVISIBLE);
			notificationCounterTextView.setVisibility(View.GONE);
			notificationCounterTextView.setText(String.valueOf(0));

			chatHeadLayoutView.setVisibility(View.VISIBLE);
			if (maximized) {
				vfChat.chatMaximized();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
