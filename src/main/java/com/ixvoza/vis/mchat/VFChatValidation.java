/*
 * Checks that a chat session is fully set up before it starts, and cleans a pre-chat message
 * before it is sent. validateLMDevCodeInput checks the context, the language, the URL and
 * visibility flags, and that four config lists exist and hold no nulls. validateConfigValues then
 * checks that the URLs parse and the chat topics fit their pattern, and validates pre-chat fields
 * that code filled in because the form hides them. Each failure throws a VFChatException with a
 * numeric code, and the first failure stops the rest. handleMessageRestrications masks profanity
 * with asterisks and then long digit runs with hashes.
 */
package com.ixvoza.vis.mchat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

class VFChatValidation {

	/**
	 * The chat, its pre-chat data and its master config are fetched once in the constructor, so if
	 * VFChat later returns other objects, this instance keeps the ones it first read.
	 */
	private VFChat vfChat;
	private PreChat preChat;
	private MasterConfig masterConfig;
	/**
	 * Stays null until validateDevSetPreChat sets it, and each validateDevSet method reads it, so
	 * they only work after that call.
	 */
	private PreChatVisibilityConfig chatVisibilityConfig;

	/**
	 * Placeholder in the error templates, replaced with the name of the config or field that
	 * failed.
	 */
	private String variable = "{var}";

	/**
	 * These four lists stay null until validateConfigs copies them from the chat.
	 */
	private ArrayList<Integer> chatTopicsConfigs;
	private ArrayList<Integer> profanityConfigs;
	private ArrayList<Integer> messageConfigs;
	private ArrayList<Integer> localizationConfigs;

	public VFChatValidation() {

		this.vfChat = VFChat.getVFChat();
		this.preChat = this.vfChat.getPreChat();
		this.masterConfig = this.vfChat.getMasterConfig();
	}

	private void checkPreChatSkipping() {

		PreChatVisibilityConfig visibilityConfig = this.masterConfig.getPreChatVisibilityConfig();

		// Skipping is only switched on when a visibility config exists and all six fields are
		// hidden; this method never switches it back off.
		if (visibilityConfig != null && !visibilityConfig.getEmail() && !visibilityConfig.getName()
				&& !visibilityConfig.getSelectedTopic() && !visibilityConfig.getSendTranscript()
				&& !visibilityConfig.getVodafoneCustomer() && !visibilityConfig.getMessage()) {
			this.vfChat.setSkipPreChat(true);
		}
	}

	/**
	 * Builds one asterisk per character, for example 4 gives "****"; a length of 0 or less still
	 * yields a single "*".
	 */
	private String constructAsterisks(int profanityLenth) {

		String asteriskString = "*";

		for (int j = 0; j < profanityLenth - 1; j++) {
			asteriskString += "*";
		}
		return asteriskString;
	}

