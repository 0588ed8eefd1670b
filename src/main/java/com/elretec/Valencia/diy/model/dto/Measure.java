package com.elretec.Valencia.diy.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a measured quantity that exposes only its integer value; DiyCombination uses it
 * for the discount rate.
 */
public class Measure {

  @SerializedName("measureValue") private int measureValue;
  @SerializedName("measureType") private String measureType;
  @SerializedName("measureUnit") private String measureUnit;

  public int getMeasureValue() {
    return measureValue;
  }
}
