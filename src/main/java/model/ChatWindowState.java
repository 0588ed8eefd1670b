package model;

/**
 * The state of the chat window: 1 maximized, 2 minimized, 0 after an error.
 */
public final class ChatWindowState {

    private static final ChatWindowState INSTANCE = new ChatWindowState();

    private int state;

    private ChatWindowState() {
    }

    public static ChatWindowState getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}
