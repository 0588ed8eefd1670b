package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import i3.c_2;

public class DiyLevel extends BaseModel implements Comparable<DiyLevel> {
    @c_2("leveldefault") private String leveldefault;
    @c_2("levelId") private String levelId;
    @c_2("levelQuota") private LevelQuota levelQuota;
    @c_2("levelPrice") private Money levelPrice;
    @c_2("sequence") private int sequence;

    /**
     * Orders levels by ascending sequence.
     */
    @Override
    public int compareTo(DiyLevel another) {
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

    /**
     * Only the exact, case-sensitive "yes" counts as default.
     */
    public boolean isDefault() {
        return "yes".equals(leveldefault);
    }
}
