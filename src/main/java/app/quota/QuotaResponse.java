/*
 * Holds one quick-check reply with quota usages, rent cycles, offer instances and balance entries,
 * and derives from it charge dates, quota and remaining totals, the offers to show and whether the
 * balance covers what is due. Offers are tied to usages and rent cycles by offer instance id.
 * Several methods read account settings from the Session singleton, and isOverLimit also reads the
 * BalanceManager balance, so both must be ready before those calls. loadQuickCheck fetches a new
 * instance through QuickCheckApi.
 */
package app.quota;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.offer.Offer;
import app.offer.UtcDateTime;
import balance.BalanceEntry;
import balance2.BalanceManager;
import com.google.gson.annotations.SerializedName;
import session.Session;
import settings.AccountSettings;
import rx.Observable;
import util.StringUtils;

public class QuotaResponse extends RequestingModel {
    @SerializedName ("comsumeAndQuotaList")
    private ArrayList<QuotaUsage> quotaUsages;

    @SerializedName ("rentCycleList")
    private ArrayList<RentCycle> rentCycles;

    @SerializedName ("offerInstList")
    private ArrayList<Offer> offerInsts;

    @SerializedName ("balanceInfoList")
    private ArrayList<BalanceEntry> balanceInfos;

    /**
     * Recurring offers contribute the open day of their rent cycle and are skipped when none is
     * found; other offers contribute their expiry date. Dates are sorted ascending in their
     * natural order.
     */
    public List<UtcDateTime> sortedChargeItems (List<Offer> offers) {
        List<UtcDateTime> billingDates = new ArrayList<>();

        for (Offer o : offers) {
            if(o.isRecurringOffer()) {
                RentCycle rc = findRentCycle(o.getOfferInstId(), getRentCycles());
                if(rc==null) {
                    continue;
                }
                billingDates.add(rc.getOpenDay());
            }
            else {
                billingDates.add(o.getExpireDate());
            }
        }
        Collections.sort(billingDates);
        return billingDates;
    }


    /**
     * Charge dates of the offers from getActiveOffers; getBillableCharges does the same for
     * getBillableOffers.
     */
    public List<UtcDateTime> getActiveCharges () {
        return sortedChargeItems(getActiveOffers());
    }

    public List<UtcDateTime> getBillableCharges () {
        return sortedChargeItems(getBillableOffers());
    }

    /**
     * Keeps the order of offerInsts; a missing list gives an empty list, never null.
     */
    public List<Offer> getActiveOffers () {
        List<Offer> result = new ArrayList<>();

        if(offerInsts != null) {
            for (Offer o : offerInsts) {
                if (o.isAdtActiveAddOn()) {
                    result.add(o);
                }
            }
        }
        return result;
    }


    public List<Offer> getBillableOffers () {
        List<Offer> result = new ArrayList<>();

        if (offerInsts != null) {
            for (Offer o : offerInsts) {
                if (o.isAutoAddOnActive()) {
                    result.add(o);
                }
            }
        }
        return result;
    }


