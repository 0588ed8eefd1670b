package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import i3.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * levelList starts as an empty list, never null, until it is replaced.
 */
public class DiyItem extends BaseModel {
    @c_2("levelList") private List<DiyLevel> levelList;
    @c_2("itemTypeId") private String itemTypeId;
    @c_2("itemTypeName") private String itemTypeName;
    @c_2("diyType") private String diyType;

    public DiyItem() {
        this.levelList = new ArrayList<>();
    }

    public List<DiyLevel> getLevelList() {
        return levelList;
    }

    /**
     * A null itemTypeId gives false for both level checks.
     */
    public boolean isDataLevel() {
        return "C_DATA_LEVEL".equals(itemTypeId);
    }

    public boolean isUnitLevel() {
        return "C_UNIT_LEVEL".equals(itemTypeId);
    }
}
