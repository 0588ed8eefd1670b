package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one selectable level of a DIY item, with its quota, price and sequence; levels
 * sort by ascending sequence.
 */
public class DiyLevel extends BaseModel implements Comparable<DiyLevel> {
    @SerializedName("leveldefault") private String leveldefault;
    @SerializedName("levelId") private String levelId;
    @SerializedName("levelQuota") private LevelQuota levelQuota;
    @SerializedName("levelPrice") private Money levelPrice;
    @SerializedName("sequence") private int sequence;

    @Override
    public int compareTo(DiyLevel another) {
        // Example: sequence 2 compared with 5 gives -3, so the level with sequence 2 sorts first.
        return this.sequence - another.sequence;
    }

    public String getLevelId() {
        return levelId;
    }


    public Money getLevelPrice() {
        return levelPrice;
    }

    public LevelQuota getLevelQuota() {
        return levelQuota;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isDefault() {
        // Only the exact lower-case "yes" counts; null or "Yes" gives false.
        return "yes".equals(leveldefault);
    }
}
