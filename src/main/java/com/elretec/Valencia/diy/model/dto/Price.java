package com.elretec.Valencia.diy.model.dto;

import util.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Price whose value arrives as a string with a decimal exponent.
 */
public class Price {

  @SerializedName("currencyValue") private String currencyValue;
  @SerializedName("currencyType") private String currencyType;
  @SerializedName("currencyUnit") private int currencyUnit;

  public double getAmount() {
    // An empty or missing value returns -1. Otherwise "250" with unit 2 gives 2.5, and non-numeric
    // text makes Double.valueOf throw.
    if(StringUtils.isEmpty(currencyValue) ) {
      return -1;
    }

    return Double.valueOf(currencyValue) / Math.pow(10,currencyUnit);
  }
}
