/*
 * Builds the pre-chat survey form from mchat_layout_prechatsurvey, shows or hides each field from
 * the pre-chat visibility config, labels the fields from the localization config and pre-fills
 * them from the stored PreChat. The constructor's order matters: initUi binds the views before
 * toggleVisibility, setFieldNamesAndValues (which builds questionsList through initSpinner) and
 * preFillFields use them. The start button runs validateUserInput, which copies each valid visible
 * field into the VFChat instance, marks bad fields with an error text and background, and calls
 * startChat only if no check failed. Topic selection goes out through TopicsSpinnerListener, and
 * the chosen index comes back through setSpinnerIndex.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvoza.vis.mchat.customview.VodafoneCheckBoxLight;
import com.ixvoza.vis.mchat.customview.VodafoneEditTextLight;
import com.ixvoza.vis.mchat.customview.VodafoneRadioButtonLight;
import com.ixvoza.vis.mchat.customview.VodafoneTextViewLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener so the labels, separators, fields and button registered in initUi
 * share one onTouch, which takes focus off the text fields.
 */
class LayoutPreChatSurvey extends LinearLayout implements View.OnTouchListener {
    /**
     * Topic values in config order, filled by initSpinner, so a list position equals a topic index
     * and any index given to setSpinnerIndex must be below its size.
     */
    List<String> questionsList;
    /**
     * Set by setErrorEditText. The fields are checked in the order name, email, number, message,
     * so this ends up as the last field that failed, not the first.
     */
    View errorView;
    /**
     * Reset to false at the start of each validateUserInput and set by any failing check;
     * startChat runs only while it stays false.
     */
    boolean error = false;
    int windowWidth;

    /**
     * Position in questionsList of the shown topic; validateUserInput stores it on VFChat when the
     * topic field is enabled.
     */
    private int spinnerIndex = 0;
    private VFChat vfChat;
    private VFChatValidation chatValidation;
    private PreChatVisibilityConfig visibilityConfig;
    private MessagesConfig messagesConfig;
    private Context context;

    private TextView welcomeTextView, isVodafoneCustomerTextView, questionsTextView;
    private ImageView topicsSeparator, vodafoneCustomerSeparator;
    private Button startChatButton;
    private EditText messageEditText;
    private VodafoneTextViewLight topicsSpinner;
    private VodafoneEditTextLight nameEditText, msisdnEditText, emailEditText;
    private VodafoneCheckBoxLight sendTransCheckBox;
    private VodafoneRadioButtonLight isVodafoneCustomerRadioButtonYes, isVodafoneCustomerRadioButtonNo;
    private RadioGroup radioGroup;
    private View rootView;

    /**
     * Receives questionsList when the topic field is tapped; while it is null, a tap only hides
     * the keyboard.
     */
    private TopicsSpinnerListener topicsSpinnerListener;

