package app.tariff;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.subscriber.Subscriber;
import loader.BaseLoader;
import settings.AnalyticsSettings;
import app.customer.CustomerInfo;
import app.offer.Offer;
import app.quota.QuotaResponse;
import app.tariff.model.TariffState;
import app.util.DateUtils;

import balance2.BalanceManager;

import rx.Observable;
import rx.functions.Func1;

import model.subscriber.BookableTariff;

import session.Session;


public class TariffController extends BaseLoader {

    /**
     * True only when the booked future tariff's code equals the session display name and a change
     * date exists. The display name must be non-null, or equals throws.
     */
    private boolean isOwnedTariff(Subscriber subscriber) {
        return (subscriber != null && subscriber.getTariffInfo() != null &&
                subscriber.getTariffInfo().getBookedTariff() != null &&
                Session.getInstance().getDisplayName().equals(subscriber.getTariffInfo().getBookedTariff().getFutureTariffKiasCode()) &&
                subscriber.getTariffInfo().getBookedTariff().getFutureTariffChangeDate() != null);
    }

    /**
     * Call only after isOwnedTariff returned true, because this dereferences the whole chain
     * without checks.
     */
    private int daysUntilExpiry(Subscriber subscriber) {
        // The "T" separator becomes a space so that the date and time parse as one string.
        Date date = DateUtils.parseDate(subscriber.getTariffInfo().getBookedTariff().getFutureTariffChangeDate().replace("T", " "));
        Date currentDate = new Date();
        long diff = date.getTime() - currentDate.getTime();
        // Milliseconds divided by 86,400,000, truncated toward zero. For example, 36 hours ahead
        // gives 1 and 20 hours ahead gives 0. Dates in the past give 0 or negative values.
        long daysBetween = (diff / (1000 * 60 * 60 * 24));
        return (int) daysBetween;
    }

    /**
     * True when any bookable tariff's code equals the display name. A null or empty list gives
     * false.
     */
    private boolean containsCurrentUser(Subscriber subscriber) {
        boolean isCurrent = false;
        if (subscriber != null && subscriber.getTariffInfo() != null) {
            List<BookableTariff> tariffs = subscriber.getTariffInfo().getBookableTariffs();
            if (tariffs != null && !tariffs.isEmpty()) {
                String currentUser = Session.getInstance().getDisplayName();
                for (BookableTariff tariff : tariffs) {
                    if (currentUser.equals(tariff.getKiasCode())) {
                        isCurrent = true;
                        break;
                    }
                }
            }
        }
        return isCurrent;
    }

    public Observable<TariffState> loadBookableTariffs() {
        return new Subscriber("bookableTariff", "bookedTariff")
                .fetch()
                .map(new Func1<Subscriber, TariffState>() {
                    @Override
                    public TariffState call(Subscriber subscriber) {
                        // The MSISDN is recorded for every result, before classification.
                        AnalyticsSettings.getInstance().setMsisdn(subscriber.getMsisdn());
                        // Order matters: an owned tariff (1, with days left) wins over a bookable
                        // match (2). Anything else is 3.
                        if (isOwnedTariff(subscriber)) {
                            return new TariffState(1,
                                    daysUntilExpiry(subscriber));
                        } else if (containsCurrentUser(subscriber)) {
                            return new TariffState(2);
                        } else {
                            return new TariffState(3);
                        }
                    }
                });
    }

    public Observable<Boolean> loadTariffAvailability() {
        return new QuotaResponse().loadQuickCheck().map(new Func1<QuotaResponse, Boolean>() {
            @Override
            public Boolean call(QuotaResponse quotaResponse) {
                // A null response maps to false without touching the stored quota or balances.
                if (quotaResponse == null) {
                    return Boolean.FALSE;
                } else {
                    // Updates the stored quota and balances as a side effect of the check.
                    AnalyticsSettings.getInstance().setQuota(quotaResponse);
                    BalanceManager.getInstance().updateBalances(quotaResponse.getBalanceInfos());
                    boolean hasDiscount = false;
                    ArrayList<Offer> offers = quotaResponse.extractRemainingOffers();
                    if (offers != null) {
                        // Stops at the first discount offer. A null offer list gives false.
                        for (Offer offer : offers) {
                            if (offer.isDiscount()) {
                                hasDiscount = true;
                                break;
                            }
                        }
                    }
                    return hasDiscount;
                }
            }
        });
    }

    /**
     * Same flow as loadTariffAvailability, but true when any remaining offer is a mobile offer.
     */
    public Observable<Boolean> loadTariffStatus() {
        return new QuotaResponse().loadQuickCheck().map(new Func1<QuotaResponse, Boolean>() {
            @Override
            public Boolean call(QuotaResponse quotaResponse) {
                if (quotaResponse == null) {
                    return Boolean.FALSE;
                } else {
                    AnalyticsSettings.getInstance().setQuota(quotaResponse);
                    BalanceManager.getInstance().updateBalances(quotaResponse.getBalanceInfos());
                    boolean isVoice = false;
                    ArrayList<Offer> offers = quotaResponse.extractRemainingOffers();
                    if (offers != null) {
                        for (Offer offer : offers) {
                            if (offer.isMobileOffer()) {
                                isVoice = true;
                                break;
                            }
                        }
                    }
                    return isVoice;
                }
            }
        });
    }

    public Observable<CustomerInfo> loadTariffList() {
        return new CustomerInfo().loadBasicData();
    }
}
