package push;

import java.io.Serializable;

/**
 * A push message as DialogActivity receives it (extra "notification_masseage"): the text to show
 * and the payload naming the message it is about.
 */
public class PushNotification implements Serializable {

    private final String message;

    private final Payload payload;

    public PushNotification(String message, Payload payload) {
        this.message = message;
        this.payload = payload;
    }

    public String getMessage() {
        return message;
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * The message's name (its kind), the uuid of the inbox message it belongs to, and the data
     * usage fields that pick the button (FreeUnitTypeCode, OfferInstState).
     */
    public static class Payload implements Serializable {

        private final String messageName;

        private final String correlationId;

        private final String freeUnitTypeCode;

        private final String offerInstState;

        public Payload(String messageName, String correlationId, String freeUnitTypeCode, String offerInstState) {
            this.messageName = messageName;
            this.correlationId = correlationId;
            this.freeUnitTypeCode = freeUnitTypeCode;
            this.offerInstState = offerInstState;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getCorrelationId() {
            return correlationId;
        }

        public String getFreeUnitTypeCode() {
            return freeUnitTypeCode;
        }

        public String getOfferInstState() {
            return offerInstState;
        }
    }
}
