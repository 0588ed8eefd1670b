/*
 * Gson model for a configurable item type and its levels; the two predicates classify the item by
 * itemTypeId.
 */
package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiyItem extends BaseModel {
    @SerializedName("levelList") private List<DiyLevel> levelList;
    @SerializedName("itemTypeId") private String itemTypeId;
    @SerializedName("itemTypeName") private String itemTypeName;
    @SerializedName("diyType") private String diyType;

    public DiyItem() {
        // Gives the list a non-null default when the object is built through this constructor.
        this.levelList = new ArrayList<>();
    }

    public List<DiyLevel> getLevelList() {
        return levelList;
    }

    public boolean isDataLevel() {
        // Putting the constant first makes a null itemTypeId return false instead of throwing.
        return "C_DATA_LEVEL".equals(itemTypeId);
    }

    public boolean isUnitLevel() {
        return "C_UNIT_LEVEL".equals(itemTypeId);
    }
}
