package com.elretec.Valencia.diy.model.dto;

import util.StringUtils;

import i3.c_2;

public class Price {

  @c_2("currencyValue") private String currencyValue;
  @c_2("currencyType") private String currencyType;
  @c_2("currencyUnit") private int currencyUnit;

  /**
   * currencyUnit is the number of decimals, e.g. "1299" with unit 2 gives 12.99. Empty value gives
   * -1.
   */
  public double getAmount() {
    if(StringUtils.isEmpty(currencyValue) ) {
      return -1;
    }

    return Double.valueOf(currencyValue) / Math.pow(10,currencyUnit);
  }
}
