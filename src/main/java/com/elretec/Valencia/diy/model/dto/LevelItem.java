package com.elretec.Valencia.diy.model.dto;

import i3.c_2;

public class LevelItem  {

  @c_2("itemId") private String itemId;
  @c_2("levelId") private String levelId;

  public String getLevelId() {
    return levelId;
  }

  /**
   * Checks itemId, not levelId; a null itemId gives false.
   */
  public boolean isDataLevel() {
    return "C_DATA_LEVEL".equals(itemId);
  }

  public boolean isUnitLevel() {
    return "C_UNIT_LEVEL".equals(itemId);
  }
}
