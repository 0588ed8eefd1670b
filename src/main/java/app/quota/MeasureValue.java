/*
 * Holds a quantity parsed from JSON as a text value plus a unit name, and converts it to whole
 * numbers: megabytes for the data units Byte, KB, MB and GB, and plain units for One, Hundred and
 * Thousand. The unit checks trim measureUnit and compare it ignoring case, so it must be non-null.
 * Parsing uses English number format and turns any failure into zero. toAmount picks the
 * conversion by unit, and the clamped variants cap a result at a given ceiling.
 */
package app.quota;

import com.elretec.Valencia.core.model.BaseModel;

import java.text.NumberFormat;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;
import util.AmountFormatter;

public class MeasureValue extends BaseModel {
    @SerializedName ("measureUnit")
    private String measureUnit;

    @SerializedName ("measureType")
    private String measureType;

    @SerializedName ("measureValue")
    private String measureValue;

    public boolean isThousand(){
        final String unit =  measureUnit.trim();
        return unit.equalsIgnoreCase(unitThousand);
    }

    public String getMeasureValue () {
        return measureValue;
    }

    /**
     * English number format reads "1,234.5" as 1234.5 and stops at the first character it cannot
     * read; a missing or unreadable value gives 0.0.
     */
    public double asDouble () {
        try {
            return NumberFormat.getInstance(Locale.ENGLISH).parse(measureValue).doubleValue();
        }
        catch (Exception e) {
            return 0.0;
        }
    }

    public long asLong () {
        try {
            // Parses with English number format, like asDouble. Fractions are cut off, so "3.7"
            // gives 3, and failures give 0.
            return NumberFormat.getInstance(Locale.ENGLISH).parse(measureValue).longValue();
        }
        catch (Exception e) {
            return 0;
        }
    }

    // Converts the value to megabytes, rounded up; 0 for negative values or non-data units.
    public int toCeilMb () {
        // Rounding up happens after the unit conversion, so "2.3" in MB gives 3.
        double result;
        if(asDouble()>=0) {
            if(isByte()){
                result =  AmountFormatter.bytesToMb(asDouble());
            }
            else if(isMb()){
                result =  asDouble();
            }
            else if(isKb()) {
                result = AmountFormatter.kbToMb(asDouble());
            } else if (isGb()) {
                result = AmountFormatter.gbToMb(asDouble());
            }
            else {
                return 0;
            }
            return (int) Math.ceil(result);
        }
        return 0;
    }

    /**
     * Caps the megabytes at gran, so 700 with gran 500 gives 500; smaller values pass unchanged.
     */
    public int clampedMb (int gran) {
        int value = toCeilMb();
        if(value<0) {
            return 0;
        }
        return Math.min(value, gran);
    }

    /**
     * Rounds up before scaling, so "2.5" Hundred becomes 3 and then 300, not 250; negative values
     * and data or unknown units give 0.
     */
    public int toUnits () {
        int v =  (int) Math.ceil(asDouble());

        if(v>=0) {
            if(isOne()) {
                return v;
            }
            if(isHundred()) {
                return v*100;
            }
            if(isThousand()) {
                return v*1000;
            }
        }
        return 0;
    }

    /**
     * Same cap as clampedMb but on toUnits, so 2 Thousand with gran 1500 gives 1500.
     */
    public int clampedUnits (int gran) {
        int value = toUnits();
        if(value<0) {
            return 0;
        }
        return Math.min(value, gran);
    }

    // Megabytes for data units, plain units for count units, -1 for anything else.
    public int toAmount () {
        // The -1 keeps unknown units apart from a real amount of 0, which both conversions can
        // return.
        if( isByte() ||
            isMb() ||
            isGb() ||
            isKb() ) {
            return toCeilMb();
        }
        if(isOne() ||
            isHundred() ||
            isThousand() ) {
            return toUnits();
        }
        return -1;
    }

    public boolean isByte () {
        return measureUnit.trim().equalsIgnoreCase(unitByte);
    }


    public boolean isGb () {
        return measureUnit.trim().equalsIgnoreCase(unitGb);
    }

    public boolean isHundred () {
        return measureUnit.trim().equalsIgnoreCase(unitHundred);
    }

    public boolean isKb () {
        return measureUnit.trim().equalsIgnoreCase(unitKb);
    }

    public boolean isMb () {
        return measureUnit.trim().equalsIgnoreCase(unitMb);
    }

    public boolean isOne () {
        return measureUnit.trim().equalsIgnoreCase(unitOne);
    }

    /**
     * Unit names that measureUnit is matched against after trimming, ignoring case.
     */
    private final  String unitByte = "Byte";
    private final  String unitMb = "MB";
    private final  String unitKb = "KB";
    private final  String unitGb = "GB";
    private final  String unitOne = "One";
    private final  String unitHundred = "Hundred";
    private final  String unitThousand = "Thousand";
}
