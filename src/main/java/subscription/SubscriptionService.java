package subscription;

import com.elretec.Valencia.addons.model.AddonsRemoveRequest;
import com.elretec.Valencia.addons.model.AddonsUpdateRequest;
import com.elretec.Valencia.diy.model.dto.BookingRequest;

import java.util.List;

import loader.BaseLoader;

import rx.Observable;

/**
 * Books and cancels add-ons of the subscription.
 */
public class SubscriptionService extends BaseLoader {

    /**
     * isAdd true books new add-ons, false changes booked ones.
     */
    public Observable<AddonsUpdateRequest> bookAddons(List<BookingRequest> bookings, boolean isAdd) {
        return new AddonsUpdateRequest(bookings, isAdd).send();
    }

    public Observable<AddonsRemoveRequest> cancelAddons(List<BookingRequest> bookings) {
        return new AddonsRemoveRequest(bookings).send();
    }
}
