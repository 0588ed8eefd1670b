package com.elretec.Valencia.diy.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one priced combination: the level chosen per item, its fee and its discount rate.
 */
public class DiyCombination {

  @SerializedName("levelList") private List<LevelItem> levelList;
  @SerializedName("fee") private Price fee;
  @SerializedName("discountRate") private Measure discountRate;

  public Measure getDiscountRate() {
    return discountRate;
  }

  /**
   * The argument is not stored, and every field stays null.
   */
  public DiyCombination(int value) {
  }

  public Price getFee() {
    return fee;
  }

  public List<LevelItem> getLevelList() {
    return levelList;
  }
}
