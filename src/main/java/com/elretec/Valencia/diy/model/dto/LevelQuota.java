package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import util.AmountFormatter;

/**
 * Quota of one DIY level converted to a number for display. getValueInMb turns a byte, KB, MB or
 * GB amount into whole megabytes. getCount scales a count given in ones, hundreds or thousands.
 * Unit names are compared case-insensitively after trimming, and a negative value or an unknown
 * unit yields 0.
 */
public class LevelQuota extends BaseModel {
    @SerializedName("measureUnit")
    private String measureUnit;
    @SerializedName("measureValue")
    private long measureValue;
    @SerializedName("measureType")
    private String measureType;

    /**
     * Transient, so Gson neither reads nor writes these; they are the unit names that the is*
     * methods compare against.
     */
    private final transient String byteUnitLabel = "Byte";
    private final transient String mbUnitLabel = "MB";
    private final transient String kbUnitLabel = "KB";
    private final transient String gbUnitLabel = "GB";
    private final transient String oneLabel = "One";
    private final transient String hundredLabel = "Hundred";
    private final transient String thousandLabel = "Thousand";

    public LevelQuota() {
    }

    public int getValueInMb() {
        double valueInMb = measureValue;

        if (valueInMb < 0) {
            return 0;
        }

        if (isByteUnit()) {
            valueInMb = AmountFormatter.bytesToMb(valueInMb);
        } else if (isMbUnit()) {
            // Do nothing
        } else if (isKbUnit()) {
            valueInMb = AmountFormatter.kbToMb(valueInMb);
        } else if (isGbUnit()) {
            valueInMb = AmountFormatter.gbToMb(valueInMb);
        } else {
            return 0;
        }

        // Rounds up, so any fraction counts as a whole megabyte; for example 1.2 becomes 2.
        return (int) Math.ceil(valueInMb);
    }

    public int getCount() {
        // measureValue is already whole, so ceil changes nothing. The double-to-int cast clamps
        // values above Integer.MAX_VALUE to that maximum.
        int valueCount = (int) Math.ceil(measureValue);

        if (valueCount < 0) {
            return 0;
        }

        // Example: value 5 with unit "Hundred" returns 500, and with "Thousand" it returns 5000.
        if (isOneUnit()) {
            return valueCount;
        } else if (isHundredUnit()) {
            return valueCount * 100;
        } else if (isThousandUnit()) {
            return valueCount * 1000;
        }

        return 0;
    }

    public boolean isByteUnit() {
        // A null measureUnit makes trim throw, so every is* method needs a unit, either from JSON
        // or from setMeasureUnit.
        return measureUnit.trim().equalsIgnoreCase(byteUnitLabel);
    }

    public boolean isGbUnit() {
        return measureUnit.trim().equalsIgnoreCase(gbUnitLabel);
    }

    public boolean isHundredUnit() {
        return measureUnit.trim().equalsIgnoreCase(hundredLabel);
    }

    public boolean isKbUnit() {
        return measureUnit.trim().equalsIgnoreCase(kbUnitLabel);
    }

    public boolean isMbUnit() {
        return measureUnit.trim().equalsIgnoreCase(mbUnitLabel);
    }

    public boolean isOneUnit() {
        return measureUnit.trim().equalsIgnoreCase(oneLabel);
    }

    public boolean isThousandUnit() {
        return measureUnit.trim().equalsIgnoreCase(thousandLabel);
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setMeasureValue(long measureValue) {
        this.measureValue = measureValue;
    }
}
