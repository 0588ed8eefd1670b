/*
 * Holds one code and value pair that Gson writes under the JSON keys "code" and "value". The
 * fields are set only by the constructor.
 */
package com.elretec.Valencia.updatesubscriberinfo.model.dto;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.BaseModel;

public class SubscriberProperty extends BaseModel
{

    @SerializedName("code")
    private String propertyCode;

    @SerializedName("value")
    private String propertyValue;

    public SubscriberProperty(String code, String value) {
        this.propertyCode = code;
        this.propertyValue = value;
    }
}
