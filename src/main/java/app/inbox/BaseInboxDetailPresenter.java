/*
 * Renders one inbox message into the detail view through separate bind steps for sender, body,
 * subject, date and action, which subclasses can override or call one by one. A present sender
 * puts an image in the app bar and the title in the toolbar; without one the app bar is hidden and
 * the title goes to the body.
 */
package app.inbox;

import app.inbox2.InboxMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.vodafone.callyaflex.R;

import app.util.DateUtils;
import util.DeviceTypeUtils;
import util.StringUtils;

public class BaseInboxDetailPresenter
        extends AbstractInboxDetailPresenter {

    @Override
    public void onPrimaryAction() {
        // do nothing
    }

    @Override
    public void bindMessage(InboxMessage message) {
        bindSender(message);
        bindBody(message);
        bindSubject(message);
        bindDate(message);
        bindAction(message);
    }

    public void bindAction(InboxMessage message) {
        getView().showCtaButton();
    }

    public void bindSubject(InboxMessage message) {
        // Empty or null text skips the call, so the view keeps whatever description it already
        // shows.
        if (!StringUtils.isEmpty(message.getText())) {
            getView().showDescription(message.getText());
        }
    }

    public void bindSender(InboxMessage message) {
        String sender = message.getData() != null ? message.getData().getSender() : null;
        if (!StringUtils.isEmpty(sender)) {
            getView().showImage(sender);
        } else {
            getView().hideAppBar();
        }
    }

    public void bindDate(InboxMessage message) {
        Date created = new Date(message.getCreatedTimeStampInMilli());
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String result = null;
        // Today's messages show only the time inside a localized template, e.g. 14:05 gives
        // "14:05" with a 24-hour setting or "02:05 PM" in an English 12-hour locale; older
        // messages show the date as dd.MM.yyyy, e.g. "05.03.2021".
        if (DateUtils.isToday(created)) {
            String formatTemplate = DeviceTypeUtils.is24HourFormat() ? "HH:mm" : "hh:mm a";
            SimpleDateFormat timeFormat = new SimpleDateFormat(formatTemplate, Locale.getDefault());
            String timeResult = timeFormat.format(created);
            result = StringUtils.getFormattedString(R.string.inbox_table_cell_formatted_date, timeResult);
        } else {
            result = String.format("%s", dateFormatter.format(created));
        }

        getView().showDate(result);
    }

    /**
     * With no sender the title goes to showTitle; with a sender it goes to setToolbarTitle.
     */
    public void bindBody(InboxMessage message) {
        String sender = message.getData() != null ? message.getData().getSender() : null;
        String subject = message.getTitle();
        if (StringUtils.isEmpty(sender)) {
            getView().showTitle(subject);
        } else {
            getView().setToolbarTitle(subject);
        }
    }

    /**
     * Shows the CTA button rather than touching a progress indicator; PromotionBookCallback calls
     * this once its offer has loaded.
     */
    public void hideProgress() {
        getView().showCtaButton();
    }

}
