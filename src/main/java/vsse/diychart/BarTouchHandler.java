package vsse.diychart;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A class to manage touch and feed classes that
 * do register using {@link DragListener}.
 * <p>
 * Feed it with the touch events using {@link #handleTouch(MotionEvent)}.
 */
public class BarTouchHandler {
    //last saved y position
    private int lastY;

    //whether a drag is in progress
    private boolean dragging;

    //drag listener callback for events
    private DragListener listener;

    //just save the context of the view
    private Context context;

    public BarTouchHandler(Context context, DragListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Notifies the listener scroll is happening
     *
     * @param dy the change in y
     */
    private void notifyScroll(int dy) {
        // The listener must be non-null, because the constructor accepts null without checking.
        listener.onScroll(dy);
    }

    /**
     * Gets the y position of the motion event
     *
     * @param event the motion event instance
     */
    private int getTouchY(MotionEvent event) {
        // lastY stores the rounded absolute position, so slow sub-pixel moves still add up across
        // events.
        return Math.round(event.getY());
    }

    /**
     * This must be called inside the View's onTouch event,
     * the method consumes the motion event and call listener methods
     * to allow scrolling.
     */
    public void handleTouch(MotionEvent event) {
        // The raw action is compared, so pointer down/up codes match no case and change nothing;
        // ACTION_CANCEL ends the drag like a release.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                //check whether a drag should start
                if (listener.canStartDrag(event)) {
                    //save motion values
                    lastY = getTouchY(event);
                    //notify dragging
                    dragging = true;
                    listener.onDragStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    //do scroll and make the thing go down or up

                    int y = getTouchY(event);
                    //touch slop, not applied to the check below
                    int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

                    // Any whole-pixel change scrolls by the distance since the last event. Moving
                    // from 100 to 103 gives dy = 3.
                    if (Math.abs(y - lastY) > 0) {
                        //do scroll
                        notifyScroll(y - lastY);

                        //save new Y
                        lastY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // onDragEnd runs on every release, even when no drag started, so the view snaps to
                // the nearest segment each time.
                listener.onDragEnd();
                break;
        }
    }

    /**
     * The callback used to notify drag actions such as
     * when to start and end the drag, and scroll events.
     */
    public interface DragListener {

        /**
         * Determines whether the starting
         * event should actually start a drag.
         *
         * @param event the event instance
         */
        boolean canStartDrag(MotionEvent event);

        /**
         * Called when drag is queried and determined.
         */
        public void onDragStart();

        /**
         * Called when the drag is finished and
         * has ended.
         */
        public void onDragEnd();

        /**
         * Called when scrolling is happening.
         *
         * @param dy the difference between the last and new y position.
         */
        public void onScroll(int dy);
    }
}
