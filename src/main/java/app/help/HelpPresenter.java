/*
 * Drives the help screen's user info block and its chat and phone support requests. On view ready
 * it starts a timed analytics event, creates the chat launcher and shows, blanks or hides the user
 * info block. Chat and phone support each run in two steps: openAgentChat returns a status, and
 * only an online status goes on to open live chat or click-to-call. The phone check stores its
 * status in agentStatus, which the later connect callback attaches to its response before deciding
 * whether to dial. Every failure tells the view support is unavailable with code 0 and returns a
 * handler that prints the stack trace.
 */
package app.help;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import analytics.Analytics;
import analytics.MapUtils;

import presenter.BasePresenter;
import app.base.ui.BaseActivity;
import app.chat.ChatLauncher;
import settings.AnalyticsSettings;
import app.help.view.HelpView;
import app.response.ApiException;
import util.Logger;
import util.PhoneUtils;

import account.PublicUserInfo;

import model.ChatStatus;
import model.ClickToCallResponse;

import session.Session;

public class HelpPresenter extends BasePresenter<HelpView> {

    /**
     * Created in onViewReady and null before that, so both request methods must only run after the
     * view is ready.
     */
    private ChatLauncher chatLauncher;

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Each onError in this class returns this handler; it only prints the trace, because the
     * onError that returns it has already updated the view.
     */
    public class StackTraceErrorHandler implements ErrorResult {
        @Override
        public void handle(ApiException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        Analytics.trackTimedEvent("help:faq");
        chatLauncher = new ChatLauncher(getContext());
        updateCustomerInfo();
    }

    /**
     * There are three outcomes. With no active account or no session data, the block is hidden. A
     * user info entry keyed by the account id with a non-empty name is shown. Any other case, such
     * as an active account whose id is missing from the map, passes null to showUserInfo.
     */
    private void updateCustomerInfo() {
        if (AnalyticsSettings.getInstance().getAccount() != null && AnalyticsSettings.getInstance().getAccount().isActive() &&
                Session.getInstance().getData() != null) {
            HashMap<String, PublicUserInfo> commonInfos = Session.getInstance().getData().getUserInfos();
            if (commonInfos != null &&
                    commonInfos.containsKey(AnalyticsSettings.getInstance().getAccount().getId()) &&
                    !TextUtils.isEmpty(commonInfos.get(AnalyticsSettings.getInstance().getAccount().getId()).getName())) {
                getView().showUserInfo(commonInfos.get(AnalyticsSettings.getInstance().getAccount().getId()));
            } else {
                getView().showUserInfo(null);
            }
        } else {
            getView().hideUserInfo();
        }
    }

    public void openLink(final String link) {
        PhoneUtils.openLink(getContext(), link);
    }

    /**
     * Package-private link between the two phone steps: PhoneAvailabilityRequest writes it and
     * PhoneConnectRequest reads it.
     */
    ChatStatus agentStatus;

    /**
     * Setting check_availablity to true makes openAgentChat a status query.
     * ChatAvailabilityRequest decides from its answer whether to open a live chat.
     */
    public void requestChatAvailability() {
        getView().showChatLoading();
        Analytics.trackEvent("help:chat:requestagentavailalibility:start:");
        Bundle bundle = new Bundle();
        bundle.putString("selected_topic", "Valencia_FAQ");
        bundle.putBoolean("check_availablity", true);
        bundle.putString("agent_type", "chat");
        // The same bundle goes to the callback so that startChat can send it to openLiveChat
        // unchanged.
        subscribe(chatLauncher.openAgentChat(bundle), new ChatAvailabilityRequest(this, bundle));
    }

    class ChatAvailabilityRequest extends BasePresenter<HelpView>.ResponseCallback<ChatStatus> {

        final HelpPresenter presenter;
        final Bundle bundle;

        ChatAvailabilityRequest(HelpPresenter presenter, Bundle bundle) {
            this.presenter = presenter;
            this.bundle = bundle;
        }

        @Override
        protected ErrorResult onError(final ApiException ex) {
            Analytics.trackEvent("help:chat:requestagentavailalibility:error:");
            getView().showChatAvailability(false, 0);
            return new StackTraceErrorHandler();
        }

        @Override
        public void onResult(final ChatStatus agentAvailability) {
            Logger.log(String.valueOf(agentAvailability.getChatStatus()));
            // Only ChatState.online continues to startChat. A null status or any other state
            // reports offline with the server's status code.
            if (agentAvailability.getChatStatus() != null && agentAvailability.getChatStatus().equals(ChatStatus.ChatState.online)) {
                presenter.startChat(bundle);
                Analytics.trackEvent(MapUtils.fillPlaceholders("help:chat:requestagentavailalibility:finish:0", "available"));
            } else {
                Analytics.trackEvent(MapUtils.fillPlaceholders("help:chat:requestagentavailalibility:finish:0", "offline"));
                getView().showChatAvailability(false, agentAvailability.getStatusCode());
            }
        }
    }