    /**
     * distanceFromTop becomes the top margin of the main layout. The steps run in a fixed order
     * because each later step reads views or the topic list that the earlier ones set up.
     */
    public LayoutPreChatSurvey(Context context, int distanceFromTop, int windowWidth) {
        super(context);
        this.context = context;
        this.windowWidth = windowWidth;

        vfChat = VFChat.getVFChat();
        chatValidation = new VFChatValidation();
        visibilityConfig = vfChat.getMasterConfig().getPreChatVisibilityConfig();
        messagesConfig = vfChat.getMasterConfig().getMessagesConfig();

        // With this as the root, the layout is attached to this view and the root is returned, so
        // rootView is this layout.
        rootView = LinearLayout.inflate(context, R.layout.mchat_layout_prechatsurvey, this);
        setMargin(distanceFromTop);

        initUi();
        toggleVisibility();
        setFieldNamesAndValues();
        preFillFields();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, using that view's window
     * token.
     */
    private void hideKeyboard(TextView textView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    /**
     * The topic field is a text view rather than a platform spinner: a tap hands questionsList to
     * the listener, which shows the choices, and hides the keyboard.
     */
    private void initSpinner() {
        questionsList = new ArrayList<>();
        Topic[] array = vfChat.getMasterConfig().getChatTopicsConfig().getTopics();

        for (int i = 0; i < array.length; ++i) questionsList.add(array[i].getValue());

        int images[] = new int[questionsList.size()];
        for (int i = 0; i < questionsList.size(); i++) images[i] = R.layout.mchat_item_spinner;

        topicsSpinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(topicsSpinnerListener != null) topicsSpinnerListener.onTopicsSpinnerClicked(questionsList);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);

            }
        });

    }

    /**
     * Binds every view field and wires its listeners; all the other methods use these fields, so
     * this must run first.
     */
    private void initUi() {
        radioGroup = (RadioGroup) findViewById(R.id.vodafoneCustomer_radioGoup);
        radioGroup.setOnTouchListener(this);
        welcomeTextView = (TextView) findViewById(R.id.welcome_textView);
        welcomeTextView.setOnTouchListener(this);
        topicsSeparator = (ImageView) findViewById(R.id.questions_separator);
        topicsSeparator.setOnTouchListener(this);
        vodafoneCustomerSeparator = (ImageView) findViewById(R.id.vodafone_customer_separator);
        vodafoneCustomerSeparator.setOnTouchListener(this);
        nameEditText = (VodafoneEditTextLight) findViewById(R.id.name_editText);
        nameEditText.setOnTouchListener(this);
        emailEditText = (VodafoneEditTextLight) findViewById(R.id.email_editText);
        emailEditText.setOnTouchListener(this);
        msisdnEditText = (VodafoneEditTextLight) findViewById(R.id.number_editText);
        msisdnEditText.setOnTouchListener(this);
        messageEditText = (EditText) findViewById(R.id.yourMessage_editText);
        messageEditText.setOnTouchListener(this);
        sendTransCheckBox = (VodafoneCheckBoxLight) findViewById(R.id.sendTranscript_checkBox);
        sendTransCheckBox.setOnTouchListener(this);
        isVodafoneCustomerRadioButtonYes = (VodafoneRadioButtonLight) findViewById(R.id.yes_radioButton);
        // Runs whenever the yes button's checked state changes, including when preFillFields
        // checks it and when picking no unchecks it. The number field shows only if yes is checked
        // and the config enables both the customer question and the number.
        isVodafoneCustomerRadioButtonYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                msisdnEditText.setVisibility((isChecked && visibilityConfig.getVodafoneCustomer() && visibilityConfig.getMobileNumber()) ? View.VISIBLE : View.GONE);
            }
        });
        isVodafoneCustomerRadioButtonNo = (VodafoneRadioButtonLight) findViewById(R.id.no_radioButton);
        isVodafoneCustomerTextView = (TextView) findViewById(R.id.vodafoneCustomer_textView);
        topicsSpinner = (VodafoneTextViewLight) findViewById(R.id.questions_spinner);
        questionsTextView = (TextView) findViewById(R.id.question_textView);
        questionsTextView.setOnTouchListener(this);
        startChatButton = (Button) findViewById(R.id.startChat_button);
        startChatButton.setOnTouchListener(this);
        startChatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                validateUserInput();
                // Moves focus to the field that last got an error so that its error text is shown.
                if (errorView != null) {
                    errorView.setFocusable(true);
                    errorView.requestFocus();
                }
            }
        });

        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView);
        // Returning false leaves the touch to the scroll view, so scrolling still works while the
        // fields lose focus.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nameEditText.clearFocus();
                msisdnEditText.clearFocus();
                emailEditText.clearFocus();
                return false;
            }
        });
        scrollView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEditText.clearFocus();
                msisdnEditText.clearFocus();
                emailEditText.clearFocus();
            }
        });

        ImageView closePreChatScreen = (ImageView) findViewById(R.id.closePreChat_imageView);
        closePreChatScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vfChat.destroyChat();
            }
        });
    }

    /**
     * Restores the form from the PreChat held by VFChat. The two radio buttons get opposite
     * values, so exactly one is checked. A non-empty stored topic restores VFChat's selected
     * index; otherwise the first topic is shown.
     */
    private void preFillFields() {
        PreChat preChat = vfChat.getPreChat();
        nameEditText.setText(preChat.getFirstName());
        emailEditText.setText(preChat.getEmail());
        msisdnEditText.setText(preChat.getMsisdn());
        sendTransCheckBox.setChecked(preChat.isSendChatTrascript());
        isVodafoneCustomerRadioButtonYes.setChecked(preChat.isVodafoneCustomer());
        isVodafoneCustomerRadioButtonNo.setChecked(!preChat.isVodafoneCustomer());
        messageEditText.setText(preChat.getMessage());
        if(!"".equals(preChat.getSelectedChatTopic())) {
            setSpinnerIndex(vfChat.getSelectedChatTopicIndex());
        }else{
            // With no topics there is nothing to show, and get(0) on an empty list would throw.
            if(questionsList == null || questionsList.size() < 1) return;
            setSpinnerIndex(0);
        }

    }

    /**
     * Shows the message as the field's error and records the field so that the start button can
     * focus it.
     */
    private void setErrorEditText(EditText editText, String message) {
        editText.setError(message);
        errorView = editText;
    }

    /**
     * Every label, hint and button text comes from the localization config. initSpinner runs here,
     * so questionsList exists before preFillFields reads it.
     */
    private void setFieldNamesAndValues() {
        welcomeTextView.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyWelcome());
        nameEditText.setHint(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyName());
        emailEditText.setHint(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyEmail());
        sendTransCheckBox.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyTranscript());
        isVodafoneCustomerTextView.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyAreYouVodafoneCustomer());
        isVodafoneCustomerRadioButtonYes.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyYes());
        isVodafoneCustomerRadioButtonNo.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyNo());
        msisdnEditText.setHint(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyNumber());
        questionsTextView.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyQuestionConcerns());
        startChatButton.setText(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyStart());
        messageEditText.setHint(vfChat.getMasterConfig().getLocalizationConfig().getPreChatSurveyMessage());
        initSpinner();
    }

    /**
     * Replaces the main layout's params with full width, wrapped height, a top margin of distance
     * pixels and no other margins.
     */
    private void setMargin(int distance) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, distance, 0, 0);
        rootView.findViewById(R.id.preChatSurvey_mainLayout).setLayoutParams(layoutParams);
    }

    /**
     * Separators copy the visibility of the view beside them, so they hide together with their
     * section. The number field needs both the customer flag and the number flag here, and the yes
     * button's listener then limits it to when yes is checked.
     */
    private void toggleVisibility() {
        nameEditText.setVisibility(visibilityConfig.getName() ? View.VISIBLE : View.GONE);
        emailEditText.setVisibility(visibilityConfig.getEmail() ? View.VISIBLE : View.GONE);

        isVodafoneCustomerTextView.setVisibility(visibilityConfig.getVodafoneCustomer() ? View.VISIBLE : View.GONE);
        findViewById(R.id.vodafoneCustomer_radioGoup).setVisibility(visibilityConfig.getVodafoneCustomer() ? View.VISIBLE : View.GONE);
        vodafoneCustomerSeparator.setVisibility(isVodafoneCustomerTextView.getVisibility());

        msisdnEditText.setVisibility(visibilityConfig.getVodafoneCustomer() && visibilityConfig.getMobileNumber() ? View.VISIBLE : View.GONE);
        sendTransCheckBox.setVisibility(visibilityConfig.getSendTranscript() ? View.VISIBLE : View.GONE);

        topicsSpinner.setVisibility(visibilityConfig.getSelectedTopic() ? View.VISIBLE : View.GONE);
        questionsTextView.setVisibility(visibilityConfig.getSelectedTopic() ? View.VISIBLE : View.GONE);
        topicsSeparator.setVisibility(topicsSpinner.getVisibility());

        messageEditText.setVisibility(visibilityConfig.getMessage() ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks every visible field and keeps going after a failure, so one press marks all the bad
     * fields. Each value that passes is stored on VFChat at once, so passing values are saved even
     * when another field fails and the chat does not start.
     */
    private void validateUserInput() {
        error = false;
        if (visibilityConfig.getName()) {
            // The trimmed text is checked, but the text stored on success is the untrimmed field
            // content.
            String name = nameEditText.getText().toString().trim();
            if (name.equals("")) {
                error = true;
                setErrorEditText(nameEditText, messagesConfig.getMissingPreChatFiled());
                nameEditText.setBackgroundResource(R.drawable.input_wrong);

            } else if (name.length() > 80) {
                error = true;
                setErrorEditText(nameEditText, messagesConfig.getChatCharacterLimit());
                nameEditText.setBackgroundResource(R.drawable.input_wrong);

            } else if (chatValidation.validatePreChatName(name, false)) {
                vfChat.setName(nameEditText.getText().toString());
                nameEditText.setBackgroundResource(R.drawable.prechatlayout_editbox);

            } else {
                error = true;
                setErrorEditText(nameEditText, messagesConfig.getInvalidPreChatName());
                nameEditText.setBackgroundResource(R.drawable.input_wrong);

            }
            hideKeyboard(nameEditText);
        }

        if (visibilityConfig.getEmail()) {
            String email = emailEditText.getText().toString().trim();

            if (email.equals("")) {
                error = true;
                setErrorEditText(emailEditText, messagesConfig.getMissingPreChatFiled());
                emailEditText.setBackgroundResource(R.drawable.input_wrong);

            } else if (email.length() > 80) {
                error = true;
                setErrorEditText(emailEditText, messagesConfig.getChatCharacterLimit());
                emailEditText.setBackgroundResource(R.drawable.input_wrong);

            } else if (chatValidation.validatePreChatEmail(email, false)) {
                vfChat.setEmail(emailEditText.getText().toString());
                emailEditText.setBackgroundResource(R.drawable.prechatlayout_editbox);

            } else {
                error = true;
                setErrorEditText(emailEditText, messagesConfig.getInvalidPreChatEmail());
                emailEditText.setBackgroundResource(R.drawable.input_wrong);

            }
            hideKeyboard(emailEditText);
        }

        // The number field is tested by its current visibility rather than the config, because the
        // yes button's listener may have hidden it. Unlike name and email, it has no length check
        // here.
        if (msisdnEditText.getVisibility() == VISIBLE) {
            String msisdn = msisdnEditText.getText().toString().trim();

            if (msisdn.equals("")) {
                error = true;
                setErrorEditText(msisdnEditText, messagesConfig.getMissingPreChatFiled());
                msisdnEditText.setBackgroundResource(R.drawable.input_wrong);

            } else if (chatValidation.validatePreChatMsisdn(msisdn)) {
                vfChat.setMsisdn(msisdnEditText.getText().toString());
                msisdnEditText.setBackgroundResource(R.drawable.prechatlayout_editbox);

            } else {
                error = true;
                setErrorEditText(msisdnEditText, messagesConfig.getInvalidPreChatMsisdn());
                msisdnEditText.setBackgroundResource(R.drawable.input_wrong);

            }
            hideKeyboard(msisdnEditText);
        }

        if (visibilityConfig.getMessage()) {
            String message = messageEditText.getText().toString().trim();
            // The message is optional: empty text passes, and only non-empty text goes through
            // validatePreChatMessage.
            if (!message.equals("") && !chatValidation.validatePreChatMessage(message)) {
                error = true;
                setErrorEditText(messageEditText, messagesConfig.getInvalidPreChatMessage());
                messageEditText.setBackgroundResource(R.drawable.prechatlayout_yourmsg_wrong);
                nameEditText.performClick();
            } else {
                vfChat.setMessage(chatValidation.handleMessageRestrications(messageEditText.getText().toString()));
                messageEditText.setBackgroundResource(R.drawable.prechatlayout_yourmsg);
            }
            hideKeyboard(messageEditText);
        }

        // The index is stored even if the user never picked a topic, so it is then the pre-filled
        // index or 0.
        if (visibilityConfig.getSelectedTopic()) vfChat.setSelectedChatTopicIndex(spinnerIndex);

        if (visibilityConfig.getSendTranscript()) vfChat.setSendChatTrascript(sendTransCheckBox.isChecked());

        // Any state other than yes being checked, including neither button checked, is stored as
        // false.
        if (visibilityConfig.getVodafoneCustomer()) {
            if (radioGroup.getCheckedRadioButtonId() == isVodafoneCustomerRadioButtonYes.getId()) {
                vfChat.setVodafoneCustomer(true);
            } else {
                vfChat.setVodafoneCustomer(false);
            }
        }

        if (!error) vfChat.startChat();

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        messageEditText.clearFocus();
        nameEditText.clearFocus();
        msisdnEditText.clearFocus();
        emailEditText.clearFocus();
        return false;
    }

    public void setOnTopicsSpinnerListener(TopicsSpinnerListener listener){
        this.topicsSpinnerListener = listener;
    }

    /**
     * Shows the topic at index and keeps the index for validation; for three topics the index must
     * be 0 to 2, or get throws.
     */
    public void setSpinnerIndex(int index) {
        topicsSpinner.setText(questionsList.get(index));
        spinnerIndex = index;
    }
}
