/*
 * Holds the status fields of a server reply together with the parsed model. Three reply formats
 * are recognized by which field is present: statusCode, resultCode, or a status of success or
 * error. isOk applies the success rule of the first format that matches, in that order, and
 * otherwise falls back to the result field. The response converter fills in the model through the
 * package-private setModel.
 */
package com.elretec.Valencia.core.model;

public class ServerResponseWrapper< T > {

    /**
     * Success value for statusCode replies; the comparison is case-sensitive.
     */
    public static final String MCY_SERVER_SUCCESS = "success";

    private String currentTariffPlan;
    private String customerType;

    private int errorCode;

    private String errorDescription;

    private String errorMessage;

    private String marketCode;

// Wrapper model attributes
    private T model;

// Cycc response entries
    private static final String STATUS_ERROR = "error";
    /**
     * Value of result that counts as success when no other format applies.
     */
    private static final String STATUS_SUCCESS = "ok";
    private String statusMessage;
    private int statusMessageId;
    private String statusCode;
    private String result;

// NOC response entries
    private String status;
    private String msisdn;

// UCM response entries
    private String resultMessage;
    private String resultCode;


    public String getCurrentTariffPlan() {
        return currentTariffPlan;
    }

    public String getCustomerType() {
        return customerType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public T getModel() {
        return model;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getStatusMessageId() {
        return statusMessageId;
    }

    public boolean isCyccResponse() {
        return statusCode != null;
    }

    public boolean isNOCResponse() {
        // Only the two status values, in any letter case, mark a reply as this format; any other
        // status falls through to the result check.
        return status != null && ( status.equalsIgnoreCase( "Success" ) || status.equalsIgnoreCase( STATUS_ERROR ) );
    }

    public boolean isOk() {
        // Order matters: a reply with both statusCode and resultCode is judged by statusCode, so
        // statusCode "success" with resultCode "9" is ok.
        if ( isCyccResponse() ) {
            return MCY_SERVER_SUCCESS.equals( statusCode );
        } else if ( isUCMResponse() ) {
            return resultCode.equals( "0" );
        } else if ( isNOCResponse() ) {
            return status.equalsIgnoreCase( "Success" );
        } else {
            // A reply with no recognized status field and no result counts as ok.
            return result == null || STATUS_SUCCESS.equals( result );
        }
    }

    public boolean isUCMResponse() {
        return resultCode != null;
    }

    public void setCurrentTariffPlan( String currentTariffPlan ) {
        this.currentTariffPlan = currentTariffPlan;
    }

    public void setCustomerType( String customerType ) {
        this.customerType = customerType;
    }

    public void setErrorDescription( String errorDescription ) {
        this.errorDescription = errorDescription;
    }

    public void setMarketCode( String marketCode ) {
        this.marketCode = marketCode;
    }

    void setModel( T model ) {
        this.model = model;
    }

    public void setStatus( String status ) {
        this.status = status;
    }
}
