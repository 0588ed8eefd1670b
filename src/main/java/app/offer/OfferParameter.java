/*
 * Gson-mapped parameter holding a code, a string value, two ids and an action type. matchesCode
 * compares the stored code after trimming it, and getDaysForUnit turns the numeric value into days
 * for a given unit code. Offer uses both to find its parameters and compute cycle lengths.
 */
package app.offer;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class OfferParameter extends BaseModel {

    @SerializedName("parameterInstId")
    private String parameterInstId;

    @SerializedName("parameterId")
    private String parameterId;

    @SerializedName("parameterCode")
    private String parameterCode;

    @SerializedName("parameterValue")
    private String parameterValue;

    @SerializedName("parameterActionType")
    private String parameterActionType;

    public OfferParameter() {
    }

    /**
     * Sets all five fields; the no-argument constructor leaves them null.
     */
    public OfferParameter(String instParameterId, String parameterId, String code, String value, String actionType) {
        parameterInstId = instParameterId;
        this.parameterId = parameterId;
        parameterCode = code;
        parameterValue = value;
        parameterActionType = actionType;
    }

    /**
     * Only the stored code is trimmed: " ABC " matches "ABC", but "ABC" does not match " ABC". A
     * null stored code throws NullPointerException.
     */
    public boolean matchesCode(String preferredPackage) {
        return parameterCode.trim().equals(preferredPackage);
    }


    public String getParameterCode() {
        return parameterCode;
    }

    public String getParameterId() {
        return parameterId;
    }

    public String getParameterInstId() {
        return parameterInstId;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    /**
     * Multiply length in time units with corresponding number of days per unit
     *
     * @param unit cycle unit code
     * @return number of days
     */
    public int getDaysForUnit(String unit) {
        // Unit "1" multiplies the value by 7, "2" by 30, "0" keeps it as is, and any other unit
        // gives 0; value "3" with unit "2" gives 90. A null unit throws NullPointerException in
        // the switch. A non-numeric value throws NumberFormatException, but only for the three
        // matched units.
        int result;

        switch (unit) {
            case "1":
                result = Integer.parseInt(getParameterValue()) * 7;
                break;
            case "2":
                result = Integer.parseInt(getParameterValue()) * 30;
                break;
            case "0":
                result = Integer.parseInt(getParameterValue());
                break;
            default:
                result = 0; //OK for HOUR
        }
        return result;
    }

    public void setParameterCode(String parameterCode) {
        this.parameterCode = parameterCode;
    }

    public void setParameterId(String parameterId) {
        this.parameterId = parameterId;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }


}
