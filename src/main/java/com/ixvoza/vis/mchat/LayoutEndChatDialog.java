/*
 * Inflates an end-chat confirmation layout and fills its message and Yes/No labels from VFChat's
 * master config. Button clicks are forwarded to the ChatEndListener given to the constructor. No
 * also hides this view, while Yes leaves it to the listener. Any exception during setup is
 * printed, and the view keeps whatever was set before it.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class LayoutEndChatDialog extends LinearLayout {

	View rootView;
	
	Context context;
	ChatEndListener chatEndListener;
	
	
	public LayoutEndChatDialog(Context context, final ChatEndListener chatEndListener) {
		super(context);
		
		// Inflating with this as the root attaches the layout to this view and returns this view.
		rootView = LinearLayout.inflate(context, R.layout.mchat_layout_endchatdialog, this);
		this.context = context;
		this.chatEndListener = chatEndListener;
		
		initUI();
	}
	
	private void initUI(){
		try {
			MasterConfig masterConfig = VFChat.getVFChat().getMasterConfig();
			
			TextView logoutTextView = (TextView) findViewById(R.id.logout_msg_textView);
			logoutTextView.setText(masterConfig.getMessagesConfig().getChatLogout());
			
			TextView noTxt = (TextView) findViewById(R.id.no_textView);
			noTxt.setText(masterConfig.getLocalizationConfig().getChatLogoutNo());
			noTxt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chatEndListener.onEndChatNoClicked();
					// Hidden after the callback, which in LayoutChatHead also removes the dialog
					// window.
					setVisibility(View.GONE);
				}
			});
			
			TextView yesTxt = (TextView) findViewById(R.id.yes_textView);
			yesTxt.setText(masterConfig.getLocalizationConfig().getChatLogoutYes());
			yesTxt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chatEndListener.onEndChatYesClicked();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
