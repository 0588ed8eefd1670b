/*
 * An ArrayAdapter that inflates a fresh row for every position, choosing the layout from the
 * message item's flags. Welcome messages get their own layout. Other messages use the client or
 * agent layout and also show the message time. Every row sets the message text and its text size
 * in dip.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ChatListViewAdapter extends ArrayAdapter<MessageItem> {

    Context context;
    /**
     * The same list given to super; getView reads items by position from it.
     */
    List<MessageItem> chatMessages;

    public ChatListViewAdapter(Context context, int resourceId, List<MessageItem> items) {
        super(context, resourceId, items);
        this.context = context;
        this.chatMessages = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //inflate the correct layout
        if (chatMessages.get(position).getIsWelcomeMessage()) {
            // The welcome layout gets no time view, so only the message text is filled in below.
            view = inflater.inflate(R.layout.mchat_item_chatmessage_welcome, parent, false);

        } else {
            // The item's client-sender flag picks the client layout; any other non-welcome message
            // uses the agent layout.
            view = chatMessages.get(position).getIsSenderClient() ? inflater.inflate(R.layout.mchat_item_chatmessage_client, parent, false)
                    : inflater.inflate(R.layout.mchat_item_chat_message_agent, parent, false);

            //change time textView
            TextView chatMessageTimeTextView = (TextView) view.findViewById(R.id.chatMessageTime_textView);
            chatMessageTimeTextView.setText(chatMessages.get(position).getMessagetTime());
            // Text size comes from each item and is applied in dip, so rows can differ in size.
            chatMessageTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, chatMessages.get(position).getTextSize());

            // A typing-indicator item shows no time.
            if (chatMessages.get(position).getIsTyping())
                chatMessageTimeTextView.setVisibility(View.GONE);
        }

        //change message textView
        TextView chatMessageTextView = (TextView) view.findViewById(R.id.chatMessageText_textView);
        // Every one of the three layouts must contain this text view id, since the lookup is not
        // null-checked.
        chatMessageTextView.setText(chatMessages.get(position).getMessageText());
        chatMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, chatMessages.get(position).getTextSize());

        // Clears any click listener on the row, so tapping a message does nothing.
        view.setOnClickListener(null);
        return view;
    }

}
