/*
 * Builds the chat screen and keeps it in step with the shared VFChat session. The constructor
 * inflates the view, wires the list, input and font controls, registers itself as the session's
 * listener and starts offline. Incoming batches go through onMessagesReceived, which sorts each
 * entry by message type and user type into list items, typing-indicator changes and online or
 * offline switches. Outgoing text goes through sendMessage, which sends it and echoes it locally.
 * The current text size is shared state: changeFont applies it to existing items and the input
 * field, and each new item is created with it.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoza.vis.mchat.customview.VodafoneEditTextLight;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives VFChat callbacks and reports the close button through an optional ChatEndListener set
 * with setonEndChatClicked; with none set, the close click does nothing.
 */
@SuppressWarnings("ResourceType")
class LayoutChat extends LinearLayout implements VFChatListener {

	private VFChat vfChat;
	private View rootView;
	private ListView chatListView;
	private VodafoneEditTextLight messageTextEditText;
	private ChatListViewAdapter adapter;
	private VFChatValidation mchatValidation;
	private ImageView sendMessageImageView;
	private ImageView changeFontImageView;
	private TextView liveChatTextView;
	private TextView isTypingTextView;
	private ImageView increaseFontImageView;
	private ImageView decreaseFontImageView;
	/**
	 * changeFont moves in steps of 2 from 16, so it lands exactly on 12 and 20, which its equality
	 * checks rely on.
	 */
	private int maxSize = 20;
	private int minSize = 12;
	private float currentSize = 16.0f;
	private ChatEndListener chatEndListener;

	public LayoutChat(Context context, int margin) {
		super(context);
		rootView = inflate(context, R.layout.mchat_layout_chat, this);
		vfChat = VFChat.getVFChat();
		mchatValidation = new VFChatValidation();

		// setOffline must follow initUi because it touches the input field and font button that
		// initUi looks up, and the listener is registered only once the views it updates exist.
		setMargin(margin);
		initListView();
		initUi();
		initMessageListener();
		setOffline();
	}

	/**
	 * Called from setOffline and whenever the input becomes empty.
	 */
	private void disableSendMessageButton() {
		sendMessageImageView.setImageDrawable(getResources().getDrawable(R.drawable.chatlayout_send_dim));
		sendMessageImageView.setClickable(false);
	}

	private void enableSendMessageButton() {
		sendMessageImageView.setImageDrawable(getResources().getDrawable(R.drawable.mchat_imageview_send));
		sendMessageImageView.setClickable(true);
	}

	private void initListView() {
		chatListView = (ListView) findViewById(R.id.chat_listView);

		// The adapter starts empty; items are added only by onMessagesReceived and sendMessage.
		adapter = new ChatListViewAdapter(vfChat.getContext(), R.layout.mchat_item_chatmessage_client, new ArrayList<MessageItem>());
		chatListView.setAdapter(adapter);
		// Normal transcript mode scrolls to new items only when the last row is already visible,
		// so scrollDown forces it where needed.
		chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
	}

	private void initMessageListener() {
		vfChat.setChatListener(this);
	}