    /**
     * Pairs each active offer with every usage of the same offer instance id and adds that usage's
     * total in megabytes when the offer's once-fee value for the pair is non-zero. Each usage is
     * rounded up before summing, so totals of 1.2 MB and 0.5 MB give 2 + 1 = 3.
     */
    public int totalQuotaMb () {
        final List<Offer> all = getActiveOffers();
        int sum = 0;
        if (quotaUsages == null) {
            return sum;
        }

        for (Offer offer : all) {
            for (QuotaUsage quota : quotaUsages) {
                if (offer.getOfferInstId().equals(quota.getOfferInstId())) {
                    if( offer.getOnceFeeValue(quota)!=0) {
                        sum += quota.getTotalValue().toCeilMb();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Same loop as totalQuotaMb, but over billable offers and counting units.
     */
    public int totalQuotaUnits () {
        final List<Offer> all = getBillableOffers();
        int sum = 0;
        if (quotaUsages == null) {
            return sum;
        }

        for (Offer offer : all) {
            for (QuotaUsage quota : quotaUsages) {
                if (offer.getOfferInstId().equals(quota.getOfferInstId())) {
                    if(offer.getOnceFeeValue(quota)!=0) {
                        sum += quota.getTotalValue().toUnits();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Missing account settings give false before any other check, even with a pending item.
     * Otherwise the result is true when the enabled minimum balance rule exceeds the balance (a
     * minimum of 5.0 against a balance of 3.0), when the balance manager has a pending item, or
     * when the chargeable sum exceeds the balance.
     */
    public boolean isOverLimit () {
        final AccountSettings ou = Session.getInstance().getData().getAccountSettings();
        final BalanceManager balanceManager = BalanceManager.getInstance();
        double balance = balanceManager.getTotalBalance();

        if (ou == null) {
            return false;
        }
        else if (ou.getMinBalanceRule().isEnabled()
                && (ou.getMinBalanceRule().getAmount() > balance)
                && (ou.getMinBalanceRule().getAmount() != balance)) {
            return true;
        }
        else if ( balanceManager.hasPendingItem() ) {
            return true;
        }
        return sumChargeableAmount() > balance;
    }

    /**
     * Counts offers with a positive current fee and a non-empty name: inactive ones always,
     * whether recurring or not; active recurring ones only inside the renewal window; active
     * non-recurring ones never. With a 3-day window, an active recurring offer with 2 days left
     * counts and one with 5 does not. A missing offer list gives 0.0.
     */
    public double sumChargeableAmount () {
        if(offerInsts!=null) {
            final AccountSettings ou = Session.getInstance()
                    .getData()
                    .getAccountSettings();

            double sumFees = 0;

            for (Offer offer : offerInsts) {
                if (offer.getCurrentFeeAmount() > 0) {
                    if (!StringUtils.isEmpty(offer.getOfferName())) {
                        if (offer.isRecurringOffer() && offer.isStatusActive()) {
                            // Remaining days come from this offer's own rent cycle. An offer is
                            // due when they are at or under the renewal window's days; without
                            // account settings it is not due.
                            if (ou != null && offer.getRemainingDaysFor(findRentCycle(offer.getOfferInstId(), rentCycles)) <= ou.getRenewalWindow().getDays()) {
                                sumFees += offer.getCurrentFeeAmount();
                            }
                        }
                        else if (offer.isRecurringOffer() && !offer.isStatusActive()) {
                            sumFees += offer.getCurrentFeeAmount();
                        }
                        else if (!offer.isRecurringOffer() && !offer.isStatusActive()) {
                            sumFees += offer.getCurrentFeeAmount();
                        }
                    }
                }
            }
            return sumFees;
        }
        return 0.0;
    }


    /**
     * Same loop as totalQuotaMb, summing left values instead of totals.
     */
    public int totalLeftMb () {
        final List<Offer> all = getActiveOffers();
        int sum = 0;
        if (quotaUsages == null) {
            return sum;
        }

        for (Offer offer : all) {
            for (QuotaUsage quota : quotaUsages) {
                if (offer.getOfferInstId().equals(quota.getOfferInstId())) {
                    if( offer.getOnceFeeValue(quota)!=0) {
                        sum += quota.getLeftValue().toCeilMb();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Same loop as totalQuotaUnits, summing left values instead of totals.
     */
    public int totalLeftUnits () {
        int sum = 0;
        final List<Offer> all = getBillableOffers();
        if (quotaUsages == null) {
            return sum;
        }

        for (Offer offer : all) {
            for (QuotaUsage quota : quotaUsages) {
                if (offer.getOfferInstId().equals(quota.getOfferInstId())) {
                    if( offer.getOnceFeeValue(quota)!=0) {
                        sum += quota.getLeftValue().toUnits();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Selects the offers that sumChargeableAmount charges, minus those near expiry, so both
     * methods must change together to keep shown offers and summed fees matching. Returns a new
     * list; a missing offer list gives an empty one.
     */
    public ArrayList<Offer> getDisplayOffers () {
        ArrayList<Offer> offers = new ArrayList<>();
        if (offerInsts != null) {
            final AccountSettings ou = Session.getInstance()
                    .getData()
                    .getAccountSettings();

            for (Offer offer : offerInsts) {
                if (!offer.isNearExpiry()
                    && ( offer.getCurrentFeeAmount() > 0
                    && !StringUtils.isEmpty(offer.getOfferName()))) {

                    if (offer.isRecurringOffer() && offer.isStatusActive()) {
                        if (ou != null && offer.getRemainingDaysFor(findRentCycle(offer.getOfferInstId(), rentCycles)) <= ou.getRenewalWindow().getDays()) {
                            offers.add(offer);
                        }
                    }
                    else if (offer.isRecurringOffer() && !offer.isStatusActive()) {
                        offers.add(offer);
                    }
                    else if (!offer.isRecurringOffer() && !offer.isStatusActive()) {
                        offers.add(offer);
                    }
                }
            }
        }
        return offers;
    }

    public ArrayList<RentCycle> getRentCycles () {
        return rentCycles;
    }

    /**
     * Returns the first cycle with the given offer instance id, or null when the list is missing
     * or has no match; callers in this class pass the rentCycles field.
     */
    public RentCycle findRentCycle (String offerInstId, ArrayList<RentCycle> rentCycles) {
        if (rentCycles == null) {
            return null;
        }
        for (RentCycle rentCycle : rentCycles) {
            if (rentCycle.getOfferInstId().equals(offerInstId)) {
                return rentCycle;
            }
        }
        return null;
    }

    public ArrayList<BalanceEntry> getBalanceInfos () {
        return balanceInfos;
    }


    /**
     * Builds the QuickCheckApi service and passes its call through the inherited unwrapResponse,
     * so subscribers receive the QuotaResponse instead of the server wrapper.
     */
    public Observable<QuotaResponse> loadQuickCheck () {
        return unwrapResponse(createService(QuickCheckApi.class).fetchQuickCheck());
    }

    /**
     * Returns the first usage matching both the offer instance id and, after trimming its own id,
     * the given id; null when the list is missing or nothing matches.
     */
    public QuotaUsage findQuotaUsage (String id, String offerInstId, ArrayList<QuotaUsage> quotaUsages) {
        if (quotaUsages == null) {
            return null;
        }
        for (QuotaUsage usage : quotaUsages) {

            if (usage.getOfferInstId().equals(offerInstId)) {
                if(usage.matchesId(id))
                return usage;
            }
        }
        return null;
    }

    /**
     * Matches on offer instance id alone and returns the first hit or null; the list must not be
     * null.
     */
    public QuotaUsage findQuotaUsageById (String offerInstId, ArrayList<QuotaUsage> quotaUsages) {
        for (QuotaUsage usage : quotaUsages) {
            if (usage.getOfferInstId().equals(offerInstId)) {
                return usage;
            }
        }
        return null;
    }

    public ArrayList<QuotaUsage> getQuotaUsages () {
        return quotaUsages;
    }

    // Removes the offers whose code is on the session's hidden list and returns the rest.
    public ArrayList<Offer> extractRemainingOffers () {
        ArrayList<Offer> tempOffe = new ArrayList<>();
        // Filtering runs only when the session holds a non-empty hidden list; codes are compared
        // ignoring case, and the break collects each offer at most once.
        if (offerInsts != null && Session.getInstance().getData() != null && Session.getInstance().getData().getHiddenOfferCodes() != null && Session.getInstance().getData().getHiddenOfferCodes().size() > 0) {
            ArrayList<String> offerIdList = Session.getInstance().getData().getHiddenOfferCodes();
            for (Offer offer : offerInsts) {
                for (String offerId : offerIdList) {
                    if (offer.getOfferCode().equalsIgnoreCase(offerId)) {
                        tempOffe.add(offer);
                        break;
                    }
                }
            }
        }
        // Removal changes offerInsts itself, so later calls on this instance, such as
        // getActiveOffers, no longer see hidden offers; the returned list is that same list, or
        // null when there is none.
        if (offerInsts != null && offerInsts.size() > 0) {
            offerInsts.removeAll(tempOffe);
        }
        return offerInsts;
    }


    /**
     * Returns the first discount offer in the given list, or null when there is none.
     */
    public Offer findPrimary (ArrayList<Offer> userOffes) {
        for (Offer offer : userOffes) {
            if (offer.isDiscount()) {
                return offer;
            }
        }
        return null;
    }

}
