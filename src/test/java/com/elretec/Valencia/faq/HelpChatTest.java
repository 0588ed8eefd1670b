/*
 * Drives the help screen end to end. Each test opens help through the home screen's side menu
 * after seeding a session and a customer. It then taps FAQ links, the chat button, the chat head
 * or the call buttons, and checks both the app's views and what the local ChatServer received. A
 * ChatServer is started before each test, and ChatServices is reset with its URL; after the test,
 * the chat module's services are stopped before the server. Waits on chat activity go through
 * services.runUntil, bounded by CHAT_MS, and other waits use AppDriver.idleUntil.
 */
package com.elretec.Valencia.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.faq.fragment.HelpFragment;
import com.elretec.Valencia.faq.fragment.HelpStatusButton;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.inappbrowser.fragment.InAppBrowserFragment;
import com.ixvoza.vis.mchat.ChatHeadService;
import com.ixvoza.vis.mchat.ChatServices;
import com.ixvoza.vis.mchat.GenesysService;
import com.ixvoza.vis.mchat.VFChat;

import de.vodafone.callyaflex.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import app.config.CmsConfigLoader;
import app.customer.CustomerInfo;
import backend.ChatServer;
import session.Session;
import settings.AnalyticsSettings;
import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The help screen from the side menu, its FAQ links, the live chat with an agent of the
 * chat server stand-in, and click-to-call.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpChatTest {

    /** The first chat head loads many classes, which takes long on a busy machine. */
    private static final long CHAT_MS = 90000;

    /**
     * Serves the app's own backend requests, such as the configuration and customer data that
     * openHelp loads.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Started anew for each test in startChatServer; its URL also forms the survey link expected
     * in the post-chat test.
     */
    private ChatServer chat;
    /**
     * Used to wait with runUntil, to find the chat head, window and dialogs, and to check which of
     * the module's services are running.
     */
    private final ChatServices services = new ChatServices();
    /**
     * Set by openHelp; tapChat, tapCall and the assertions read it, so openHelp must run first in
     * every test.
     */
    private HelpFragment help;

    @Before
    public void startChatServer() throws IOException {
        chat = ChatServer.start();
        ChatServices.reset(chat.url());
    }

    @After
    public void stopChatServer() {
        services.stopAll();
        chat.stop();
    }

    /**
     * Creates the session from the CMS configuration as the splash does, signs the seeded customer
     * in as the onboarding does and opens help in the home screen's side menu.
     */
    private HelpFragment openHelp() {
        // Each load blocks with toBlocking().first(), so the session and the customer exist before
        // the home screen is opened.
        Session.create(new CmsConfigLoader().loadConfig().toBlocking().first().getData());
        CustomerInfo customer = new CustomerInfo().loadBasicData().toBlocking().first();
        // clickToCallWithoutCustomerShowsTheCallOffline later clears this user again with
        // setUser(null).
        AnalyticsSettings.getInstance().applyCustomer(customer);
        NavigationHelper.openHome(RuntimeEnvironment.getApplication());
        // follow returns the activity that the previous step started; it is called again after the
        // help tap to get help's host.
        HomeActivity home = AppDriver.follow();
        AppDriver.click(home.findViewById(R.id.side_menu_help_img));
        FragmentActivity host = AppDriver.follow();
        // The fragment is attached asynchronously; waiting for both its type and a non-null view
        // keeps later findViewById calls from running before the view exists.
        AppDriver.idleUntil(() -> content(host) instanceof HelpFragment && content(host).getView() != null);
        help = (HelpFragment) content(host);
        return help;
    }

    private static Fragment content(FragmentActivity host) {
        // Help and the in-app browser both place their screen in this container of the host
        // activity, so the same lookup serves both.
        return host.getSupportFragmentManager().findFragmentById(R.id.appbar_common_activity_content);
    }

    private static String status(View button) {
        // An empty status means the button shows no offline text; the offline tests wait until it
        // becomes non-empty.
        return ((TextView) button.findViewById(R.id.help_status_textview)).getText().toString();
    }

    /** Taps the chat button and grants the overlay permission in the settings screen it opens. */
    private void tapChat() {
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        AppDriver.click(button.findViewById(R.id.help_status_button));
        Activity host = help.getActivity();
        // The chat tap first sends the user to the system screen for the overlay permission, which
        // the assertion below checks.
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The permission is granted before the result is delivered, so the app sees it granted
        // when the result comes back and goes on to start the chat.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(host).receiveResult(settings, Activity.RESULT_OK, null);
    }

    /** Opens the chat from the help screen and waits until the chat server has it. */
    private String startChat() {
        openHelp();
        tapChat();
        // Waits for a session that the server marks CONNECTED, not merely any session, so callers
        // can let the agent join at once.
        services.runUntil(() -> chat.latestSession() != null && "CONNECTED".equals(chat.state(chat.latestSession())), CHAT_MS);
        return chat.latestSession();
    }

    /** A short tap on the chat head, which hides or shows the chat window. */
    private void tapChatHead() {
        View head = services.chatHead();
        // DOWN and UP use the same point and time, so no movement or delay separates them.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Taps the call button (the help screen's layouts keep it hidden; its click is wired). */
    private void tapCall() {
        HelpStatusButton button = help.getView().findViewById(R.id.help_c2c_button);
        AppDriver.click(button.findViewById(R.id.help_status_button));
    }

    @Test
    public void faqLinkOpensInTheInAppBrowser() {
        openHelp();
        ListView links = help.getView().findViewById(R.id.help_list_items);
        // Two FAQ links are expected. The first row's view is built from the adapter because
        // performItemClick needs a view.
        assertEquals(2, links.getAdapter().getCount());
        links.performItemClick(links.getAdapter().getView(0, null, links), 0, 0);

        // The FAQ click starts a new activity that hosts the in-app browser fragment.
        FragmentActivity browser = AppDriver.follow();
        AppDriver.idleUntil(() -> content(browser) instanceof InAppBrowserFragment && content(browser).getView() != null);
        WebView page = browser.findViewById(R.id.web_webView);
        // The page load is not done at once, so the test waits until the WebView records a URL
        // before comparing it.
        AppDriver.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://help.provider.example/en/faq/app", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void comingBackFromSettingsWithoutTheOverlayPermissionLeavesTheChatButtonUsable() {
        openHelp();
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        // The permission stays denied and RESULT_CANCELED comes back, as when the user leaves
        // settings without granting it.
        ShadowSettings.setCanDrawOverlays(false);
        AppDriver.click(button.findViewById(R.id.help_status_button));
        Activity host = help.getActivity();
        Intent settings = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // After a refusal, the button must be clickable again and its progress bar hidden, so no
        // spinner is left running.
        assertTrue(button.findViewById(R.id.help_status_button).isEnabled());
        assertEquals(View.GONE, button.findViewById(R.id.helpu_status_progressbar).getVisibility());
    }

    @Test
    public void anAvailableAgentStartsTheChatWithTheCustomersData() {
        openHelp();
        tapChat();
        services.runUntil(() -> chat.latestSession() != null && "CONNECTED".equals(chat.state(chat.latestSession())), CHAT_MS);

        // The start data sent to the server carries the signed-in customer's first name, the
        // MSISDN and the FAQ topic.
        assertEquals("Erika", chat.startData(chat.latestSession()).get("firstName"));
        assertEquals("491721234567", chat.startData(chat.latestSession()).get("msisdn"));
        assertEquals("Valencia_FAQ", chat.startData(chat.latestSession()).get("selectedTopic"));
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        // An empty status text means the chat is shown as available rather than offline.
        assertEquals("", status(button));
    }

    @Test
    public void theAgentAndTheCustomerWriteUntilTheCustomerEndsTheChat() {
        openHelp();
        tapChat();
        services.runUntil(() -> chat.latestSession() != null && "CONNECTED".equals(chat.state(chat.latestSession())), CHAT_MS);
        String session = chat.latestSession();
        // The agent joins before writing; the window's live chat label then shows the joined
        // agent's name, as asserted below.
        chat.agentJoins(session);
        chat.agentWrites(session, "Hello, how can I help?");

        services.runUntil(() -> services.chatWindowTexts().contains("Hello, how can I help?"), CHAT_MS);
        View window = services.chatWindow();
        assertEquals("Anna", ((TextView) window.findViewById(R.id.liveChat_textView)).getText().toString());
        EditText input = window.findViewById(R.id.messageText_EditText);
        // The input is enabled once the chat is connected, so the customer can type.
        assertTrue(input.isEnabled());
        input.setText("My balance looks wrong");
        window.findViewById(R.id.sendMessage_imageView).performClick();
        // Sending is confirmed on the server side, by the text arriving among the session's client
        // messages.
        services.runUntil(() -> chat.clientMessages(session).contains("My balance looks wrong"), CHAT_MS);

        window.findViewById(R.id.closeChat_imageView).performClick();
        // Closing asks for confirmation, and the dialog's yes ends the chat.
        services.endChatDialog().findViewById(R.id.yes_textView).performClick();
        // The connection service stops first and the session turns DISCONNECTED; then the chat
        // head service stops, and the window and dialog are gone with it.
        services.runUntil(() -> !services.isRunning(GenesysService.class), CHAT_MS);
        assertEquals("DISCONNECTED", chat.state(session));
        services.runUntil(() -> !services.isRunning(ChatHeadService.class), CHAT_MS);
        assertNull(services.chatWindow());
        assertNull(services.endChatDialog());
    }

    @Test
    public void anAgentMessageWithBackslashesAndAParenthesisIsShownAsWritten() {
        String session = startChat();
        chat.agentJoins(session);
        // Backslashes, a parenthesis, a semicolon and a euro sign check that the text is shown
        // unchanged after passing through the server and into the window. The Java literal holds
        // single backslashes.
        chat.agentWrites(session, "Open C:\\data\\user now (15 €); thanks");

        services.runUntil(() -> services.chatWindowTexts().contains("Open C:\\data\\user now (15 €); thanks"), CHAT_MS);
    }

    @Test
    public void theChatWindowShowsTypingChangesItsFontAndCountsAnswersWhileHidden() {
        String session = startChat();
        chat.agentJoins(session);
        chat.agentTyping(session, true);
        // The agent's typing must show the typing line; the window may not exist yet, so the
        // condition also checks it for null.
        services.runUntil(() -> services.chatWindow() != null
                && services.chatWindow().findViewById(R.id.typing_textView).getVisibility() == View.VISIBLE, CHAT_MS);
        View window = services.chatWindow();
        ((EditText) window.findViewById(R.id.messageText_EditText)).setText("H");
        // A single typed character is enough for the server to see the customer typing.
        services.runUntil(() -> chat.isClientTyping(session), CHAT_MS);

        window.findViewById(R.id.changeFont_imageView).performClick();
        // The font button opens the font panel that holds the size controls.
        assertEquals(View.VISIBLE, window.findViewById(R.id.font_layout).getVisibility());
        window.findViewById(R.id.increaseFont_imageView).performClick();
        window.findViewById(R.id.increaseFont_imageView).performClick();
        // Two increases reach the largest font, after which the increase button is disabled.
        assertFalse(window.findViewById(R.id.increaseFont_imageView).isEnabled());
        // getTextSize is in pixels, so dividing by the density gives the size in dp; for example,
        // at density 2 a size of 40 px gives 20.
        assertEquals(20f, ((EditText) window.findViewById(R.id.messageText_EditText)).getTextSize()
                / window.getResources().getDisplayMetrics().density, 0.01f);

        // With the window hidden, an agent message is counted on the head: one message makes the
        // badge read 1, and the typing line is no longer shown.
        tapChatHead();
        assertEquals(View.GONE, window.getVisibility());
        chat.agentWrites(session, "Are you still there?");
        TextView badge = services.chatHead().findViewById(R.id.notificationCounter_textView);
        services.runUntil(() -> "1".equals(badge.getText().toString()), CHAT_MS);
        assertEquals(View.INVISIBLE, window.findViewById(R.id.typing_textView).getVisibility());
        // Showing the window again hides the badge.
        tapChatHead();
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aHostOfTheChatModuleMinimisesItAndGetsThePostChatSurveyWhenItEnds() {
        List<String> surveys = new ArrayList<>();
        // The survey is enabled and its listener set before the chat starts, so the listener is in
        // place when the chat ends.
        VFChat.getVFChat().setPostChatEnabled(true);
        VFChat.getVFChat().setPostChatListener((url, error) -> surveys.add(url));
        String session = startChat();
        chat.agentJoins(session);
        // The test goes on only once the server's survey list is non-empty.
        services.runUntil(() -> !chat.surveys().isEmpty(), CHAT_MS);

        // Minimise and maximise act on the window's visibility, and both directions are checked
        // before disconnecting through the module.
        VFChat.getVFChat().minimizeChatHead();
        services.runUntil(() -> services.chatWindow().getVisibility() == View.GONE, CHAT_MS);
        VFChat.getVFChat().maximizeChatHead();
        services.runUntil(() -> services.chatWindow().getVisibility() == View.VISIBLE, CHAT_MS);
        VFChat.getVFChat().disconnectChat();
        services.runUntil(() -> !services.isRunning(GenesysService.class), CHAT_MS);

        assertEquals("DISCONNECTED", chat.state(session));
        // Exactly one survey URL reaches the listener: the server URL with the language, the topic
        // and the agent's name as query parameters.
        assertEquals(List.of(chat.url() + "/survey?language=en&topic=Valencia_FAQ&agent=Anna"), surveys);
    }

    /** The chat module has its texts in German and English only, so another language fails its setup. */
    @Test
    @Config(qualifiers = "fr")
    public void aLanguageWithoutChatConfigsShowsTheChatOffline() {
        // Under the fr qualifier the status turns offline, the module is left uninitialised and no
        // session reaches the server.
        openHelp();
        tapChat();
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        AppDriver.idleUntil(() -> status(button).length() > 0);

        assertEquals("Not available right now", status(button));
        assertFalse(VFChat.getVFChat().isChatInitialized());
        assertNull(chat.latestSession());
    }

    @Test
    public void aClosedChatServiceShowsTheChatOffline() {
        // With the service closed before the tap, the chat goes offline without any session being
        // created.
        chat.setServiceOpen(false);
        openHelp();
        tapChat();
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        AppDriver.idleUntil(() -> status(button).length() > 0);

        assertEquals("Not available right now", status(button));
        assertNull(chat.latestSession());
    }

    @Test
    public void aChatThatFailsToConnectShowsTheChatOffline() {
        openHelp();
        tapChat();
        // Waits until a service has been started, then closes the server, so the connection fails
        // after the start rather than before it.
        AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        chat.setServiceOpen(false);
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        services.runUntil(() -> status(button).length() > 0, CHAT_MS);

        assertEquals("Not available right now", status(button));
        // Only the chat button goes offline; the call button's status stays empty.
        assertEquals("", status(help.getView().findViewById(R.id.help_c2c_button)));
    }

    /** Shows the pre-chat survey as a host app of the chat module does before the chat. */
    private View openPreChatSurvey() {
        // The server is closed for the first tap so the chat goes offline without starting, then
        // reopened so the survey's start can connect.
        chat.setServiceOpen(false);
        openHelp();
        tapChat();
        HelpStatusButton button = help.getView().findViewById(R.id.help_chat_button);
        AppDriver.idleUntil(() -> status(button).length() > 0);
        chat.setServiceOpen(true);
        // a host app of the chat module that shows the survey before the chat
        VFChat.getVFChat().setSkipPreChat(false);
        // With the pre-chat step no longer skipped, showing the chat head brings up the survey
        // instead of connecting at once.
        VFChat.getVFChat().viewChatHead();
        services.runUntil(() -> services.preChatSurvey() != null && services.preChatSurvey().isShown(), CHAT_MS);
        return services.preChatSurvey();
    }

    @Test
    public void thePreChatSurveyRefusesAnInvalidEmailAndSendsWhatTheUserFilledIn() {
        View survey = openPreChatSurvey();
        ((EditText) survey.findViewById(R.id.name_editText)).setText("Erika");
        EditText email = survey.findViewById(R.id.email_editText);
        // An address whose domain has no suffix is expected to be refused; the same address with a
        // suffix is accepted below.
        email.setText("erika@mail");
        ((EditText) survey.findViewById(R.id.number_editText)).setText("0172 1234567");

        survey.findViewById(R.id.startChat_button).performClick();
        // runUntil with a condition that is already true lets pending work run, so a chat wrongly
        // started by the refused click would show up before the assertions.
        services.runUntil(() -> true, CHAT_MS);
        assertEquals("Please enter a valid email address.", String.valueOf(email.getError()));
        assertFalse(services.isRunning(GenesysService.class));

        email.setText("erika@mail.example");
        survey.findViewById(R.id.startChat_button).performClick();
        services.runUntil(() -> chat.latestSession() != null && "CONNECTED".equals(chat.state(chat.latestSession())), CHAT_MS);
        // The start data carries the email address exactly as typed into the survey.
        assertEquals("erika@mail.example", chat.startData(chat.latestSession()).get("email"));
    }

    @Test
    public void aNumberInThePreChatMessageReachesTheChatServerMasked() {
        View survey = openPreChatSurvey();
        ((EditText) survey.findViewById(R.id.name_editText)).setText("Erika");
        ((EditText) survey.findViewById(R.id.email_editText)).setText("erika@mail.example");
        ((EditText) survey.findViewById(R.id.number_editText)).setText("0172 1234567");
        ((EditText) survey.findViewById(R.id.yourMessage_editText)).setText("My number is 0172 1234567 ");

        survey.findViewById(R.id.startChat_button).performClick();
        services.runUntil(() -> chat.latestSession() != null && "CONNECTED".equals(chat.state(chat.latestSession())), CHAT_MS);
        // Each digit of the number in the message becomes #, and spaces are kept: 0172 1234567
        // turns into #### #######.
        assertEquals("My number is #### ####### ", chat.startData(chat.latestSession()).get("message"));
    }

    @Test
    public void clickToCallDialsTheNumberTheChatServerGives() {
        openHelp();
        // The call tap makes the app send a callback request with the customer's MSISDN and then
        // open the dialer with the number the server returns.
        tapCall();
        Activity host = help.getActivity();
        // The dialer is started only after the server answers, so the test waits for a started
        // activity.
        AppDriver.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps the spaces of the number as the server gives it.
        assertEquals("tel:+49 800 1234561", dial.getData().toString());
        assertEquals("491721234567", chat.callbacks().get(0).get("msisdn"));
    }

    @Test
    public void aPublicUserCallsTheHotlineOfTheirTariff() {
        // Switching the backend's subscriber before help opens makes the signed-in user a public
        // user, for whom help shows the hotline button and hides the chat.
        backend.state().useSubscriber("491720000020");
        openHelp();
        View hotline = help.getView().findViewById(R.id.help_c2c_PU_button);
        assertEquals(View.VISIBLE, hotline.getVisibility());
        assertEquals(View.GONE, help.getView().findViewById(R.id.help_chat_button).getVisibility());
        AppDriver.click(hotline.findViewById(R.id.help_status_button));

        Intent call = shadowOf(help.getActivity()).getNextStartedActivity();
        // Unlike click-to-call, the hotline opens with ACTION_VIEW on a tel: URI of a fixed
        // number.
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:+498001234569", call.getData().toString());
    }

    @Test
    public void clickToCallWithoutCustomerShowsTheCallOffline() {
        openHelp();
        // Clearing the user after help is open leaves the call without customer data, so no
        // callback reaches the server and no dialer opens.
        AnalyticsSettings.getInstance().setUser(null);
        tapCall();
        HelpStatusButton button = help.getView().findViewById(R.id.help_c2c_button);
        AppDriver.idleUntil(() -> status(button).length() > 0);

        assertEquals("Not available right now", status(button));
        assertTrue(chat.callbacks().isEmpty());
        assertFalse(shadowOf(help.getActivity()).peekNextStartedActivity() != null);
    }
}
