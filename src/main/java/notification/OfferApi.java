/*
 * Wraps inbox requests as Observables. One method deletes a single message by id and another
 * updates the status of a message. fetchValidOffers retrieves the inbox and post-processes it in a
 * map step that removes expired messages and fills in each remaining message's creation time in
 * milliseconds.
 */
package notification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import loader.BaseLoader;
import app.inbox2.DeleteMessagesRequest;
import app.inbox2.InboxMessage;
import app.inbox2.RetrieveInboxRequest;
import app.inbox2.UpdateStatusRequest;
import app.date.DateCalculator;
import app.util.DateUtils;

public class OfferApi extends BaseLoader {

  public rx.Observable<DeleteMessagesRequest> fetchOffer(String messageId) {
    return new DeleteMessagesRequest(new String[]{messageId}).deleteMessages();
  }

  public rx.Observable<RetrieveInboxRequest> fetchValidOffers() {
    return new RetrieveInboxRequest().retrieveMessages()
      .map(new rx.functions.Func1<RetrieveInboxRequest, RetrieveInboxRequest>() {
        @Override
        public RetrieveInboxRequest call(RetrieveInboxRequest request) {

          if (request.getMessages() != null) {

            // drop expired messages
            ArrayList<InboxMessage> msgs = new ArrayList<>(request.getMessages());

            // Iterates the original list while removing from the copy, so removals don't shift the
            // indices being walked.
            for (int x = 0; x < request.getMessages().size(); x++) {

              // The "T" between the date and the time is replaced by a space before parsing.
              Date date = DateUtils.parseDate(request.getMessages().get(x)
                .getExpirationDate()
                .replace("T", " "));

              if (DateUtils.isExpired(date)) {
                msgs.remove(request.getMessages().get(x));
              }
            }

            request.setMessages(msgs);

            // Runs over the filtered list set just above, so only unexpired messages get a
            // millisecond timestamp.
            for (int i = 0; i < request.getMessages().size(); i++) {
              request.getMessages()
                .get(i)
                .setCreatedTimeStampInMilli(DateCalculator.of(request.getMessages()
                  .get(i)
                  .getCreateTimestamp()).toMillis());
            }
          }
          return request;
        }
      });

  }

  public rx.Observable<UpdateStatusRequest> fetchOfferBundle(String messageId) {
    return new UpdateStatusRequest(messageId).updateStatus();
  }

}