	/**
	 * An empty list has no null items and returns false.
	 */
	private boolean hasNullItem(final ArrayList<Integer> configs) {

		for (int i = 0; i < configs.size(); i++) {
			if (configs.get(i) == null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Masks numbers of four or more digits, where spaces, "-" and "_" inside a number do not break
	 * it, so "12 34" becomes "## ##" and "123" stays. A number wrapped as "(@...@)" is kept, and
	 * only its markers are removed.
	 */
	private String replaceNumbersWithHashes(String profanityReplaced) {

		ArrayList<String> characters = new ArrayList<String>();
		ArrayList<String> validWords = new ArrayList<String>();

		char[] message = profanityReplaced.toCharArray();

		int digitStartPosition = 0;
		int wordCounter = 0;
		int index = 0;
		boolean phone = false;
		int phnStart = -1;
		while (index < message.length) {
			char i = message[index];
			// characters mirrors the message but shrinks when markers are removed, so its indices
			// can fall behind the message indices.
			characters.add(i + "");

			if (Character.isDigit(i)) {
				// Only digits increase the count, and separators do not reset it, so a run counts
				// the digits across its separators.
				wordCounter++;
				if (wordCounter == 1) {
					digitStartPosition = characters.size() - 1;

					// A run whose two preceding characters are "(@" is treated as a protected
					// number, and phnStart remembers where the "(" sits.
					if (index - 2 >= 0 && profanityReplaced.substring(index - 2, index).equals("(@")) {
						phone = true;
						phnStart = index - 2;
					} else {
						phone = false;
					}
				}
			}

			// Digits and the separators space, "-" and "_" extend the current run. The character in
			// the last position always falls through, so a number ending the message is still checked.
			if ((i == ' ' || i == '-' || i == '_' || Character.isDigit(i))
					&& !(index + 1 == profanityReplaced.length())) {

			} else {
				// A run ends at a non-separator or at the last character. It is hashed when it has
				// at least four digits, unless it is protected and directly followed by "@)". For
				// example, "pin 1234" becomes "pin ####" because the last digit closes the run.
				if (wordCounter >= 4 && (phone != true
						|| ((index + 2 < profanityReplaced.length())
								&& !(profanityReplaced.substring(index, index + 2).equals("@)"))))) {

					// Only digits from the start of the run are replaced, so separators and the
					// character that closed the run stay as they are.
					for (int k = digitStartPosition; k < characters.size(); k++) {
						if (Character.isDigit(characters.get(k).charAt(0))) {
							characters.set(k, "#");
						}
					}

				} else {
					// Trace for "a(@12345@)b": at the "@" (index 8), elements 1 and 1 drop "(" and
					// "@", then index 6 drops the "@". index++ skips ")", which is never added, so
					// the result is "a12345b".
					if (phone == true && phnStart != -1) {
						if (index + 1 < profanityReplaced.length()) {
							// Drop the "(@" and "@" markers and skip the following character
							characters.remove(phnStart);
							characters.remove(phnStart);
							characters.remove(index - 2);
							index++;
							phone = false;
						}
					}
				}
			}

			// Any other character ends the run, so the next digit starts a new count.
			if (!(i == ' ' || i == '-' || i == '_' || Character.isDigit(i))) {
				wordCounter = 0;
			}

			index++;

		}

		for (int k = 0; k < characters.size(); k++) {
			validWords.add(characters.get(k));
		}

		String resultStr = "";
		for (int i = 0; i < validWords.size(); i++) {
			resultStr += validWords.get(i);
		}

		return resultStr;
	}

	private void vaildateURLConfig() throws VFChatException {

		if (!this.vfChat.isUrlConfigSetted()) {
			String exMsg = "Initializing chat without setting {var}. Please set it before initializing.";
			// Code 907 means a required config was never set before initializing.
			throw new VFChatException(907,
					exMsg.replace(this.variable, Config.UrlConfig.toString()));
		}
	}

	private void validateChatTopicConfig() throws VFChatException {

		// A missing config or topic array is reported as out of bounds (913), the same as an empty
		// array checked below.
		if (this.masterConfig.getChatTopicsConfig() == null
				|| this.masterConfig.getChatTopicsConfig().getTopics() == null) {
			String exMsg = "SelectedChatTopic index is out of bounds.";
			throw new VFChatException(913, exMsg);
		} else {
			for (int i = 0; i < this.masterConfig.getChatTopicsConfig().getTopics().length; i++) {
				// Each topic value may hold only Unicode letters, whitespace, colon and hyphen;
				// the first value that breaks this fails with 911.
				if (!validatePreChatTopic(this.masterConfig.getChatTopicsConfig().getTopics()[i].getValue())) {
					String exMsg = "Invalid chat topic in ChatTopicConfig. Permitted ASCII Characters are [a-zA-Z\\s-:]";
					throw new VFChatException(911, exMsg);
				}
			}
		}

		if (this.masterConfig.getChatTopicsConfig().getTopics().length == 0) {
			String exMsg = "SelectedChatTopic index is out of bounds.";
			throw new VFChatException(913, exMsg);
		}
	}

	private void validateChatTopicConfigs() throws VFChatException {

		if (this.chatTopicsConfigs == null) {
			String exMsg = "Initializing chat without setting {var}. Please set it before initializing.";
			throw new VFChatException(907,
					exMsg.replace(this.variable, Config.ChatTopicsConfig.toString()));
		}

		// Code 904 means a list was set but contains a null entry.
		if (this.hasNullItem(chatTopicsConfigs)) {
			String exMsg = "Adding null item in {var} list. Please remove null items.";
			throw new VFChatException(904,
					exMsg.replace(this.variable, Config.ChatTopicsConfig.toString()));
		}

	}

	private void validateConfigs() throws VFChatException {

		// The lists are copied in before the checks that test them for null.
		this.chatTopicsConfigs = this.vfChat.getChatTopicsConfigs();
		this.profanityConfigs = this.vfChat.getProfanityConfigs();
		this.messageConfigs = this.vfChat.getMessagesConfigs();
		this.localizationConfigs = this.vfChat.getLocalizationConfigs();

		// The checks run in this order and stop at the first failure, so a missing URL config
		// hides later problems.
		this.vaildateURLConfig();
		this.validatePreChatVisibilityConfig();
		this.validateChatTopicConfigs();
		this.validateProfanityConfigs();
		this.validateMessageConfigs();
		this.validateLocalizationConfigs();

	}

	private void validateContext() throws VFChatException {

		if (this.vfChat.getContext() == null) {
			String exMsg = "Initializing chat without setting context. Please set the context before initializing.";
			throw new VFChatException(930, exMsg);
		}

	}

	private void validateDevSetChatTopic() throws VFChatException {

		// Relies on validateChatTopicConfig having already rejected a null config or topic array.
		Topic[] topics = this.masterConfig.getChatTopicsConfig().getTopics();
		int selectedIndex = this.vfChat.getSelectedChatTopicIndex();

		// An index of -1 means no topic was chosen; that is only an error when the form hides the
		// topic field.
		if (selectedIndex == -1 && !this.chatVisibilityConfig.getSelectedTopic()) {
			String exMsg = "PreChat field validation error. Please set {var} according required regex and max count.";
			throw new VFChatException(912,
					exMsg.replace(this.variable, PreChatField.SelectedTopic.toString()));
		} else if (selectedIndex != -1) {
			if (this.masterConfig.getChatTopicsConfig() != null
					&& this.masterConfig.getChatTopicsConfig().getTopics() != null) {

				// For example, with three topics an index of 3 fails with 913. A valid index
				// stores the topic's key, not its value, on the pre-chat data.
				if (topics == null || selectedIndex >= topics.length) {
					String exMsg = "SelectedChatTopic index is out of bounds.";
					throw new VFChatException(913, exMsg);
				}

				this.preChat.setSelectedChatTopic(topics[selectedIndex].getKey());
			}
		}

	}

	private void validateDevSetEmail() throws VFChatException {

		// Only checked when the email field is hidden, since code must then supply the value;
		// bypass true turns off the 80-character limit.
		if (!this.chatVisibilityConfig.getEmail() && !this.validatePreChatEmail(this.preChat.getEmail(), true)) {
			String exMsg = "PreChat field validation error. Please set {var} according required regex and max count.";
			throw new VFChatException(912,
					exMsg.replace(this.variable, PreChatField.Email.toString()));
		}

	}

	private void validateDevSetMessage() throws VFChatException {

		// A hidden message field means code supplied the message, so it is validated and then
		// stored on the chat after profanity and number masking.
		if (!this.chatVisibilityConfig.getMessage()) {
			if (!this.validatePreChatMessage(this.preChat.getMessage())) {
				String exMsg = "PreChat field validation error. Please set {var} according required regex and max count.";
				throw new VFChatException(912,
						exMsg.replace(this.variable, PreChatField.Message.toString()));
			} else {
				this.vfChat.setMessage(this.handleMessageRestrications(this.preChat.getMessage().toString()));
			}
		}

	}

	private void validateDevSetMsisdn() throws VFChatException {

		// The number is checked when the customer field is hidden but the pre-chat data marks a
		// customer, or when a number is given, the customer field is shown and the mobile number
		// field is hidden.
		if ((!this.chatVisibilityConfig.getVodafoneCustomer() && this.preChat.isVodafoneCustomer())
				|| (!"".equals(this.preChat.getMsisdn()) && this.chatVisibilityConfig.getVodafoneCustomer()
						&& !this.chatVisibilityConfig.getMobileNumber())) {

			if (!this.validatePreChatMsisdn(this.preChat.getMsisdn())) {
				String exMsg = "PreChat field validation error. Please set {var} according required regex and max count.";
				throw new VFChatException(912,
						exMsg.replace(this.variable, PreChatField.MobileNumber.toString()));
			}
		}

	}

	private void validateDevSetName() throws VFChatException {

		// Same rule as for email: the first name is only checked when the name field is hidden,
		// with no length limit.
		if (!this.chatVisibilityConfig.getName() && !this.validatePreChatName(this.preChat.getFirstName(), true)) {
			String exMsg = "PreChat field validation error. Please set {var} according required regex and max count.";

			throw new VFChatException(912,
					exMsg.replace(this.variable, PreChatField.Name.toString()));

		}

	}

	private void validateDevSetPreChat() throws VFChatException {

		// Must be set before the validateDevSet calls below, which all read it.
		this.chatVisibilityConfig = this.masterConfig.getPreChatVisibilityConfig();
		this.checkPreChatSkipping();

		// When validation is skipped, the visibility config is still read and the pre-chat skip
		// flag can still be set.
		if (!this.vfChat.isSkipValidation()) {

			this.validateDevSetName();
			this.validateDevSetEmail();
			this.validateDevSetMsisdn();
			this.validateDevSetMessage();
			this.validateDevSetChatTopic();
		}

	}

	private void validateLanguage() throws VFChatException {

		if (this.vfChat.getLanguage() == null) {
			String exMsg = "Initializing chat without setting language. Please set the language before initializing.";
			throw new VFChatException(902, exMsg);
		}
	}

	private void validateLocalizationConfigs() throws VFChatException {

		if (this.localizationConfigs == null) {
			String exMsg = "Initializing chat without setting {var}. Please set it before initializing.";
			throw new VFChatException(907,
					exMsg.replace(this.variable, Config.LocalizationConfig.toString()));
		}

		if (this.hasNullItem(this.localizationConfigs)) {
			String exMsg = "Adding null item in {var} list. Please remove null items.";
			throw new VFChatException(904,
					exMsg.replace(this.variable, Config.LocalizationConfig.toString()));
		}
	}

	private void validateMessageConfigs() throws VFChatException {

		if (this.messageConfigs == null) {
			String exMsg = "Initializing chat without setting {var}. Please set it before initializing.";
			throw new VFChatException(907,
					exMsg.replace(this.variable, Config.MessagesConfig.toString()));
		}

		if (this.hasNullItem(this.messageConfigs)) {
			String exMsg = "Adding null item in {var} list. Please remove null items.";
			throw new VFChatException(904,
					exMsg.replace(this.variable, Config.MessagesConfig.toString()));
		}
	}

	private void validatePreChatVisibilityConfig() throws VFChatException {

		if (!this.vfChat.isPreChatVisibiltiyConfigSetted()) {
			String exMsg = "Initializing chat without setting {var}. Please set it before initializing.";
			throw new VFChatException(907,
					exMsg.replace(this.variable, Config.PreChatVisibilityConfig.toString()));
		}
	}

	private void validateProfanityConfigs() throws VFChatException {

		if (this.profanityConfigs == null) {
			String exMsg = "Initializing chat without setting {var}. Please set it before initializing.";
			throw new VFChatException(907,
					exMsg.replace(this.variable, Config.ProfanityConfig.toString()));
		}

		if (this.hasNullItem(this.profanityConfigs)) {
			String exMsg = "Adding null item in {var} list. Please remove null items.";
			throw new VFChatException(904,
					exMsg.replace(this.variable, Config.ProfanityConfig.toString()));
		}
	}

	private void validateTimeOut() throws VFChatException {

		// Zero counts as unset, as does any negative value.
		if (this.vfChat.getTimeout() <= 0) {
			String exMsg = "Initializing chat without setting timeout. Please set the timeout with a postive value before initializing.";
			throw new VFChatException(903, exMsg);
		}
	}

	private void validateUrlConfigValues() throws VFChatException {

		try {
			// Each URL is only parsed for syntax and a known protocol; nothing is connected. The
			// first one that fails gives code 909 with the parser's message.
			new URL(this.masterConfig.getUrlConfig().getUiApiUrl());
		} catch (MalformedURLException e) {
			throw new VFChatException(909, e.getMessage());
		}
		try {
			new URL(this.masterConfig.getUrlConfig().getPostChatUrl());
		} catch (MalformedURLException e) {
			throw new VFChatException(909, e.getMessage());
		}
		try {
			new URL(this.masterConfig.getUrlConfig().getGenesysBaseUrl());
		} catch (MalformedURLException e) {
			throw new VFChatException(909, e.getMessage());
		}
	}

	/**
	 * Profanity is masked before numbers, so the second step sees the asterisks, which are not
	 * digits and do not affect the digit runs.
	 */
	String handleMessageRestrications(String message) {

		// Replace profanity with asteriks for number of profanity word characters
		message = this.replaceProfinityWithAsterisks(message);
		// Replace numbers of 4 or more digits with hashes, unless wrapped in "(@" and "@)"
		message = this.replaceNumbersWithHashes(message);

		return message;

	}

	/**
	 * Scans left to right and, after each match, jumps past the inserted text, so a replacement is
	 * never matched again. For example, "ab" to "**" in "xABab" with ignoreCase gives "x****". A
	 * null source gives null; an empty or longer pattern returns the source unchanged.
	 */
	public String replaceAll(String from, String to, String source, boolean ignoreCase) {
		if (source == null) {
			return null;
		}
		if ((from == null) || (from.length() == 0)) {
			return source;
		}

		if (from.length() > source.length()) {
			return source;
		}

		int index = 0;
		String toBeReplaced;
		String replacedString = source;
		// Stops when fewer characters remain than the pattern has, so substring never runs past
		// the end.
		while (index < replacedString.length() && replacedString.substring(index).length() >= from.length()) {
			toBeReplaced = replacedString.substring(index, index + from.length());
			if (ignoreCase) {
				if (toBeReplaced.equalsIgnoreCase(from)) {
					replacedString = replacedString.substring(0, index) + to
							+ replacedString.substring(from.length() + index);
					index += to.length();
					continue;
				}
			} else {
				if (toBeReplaced.equals(from)) {
					replacedString = replacedString.substring(0, index) + to
							+ replacedString.substring(from.length() + index);
					index += to.length();
					continue;
				}
			}
			index++;

		}

		return replacedString;

	}

	String replaceProfinityWithAsterisks(String message) {

		// Null words are skipped. Each word is replaced case-insensitively by asterisks of the
		// same length, so the message keeps its length, and later words are matched against the
		// already-masked text.
		String[] profanityWords = this.masterConfig.getProfanityConfig().getProfanityWords();

		for (int i = 0; i < profanityWords.length; i++) {
			if (profanityWords[i] != null) {
				message = this.replaceAll(profanityWords[i], this.constructAsterisks(profanityWords[i].length()),
						message, true);
			}
		}

		return message;

	}

	public void validateConfigValues() throws VFChatException {
		this.validateUrlConfigValues();
		// The topic config is checked before the pre-chat fields, so validateDevSetChatTopic can
		// index a non-null, non-empty topic array.
		this.validateChatTopicConfig();
		this.validateDevSetPreChat();

	}

	void validateLMDevCodeInput() throws VFChatException {
		this.validateContext();
		this.validateLanguage();
		this.validateConfigs();
	}

	boolean validatePreChatEmail(String email, boolean bypass) {

		// Requires a local part that does not end in "+", an "@", at least one dotted label and a
		// last label of two or more characters, with no ".." anywhere. The length limit of 80
		// applies only when bypass is false.
		if (email.matches("^[\\p{L}0-9-_\\.+]*[\\p{L}0-9-_\\.]" + "\\@([\\p{L}0-9]+\\.)" + "+[\\p{L}0-9]+[\\p{L}0-9]$")
				&& !email.contains("..")) {
			if (bypass || email.length() <= 80) {
				return true;
			}
		}
		return false;

	}

	boolean validatePreChatMessage(String message) {

		// Allows letters, digits, whitespace and . : _ @ & ? ! ( ) ' , -, and the empty string
		// also matches.
		if (message.matches("[\\p{L}0-9\\s\\.:_@&?!()',\\-]*")) {
			return true;
		}
		return false;

	}

	boolean validatePreChatMsisdn(String msisdn) {

		// At least one character, using only digits, whitespace, "+" or "-".
		if (msisdn.matches("[\\d\\s+\\-]+")) {
			return true;
		}
		return false;

	}

	boolean validatePreChatName(String name, boolean bypass) {

		// At least one character, using only Unicode letters, whitespace or hyphens; the
		// 80-character limit applies only without bypass.
		if (name.matches("[\\p{L}\\s-]+")) {
			if (bypass || name.length() <= 80) {
				return true;
			}
		}
		return false;

	}

	boolean validatePreChatTopic(String chatTopic) {

		if (chatTopic.matches("[\\p{L}\\s:-]+")) {
			return true;
		}
		return false;

	}

	/**
	 * The constant names are written into error messages through toString to name the field that
	 * failed.
	 */
	static enum PreChatField {
		Email, MobileNumber, Name, SelectedTopic, SendTranscript, VodafoneCustomer, Message
	}

}
