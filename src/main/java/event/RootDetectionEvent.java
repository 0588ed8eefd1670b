package event;

/**
 * Sticky event posted at start when USB debugging is on; every BaseActivity answers it with the
 * ADB dialog.
 */
public class RootDetectionEvent {
}
