/*
 * Gson-mapped tariff section of the subscriber response: the currently booked tariff plus the
 * tariffs that could be booked.
 */
package model.subscriber;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TariffInfo {

    @Expose
    @SerializedName("bookedTariff")
    private BookedTariff bookedTariff;

    /**
     * Read from the key bookableTariff; the default empty list remains when the key is absent.
     */
    @Expose
    @SerializedName("bookableTariff")
    private List<BookableTariff> bookableTariffs = new ArrayList<>();

    public List<BookableTariff> getBookableTariffs() {
        return bookableTariffs;
    }

    public BookedTariff getBookedTariff() {
        return bookedTariff;
    }

}