	private void initUi() {
		liveChatTextView = (TextView) findViewById(R.id.liveChat_textView);
		liveChatTextView.setText(vfChat.getMasterConfig().getLocalizationConfig().getChatTitle());

		messageTextEditText = (VodafoneEditTextLight) findViewById(R.id.messageText_EditText);
		// Typing stays off until setOnline enables it.
		messageTextEditText.setEnabled(false);
		messageTextEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A single character inserted at position 0 usually means the field went from
				// empty to one character, so typing starts; a change at position 0 that inserts
				// nothing, such as clearing the field, reports typing stopped.
				if (count == 1 && start == 0) {
					vfChat.typingStatus(true);
				} else if (count == 0 && start == 0) {
					vfChat.typingStatus(false);
				}
				// Any non-empty text, even only spaces, enables send; sendMessage trims and
				// ignores blank text.
				if (messageTextEditText.getText() != null && messageTextEditText.getText().length() > 0) {
					enableSendMessageButton();
				} else {
					disableSendMessageButton();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		sendMessageImageView = (ImageView) findViewById(R.id.sendMessage_imageView);
		sendMessageImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendMessage();
			}
		});

		changeFontImageView = (ImageView) findViewById(R.id.changeFont_imageView);
		changeFontImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				View fontLayout = findViewById(R.id.font_layout);
				if (fontLayout.getVisibility() == View.GONE) {
					fontLayout.setVisibility(View.VISIBLE);
				} else {
					fontLayout.setVisibility(View.GONE);
				}
			}
		});

		increaseFontImageView = (ImageView) findViewById(R.id.increaseFont_imageView);
		increaseFontImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFont(true);
			}
		});

		decreaseFontImageView = (ImageView) findViewById(R.id.decreaseFont_imageView);
		decreaseFontImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFont(false);
			}
		});

		ImageView closeChatImageView = (ImageView) findViewById(R.id.closeChat_imageView);
		closeChatImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chatEndListener != null) {
					chatEndListener.onEndChatClicked();
				}
			}
		});

		isTypingTextView = (TextView) findViewById(R.id.typing_textView);
		isTypingTextView.setText(vfChat.getMasterConfig().getLocalizationConfig().getChatIsTyping());
		// Hidden at start and shown only on an agent's Notice.TypingStarted.
		isTypingTextView.setVisibility(INVISIBLE);
	}

	private void scrollDown() {
		// Selects the last row so it scrolls into view.
		chatListView.setSelection(adapter.getCount() - 1);
	}

	private void setMargin(int margin) {
		// The main layout fills its parent and gets only a top margin, in pixels.
		LinearLayout.LayoutParams chatMainLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		chatMainLayoutParams.setMargins(0, margin, 0, 0);
		rootView.findViewById(R.id.chat_mainLayout).setLayoutParams(chatMainLayoutParams);
	}

	private void setOffline() {
		messageTextEditText.setEnabled(false);
		disableSendMessageButton();

		changeFontImageView.setImageDrawable(getResources().getDrawable(R.drawable.chatlayout_font_dim));
		changeFontImageView.setClickable(false);
	}

	private void setOnline(String text) {

		messageTextEditText.setEnabled(true);

		changeFontImageView.setImageDrawable(getResources().getDrawable(R.drawable.mchat_imageview_font));
		changeFontImageView.setClickable(true);

		// An empty title leaves the current one in place; any other text replaces it.
		if (!"".equals(text)) {
			liveChatTextView.setText(text);
		}

	}

	protected void changeFont(boolean increase) {
		// change font
		if (increase) {
			currentSize = currentSize + 2;
		} else {
			currentSize = currentSize - 2;
		}
		// Existing items take the new size too, and notifyDataSetChanged redraws them.
		for (int i = 0; i < adapter.getCount(); i++) {
			adapter.getItem(i).setTextSize(currentSize);
		}
		adapter.notifyDataSetChanged();
		messageTextEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentSize);
		Log.d("size", String.valueOf(currentSize + " " + maxSize + " " + minSize));
		// plus button
		if (currentSize == maxSize) {
			this.increaseFontImageView.setEnabled(false);
			this.increaseFontImageView.setImageResource(R.drawable.chatlayout_font_increase_press);
		} else if (currentSize < maxSize) {
			this.increaseFontImageView.setEnabled(true);
			this.increaseFontImageView.setImageResource(R.drawable.chatlayout_font_increase);
		}

		// minus button
		if (currentSize == minSize) {
			this.decreaseFontImageView.setEnabled(false);
			this.decreaseFontImageView.setImageResource(R.drawable.chatlayout_font_decrease_press);
		} else if (currentSize > minSize) {
			this.decreaseFontImageView.setEnabled(true);
			this.decreaseFontImageView.setImageResource(R.drawable.chatlayout_font_decrease);
		}
	}

	public String get24HourFormat() {
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		// %k is the hour of day from 0 to 23 and %M the minute in two digits, in the device's
		// current time zone; used on sent and agent messages.
		return now.format("%k:%M");// 24 hour format
	}

	public String getTimeStamp() {
		Calendar now = Calendar.getInstance();
		// Calendar.HOUR runs 0 to 11, so 0 is shown as 12: 00:07 becomes "12:07 AM" and 13:05
		// becomes "1:05 PM", with the hour unpadded and the minute padded to two digits.
		int hour = now.get(Calendar.HOUR);
		if (hour == 0) {
			hour = 12;
		}
		int minute = now.get(Calendar.MINUTE);
		int amPm = now.get(Calendar.AM_PM);
		String hourm = String.valueOf(hour);
		String minutem = minute >= 10 ? String.valueOf(minute) : "0" + String.valueOf(minute);
		String meridiem = amPm == 0 ? "AM" : "PM";
		return hourm + ":" + minutem + " " + meridiem;
	}

	@Override
	public void onMessagesReceived(ArrayList<ArrayList<String>> messages, String connectionState) {
		for (int i = 0; i < messages.size(); i++) {
			// Each entry is read by position: 0 message type, 1 a title passed to setOnline, 2 the
			// text, 4 the user type; entries with fewer than five fields are skipped.
			if (messages.get(i).size() >= 5) {
				String messageType = messages.get(i).get(0);
				String userType = messages.get(i).get(4);
				String message = messages.get(i).get(2);

				// Only the displayed text is unescaped; the CLIENT comparison below reads the raw
				// field again.
				message = unescapeJavaString(message);

				if (messageType.equals("Message.Text") || messageType.equals("Notice.TypingStarted") || messageType.equals("Notice.PushUrl")) {
					// An EXTERNAL entry switches the screen offline and is added with no
					// timestamp; notifications rise only while connectionState is DISCONNECTED.
					if (userType.equals("EXTERNAL")) {
						setOffline();

						adapter.add(new MessageItem(message, null, false, currentSize, true, false));

						if (connectionState.equals("DISCONNECTED")) {
							vfChat.incrementNotification();
						}
						isTypingTextView.setVisibility(INVISIBLE);

					} else if (userType.equals("AGENT")) {

						// Any agent entry of these three types also switches the screen online and
						// may update the title.
						setOnline(messages.get(i).get(1).toString());
						if (messageType.equals("Notice.TypingStarted")) {
							isTypingTextView.setVisibility(VISIBLE);
						} else {
							adapter.add(new MessageItem(message, get24HourFormat(), false, currentSize, false, false));
							vfChat.incrementNotification();
							isTypingTextView.setVisibility(INVISIBLE);
						}

					}
				} else if (messageType.equals("Notice.Joined")) {

					setOnline(messages.get(i).get(1).toString());

				} else if (messageType.equals("Notice.TypingStopped")) {

					isTypingTextView.setVisibility(INVISIBLE);

				}

				// For CLIENT entries, scroll only when the raw text differs from the last item's
				// text, so an echo matching the item sendMessage just added and scrolled to does
				// not scroll again; other user types always scroll.
				if (adapter != null && adapter.getCount() > 0 && userType.equals("CLIENT")) {
					String incomingMessage = messages.get(i).get(2).toString();
					if (!incomingMessage.equals(adapter.getItem(adapter.getCount() - 1).getMessageText())) {
						scrollDown();
					}
				}
				if (!userType.equals("CLIENT")) {
					Log.d("userType", userType);
					scrollDown();
				}

			}
		}

	}

	/**
	 * The text is trimmed before the emptiness check. Profanity is masked before both sending and
	 * the local echo, so both show the same text. Clearing the field fires onTextChanged, which
	 * disables the send button again.
	 */
	protected void sendMessage() {
		if (!messageTextEditText.getText().toString().trim().equals("")) {
			String originalMessage = messageTextEditText.getText().toString().trim();
			String messageWithAsterisks = mchatValidation.replaceProfinityWithAsterisks(originalMessage);
			vfChat.sendMessage(messageWithAsterisks);
			adapter.add(new MessageItem(messageWithAsterisks, get24HourFormat(), true, currentSize, false, false));
			messageTextEditText.setText("");

			scrollDown();
		}
	}

	public void setonEndChatClicked(ChatEndListener listener) {
		this.chatEndListener = listener;
	}

	public String unescapeJavaString(String st) {

		// Walks the string once, copying plain characters and replacing backslash escapes in the
		// manner of Java string literals.
		StringBuilder sb = new StringBuilder(st.length());

		for (int i = 0; i < st.length(); i++) {
			char ch = st.charAt(i);
			if (ch == '\\') {
				// A backslash at the very end is treated as an escaped backslash, so it is kept as
				// one backslash.
				char nextChar = (i == st.length() - 1) ? '\\' : st.charAt(i + 1);
				// Octal escape?
				if (nextChar >= '0' && nextChar <= '7') {
					// Takes up to three octal digits: "\101" gives 65, the letter A.
					String code = "" + nextChar;
					i++;
					if ((i < st.length() - 1) && st.charAt(i + 1) >= '0' && st.charAt(i + 1) <= '7') {
						code += st.charAt(i + 1);
						i++;
						if ((i < st.length() - 1) && st.charAt(i + 1) >= '0' && st.charAt(i + 1) <= '7') {
							code += st.charAt(i + 1);
							i++;
						}
					}
					sb.append((char) Integer.parseInt(code, 8));
					continue;
				}
				switch (nextChar) {
					case '\\':
						ch = '\\';
						break;
					case 'b':
						ch = '\b';
						break;
					case 'f':
						ch = '\f';
						break;
					case 'n':
						ch = '\n';
						break;
					case 'r':
						ch = '\r';
						break;
					case 't':
						ch = '\t';
						break;
					case '\"':
						ch = '\"';
						break;
					case '\'':
						ch = '\'';
						break;
					// Hex Unicode: u????
					case 'u':
						// Four characters must follow the u; with fewer left, the backslash is
						// dropped and the u and the rest are copied as plain text.
						if (i >= st.length() - 5) {
							ch = 'u';
							break;
						}
						try {
							int code = Integer.parseInt("" + st.charAt(i + 2) + st.charAt(i + 3) + st.charAt(i + 4) + st.charAt(i + 5), 16);
							sb.append(Character.toChars(code));
						} catch (IllegalArgumentException e) {
							// Not four hex digits: the backslash and the u are kept as they are.
							sb.append(ch);
							ch = 'u';
							break;
						}
						i += 5;
						continue;
					default:
						// Unrecognised escape: the backslash and the letter are both kept.
						sb.append(ch);
						ch = nextChar;
						break;
				}
				// Skips the escape letter so only the resulting character is appended below.
				i++;
			}
			sb.append(ch);
		}
		return sb.toString();

	}
}
