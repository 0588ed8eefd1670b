package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import i3.c_2;

public class Money extends BaseModel {
    @c_2("currencyUnit") private int currencyUnit;
    @c_2("currencyType") private String currencyType;
    @c_2("currencyValue") private long currencyValue;

    /**
     * currencyUnit is the decimal count, e.g. 500 with unit 2 gives 5.0.
     */
    public double getAmount() {
        return currencyValue / Math.pow(10, currencyUnit);
    }
}
