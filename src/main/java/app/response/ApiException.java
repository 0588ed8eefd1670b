/*
 * Turns network failures and failed server responses into one exception type, carrying either a
 * numeric error code and message or a string result code and message. fromThrowable maps I/O
 * exceptions to fixed negative codes. fromResponse picks a branch from the response's kind in a
 * set order and records that kind, so callers can ask isCyccResponse, isUcmResponse or
 * isNocResponse and read the matching getters. The remaining factories feed the private
 * constructors.
 */
package app.response;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class ApiException extends Exception {
    /**
     * These are the kinds fromResponse records; an exception built any other way keeps 0, so all
     * three is-methods return false for it.
     */
    public static final int RESPONSE_TYPE_CYCC = 1;
    public static final int RESPONSE_TYPE_NOC = 3;
    public static final int RESPONSE_TYPE_UCM = 4;
    public static final int RESPONSE_TYPE_VALENCIA = 2;
    private Map<String, Object> extras;
    private int errorCode;
    private String errorMessage;
    private String resultCode;
    private String resultMessage;
    private int responseType;
    /**
     * Response model attached by withModel; it has no getter here and is visible only within the
     * package.
     */
    Object model;

    private ApiException(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    private ApiException(int errorCode, String errorMessage, Object model) {
        // A null third argument selects the Throwable constructor, the most specific overload, so
        // the cause is null and the model is set afterwards.
        this(errorCode, errorMessage, null);
        this.model = model;
    }

    private ApiException(int errorCode, String errorMessage, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Result-code exceptions have no cause, keep errorCode at 0 and errorMessage null; callers
     * read getResultCode and getResultMessage instead.
     */
    private ApiException(String resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public static ApiException fromThrowable(Throwable e) {
        // UnknownHostException maps to -101, SocketException and SocketTimeoutException to -100,
        // anything else to -300, each keeping the original as its cause. The timeout needs its own
        // test because SocketTimeoutException does not extend SocketException.
        if (e instanceof UnknownHostException) {
            return new ApiException(-101, "No connection error!", e);
        } else if ((e instanceof SocketException) || (e instanceof SocketTimeoutException)) {
            return new ApiException(-100, "Connection timed out!", e);
        } else {
            return new ApiException(-300, "Unknown error!", e);
        }
    }

    public static ApiException fromCodeAndMessage(int code, String msg) {
        return new ApiException(code, msg);
    }

    public static ApiException withModel(int code, String msg, Object model) {
        return new ApiException(code, msg, model);
    }

    public static ApiException withExtras(int code, String msg, HashMap<String, Object> extras) {
        ApiException apiException = new ApiException(code, msg);
        apiException.extras = extras;
        return apiException;
    }

    public static ApiException fromResponse(ServerResponseWrapper<?> serverResponseWrapper) {
        // The 403 and model branches keep this default type.
        int responseType = RESPONSE_TYPE_VALENCIA;
        ApiException apiException;
        // The first matching check wins, so a response flagged as both CYCC and UCM becomes CYCC.
        // CYCC and UCM yield string result codes, NOC its numeric error code and description.
        if (serverResponseWrapper.isCyccResponse()) {
            apiException = fromResult(serverResponseWrapper.getStatusCode(), serverResponseWrapper.getStatusMessage());
            responseType = RESPONSE_TYPE_CYCC;
        } else if (serverResponseWrapper.isUCMResponse()) {
            apiException = fromResult(serverResponseWrapper.getResultCode(), serverResponseWrapper.getResultMessage());
            responseType = RESPONSE_TYPE_UCM;
        } else if (serverResponseWrapper.isNOCResponse()) {
            apiException = fromCodeAndMessage(serverResponseWrapper.getErrorCode(), serverResponseWrapper.getErrorDescription());
            responseType = RESPONSE_TYPE_NOC;
        } else if (403 == serverResponseWrapper.getErrorCode()) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("marketCode", serverResponseWrapper.getMarketCode() == null ? "" : serverResponseWrapper.getMarketCode());
            extras.put("customerType", serverResponseWrapper.getCustomerType() == null ? "" : serverResponseWrapper.getCustomerType());
            extras.put("currentTariffPlan", serverResponseWrapper.getCurrentTariffPlan() != null ? serverResponseWrapper.getCurrentTariffPlan() : "");
            apiException = withExtras(serverResponseWrapper.getErrorCode(), serverResponseWrapper.getErrorMessage(), extras);
        } else {
            apiException = withModel(serverResponseWrapper.getErrorCode(), serverResponseWrapper.getErrorMessage(), serverResponseWrapper.getModel());
        }
        // Set here because no factory takes a response type.
        apiException.responseType = responseType;
        return apiException;
    }

    public static ApiException fromResult(String resultCode, String resultMessage) {
        return new ApiException(resultCode, resultMessage);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public boolean isNocResponse() {
        return RESPONSE_TYPE_NOC == this.responseType;
    }

    public boolean isCyccResponse() {
        return RESPONSE_TYPE_CYCC == this.responseType;
    }

    public boolean isUcmResponse() {
        return RESPONSE_TYPE_UCM == this.responseType;
    }
}
