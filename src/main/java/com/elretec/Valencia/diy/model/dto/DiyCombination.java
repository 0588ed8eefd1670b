package com.elretec.Valencia.diy.model.dto;

import i3.c_2;

import java.util.List;

/**
 * Combination of levels with its fee and discount rate; only getters are exposed.
 */
public class DiyCombination {

  @c_2("levelList") private List<LevelItem> levelList;
  @c_2("fee") private Price fee;
  @c_2("discountRate") private Measure discountRate;

  public Measure getDiscountRate() {
    return discountRate;
  }

  public DiyCombination(int value) {
  }

  public Price getFee() {
    return fee;
  }

  public List<LevelItem> getLevelList() {
    return levelList;
  }
}
