package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends  Exception
{
    /**
     * Status this exception was created with.
     */
    protected final Status status;

    /**
     * Constructor that takes a status. The status's code and message are used as this exception's
     * message.
     *
     * @param status the status for this exception.
     */
    public ApiException(Status status) {
        super(buildMessage(status));
        this.status = status;
    }

    /**
     * Build an error message from the given status.
     */
    private static String buildMessage(Status status) {

        int statusCode = status.getStatusCode();
        // A null message gives "<code>: " with nothing after it.
        String statusMessage = status.getStatusMessage() != null ? status.getStatusMessage() : "";

        // Capacity 13 fits the longest int code plus ": ", since "-2147483648" is 11 characters.
        StringBuilder sb = new StringBuilder(13 + String.valueOf(statusMessage).length());
        sb.append(statusCode);
        sb.append(": ");
        sb.append(statusMessage);
        return sb.toString();
    }
}
