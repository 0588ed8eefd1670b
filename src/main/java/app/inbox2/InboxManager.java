/*
 * Keeps the app's in-memory inbox as one shared instance and tells listeners about changes through
 * a local broadcast. setMessages replaces the list and rebuilds per-type lists under the keys
 * "all", "" and "PromotionMessage", while removeMessage and markAsRead edit the list in place.
 * Each of these three sends the "inbox_change_event" intent once something has changed, and
 * receivers added through registerReceiver hear it. A message counts as a promotion when its
 * message name equals "PromotionMessage".
 */
package app.inbox2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.ArrayMap;

import com.elretec.Valencia.core.app.BaseApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class InboxManager {

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static InboxManager instance;

    private ArrayList<InboxMessage> messages = new ArrayList<>();
    /**
     * Stays null until the first setMessages call, so getMessagesByType returns null before then.
     */
    private ArrayMap<String, ArrayList<InboxMessage>> messagesByType;

    private InboxManager() {
    }


    public static InboxManager getInstance() {
        if (instance == null) {
            instance = new InboxManager();
        }
        return instance;
    }


    /**
     * Matches type names case-insensitively. For "all" it returns the backing list itself rather
     * than a copy, and any type other than "PromotionMessage" yields the non-promotion messages. A
     * null message list gives an empty result.
     */
    private ArrayList<InboxMessage> filterByType(String type) {
        ArrayList<InboxMessage> result = new ArrayList<>();
        if (messages != null) {
            if ("all".equalsIgnoreCase(type)) {
                return messages;
            } else if ("PromotionMessage".equalsIgnoreCase(type)) {
                for (InboxMessage inboxMessage : messages) {
                    if (inboxMessage.getMessageName().equalsIgnoreCase("PromotionMessage")) {
                        result.add(inboxMessage);
                    }
                }
            } else {
                for (InboxMessage inboxMessage : messages) {
                    if (!inboxMessage.getMessageName().equalsIgnoreCase("PromotionMessage")) {
                        result.add(inboxMessage);
                    }
                }
            }
        }

        return result;
    }


    /**
     * Removes only the first message whose UUID equals the argument exactly and broadcasts only
     * when one was removed. The type lists that setMessages builds for keys other than "all" are
     * separate lists and still hold the message.
     */
    public void removeMessage(String UUID) {
        if (UUID != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getUuid().equals(UUID)) {
                    messages.remove(i);
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent("inbox_change_event"));


                    return;
                }
            }
        }
    }

    public ArrayList<InboxMessage> getMessagesByType(String type) {
        if (messagesByType != null) {
            // Returns null for any key other than the three that setMessages stores.
            return messagesByType.get(type);
        }
        return null;
    }


    public ArrayList<InboxMessage> getMessages() {
        return messages;
    }


    public InboxMessage findMessage(String id) {
        for (InboxMessage message : messages) {
            // Unlike removeMessage and markAsRead, the UUID match here ignores case; returns null
            // when nothing matches.
            if (message.getUuid().equalsIgnoreCase(id)) return message;
        }
        return null;
    }


    public boolean hasNonPromotionMessages() {
        if (messages != null) {
            for (InboxMessage message : messages) {
                if (!message.getMessageName().equals("PromotionMessage"))
                    return true;
            }
        }
        return false;
    }


    public boolean hasPromotionMessages() {
        if (messages != null) {
            for (InboxMessage message : messages) {
                if (message.getMessageName().equals("PromotionMessage"))
                    return true;
            }
        }
        return false;
    }

    public boolean hasExpiringMessages() {
        if (messages != null) {
            for (InboxMessage message : messages) {
                // Returns true as soon as one message has status id 8.
                if (message.getStatusId() == 8)
                    return true;
            }
        }
        return false;
    }


    public void registerReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(receiver, new IntentFilter("inbox_change_event"));
    }


    /**
     * Marks message as read
     */
    public void markAsRead(String UUID) {
        if (UUID != null) {
            for (InboxMessage message : messages) {
                if (message.getUuid().equals(UUID)) {
                    // Changes only the local copy and does not contact the server;
                    // UpdateStatusRequest sends the same status 9 remotely.
                    message.setStatusId(9);

                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent("inbox_change_event"));
                    return;
                }
            }
        }
    }


    public void setMessages(ArrayList<InboxMessage> messages) {
        // When non-null, the caller's list is kept rather than copied, so the "all" entry below is
        // that same object.
        this.messages = messages;

        if (messagesByType == null) {
            messagesByType = new ArrayMap<>();
        } else {
            messagesByType.clear();
        }

        // The "" key, like any non-promotion type, gets every message whose name is not
        // "PromotionMessage".
        messagesByType.put("all", filterByType("all"));
        messagesByType.put("", filterByType(""));
        messagesByType.put("PromotionMessage", filterByType("PromotionMessage"));

        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(new Intent("inbox_change_event"));
    }


    public void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(receiver);
    }
}
