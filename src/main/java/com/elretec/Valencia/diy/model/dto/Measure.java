package com.elretec.Valencia.diy.model.dto;

import i3.c_2;

/**
 * Only measureValue is readable; type and unit have no getters.
 */
public class Measure {

  @c_2("measureValue") private int measureValue;
  @c_2("measureType") private String measureType;
  @c_2("measureUnit") private String measureUnit;

  public int getMeasureValue() {
    return measureValue;
  }
}