    /**
     * This is the phone counterpart of the chat request. It sets Click_to_call_action to true,
     * check_availablity to false and agent_type to call, and hands the bundle on for
     * startPhoneCall.
     */
    public void requestPhoneAvailability() {
        Analytics.trackEvent("help:phonesupport:requestagentavailalibility:start:");
        getView().showCallLoading();
        Bundle bundle = new Bundle();
        bundle.putString("selected_topic", "Valencia_FAQ");
        bundle.putBoolean("Click_to_call_action", true);
        bundle.putBoolean("check_availablity", false);
        bundle.putString("agent_type", "call");
        subscribe(chatLauncher.openAgentChat(bundle), new PhoneAvailabilityRequest(this, bundle));
    }


        class PhoneAvailabilityRequest extends BasePresenter<HelpView>.ResponseCallback<ChatStatus> {

            final HelpPresenter presenter;
            final Bundle bundle;

            PhoneAvailabilityRequest(HelpPresenter presenter, Bundle bundle) {
                this.presenter = presenter;
                this.bundle = bundle;
            }

            @Override
            protected ErrorResult onError(final ApiException ex) {
                Analytics.trackEvent("help:phonesupport:requestagentavailalibility:error:");
                getView().showCallAvailability(false, 0);
                return new StackTraceErrorHandler();
            }

            @Override
            public void onResult(final ChatStatus agentAvailability) {
                // The status is stored before the check and even when offline, so
                // PhoneConnectRequest reads whatever the latest check returned.
                presenter.agentStatus = agentAvailability;
                Logger.log(String.valueOf(agentAvailability.getPhoneStatus()));
                // Only CallState.online proceeds to startPhoneCall; a null or any other phone
                // status reports offline.
                if (agentAvailability.getPhoneStatus() != null && agentAvailability.getPhoneStatus().equals(ChatStatus.CallState.online)) {
                    Analytics.trackEvent(MapUtils.fillPlaceholders("help:phonesupport:requestagentavailalibility:finish:0", "available"));
                    startPhoneCall(bundle);
                } else {
                    Analytics.trackEvent(MapUtils.fillPlaceholders("help:phonesupport:requestagentavailalibility:finish:0", "offline"));
                    getView().showCallAvailability(false, agentAvailability.getStatusCode());
                }
            }
        }

    /**
     * This is the second chat step and is called only after an online availability result.
     */
    final void startChat(final Bundle bundle) {
        subscribe(chatLauncher.openLiveChat(bundle), new ChatConnectRequest(this));
    }

        class ChatConnectRequest extends BasePresenter<HelpView>.ResponseCallback<ChatStatus> {
            final HelpPresenter presenter;
            ChatConnectRequest(HelpPresenter presenter) {
                this.presenter = presenter;
            }

            @Override
            protected ErrorResult onError(final ApiException ex) {
                getView().showChatAvailability(false, 0);
                return new StackTraceErrorHandler();
            }

            @Override
            public void onResult(final ChatStatus agentAvailability) {
                Logger.log(String.valueOf(agentAvailability.getChatStatus()));
                // Online is matched by enum name here; a match tells the view chat is available
                // with code 0.
                if (agentAvailability.getChatStatus() != null && agentAvailability.getChatStatus().name().equals(ChatStatus.ChatState.online.name())) {
                    getView().showChatAvailability(true, 0);
                } else {
                    getView().showChatAvailability(false, agentAvailability.getStatusCode());
                }
            }
        }
    /**
     * This is the second phone step; it opens click-to-call with the bundle from the availability
     * check.
     */
    final void startPhoneCall(final Bundle bundle) {
        subscribe(chatLauncher.openClickToCall(bundle), new PhoneConnectRequest(this));
    }

        class PhoneConnectRequest extends BasePresenter<HelpView>.ResponseCallback<ClickToCallResponse> {
            final HelpPresenter presenter;
            PhoneConnectRequest(HelpPresenter presenter) {
                this.presenter = presenter;
            }

            @Override
            protected ErrorResult onError(final ApiException ex) {
                getView().showCallAvailability(false, 0);
                return new StackTraceErrorHandler();
            }

            @Override
            public void onResult(final ClickToCallResponse agentConnection) {
                // The dial decision uses the phone status saved by the earlier availability check,
                // not a status carried in this response.
                agentConnection.setAvailability(agentStatus);
                if (agentConnection.getAvailability().getPhoneStatus().name().equals(ChatStatus.CallState.online.name())) {
                    getView().showCallAvailability(true, 0);
                    // The context is cast to BaseActivity to place the call to the number the
                    // response supplies.
                    PhoneUtils.startCall((BaseActivity) HelpPresenter.this.getContext(), agentConnection.getPhoneNumber());
                } else {
                    getView().showCallAvailability(false, agentConnection.getAvailability().getStatusCode());
                }
            }
        }

}
