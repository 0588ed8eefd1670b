/*
 * Gson model pairing an item with its chosen level; the predicates test itemId against the same
 * type constants that DiyItem tests against itemTypeId.
 */
package com.elretec.Valencia.diy.model.dto;

import com.google.gson.annotations.SerializedName;

public class LevelItem  {

  @SerializedName("itemId") private String itemId;
  @SerializedName("levelId") private String levelId;

  public String getLevelId() {
    return levelId;
  }

  public boolean isDataLevel() {
    return "C_DATA_LEVEL".equals(itemId);
  }

  public boolean isUnitLevel() {
    return "C_UNIT_LEVEL".equals(itemId);
  }
}
