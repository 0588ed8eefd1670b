package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Money amount stored as an integer value with a decimal exponent.
 */
public class Money extends BaseModel {
    @SerializedName("currencyUnit") private int currencyUnit;
    @SerializedName("currencyType") private String currencyType;
    @SerializedName("currencyValue") private long currencyValue;

    public double getAmount() {
        // currencyUnit is a power of ten: value 1999 with unit 2 gives 19.99.
        return currencyValue / Math.pow(10, currencyUnit);
    }
}
