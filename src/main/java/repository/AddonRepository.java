package repository;

import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.addon.AddonItem;
import app.addon.AddonSection;
import app.offer.Offer;
import app.quota.QuotaResponse;
import app.quota.QuotaUsage;
import app.quota.SelectionHolder;

import balance2.BalanceManager;

import loader.BaseLoader;

import rx.Observable;
import rx.functions.Func2;

/**
 * Add-ons of the subscription. A booked add-on is an offer instance of the quick check: its item
 * has the instance id as id and the offer id as category. A bookable add-on is an offer of the
 * catalog: its item has the offer id as both.
 */
public class AddonRepository extends BaseLoader {

    private static final String BOOKABLE_TYPE = "1";
    private static final String ACTIVE_STATUS = "A";

    /**
     * One section per catalog category, with the booked and the bookable add-ons of it. The
     * balances of the quick check are published on the way.
     */
    public Observable<List<AddonSection>> getAddons() {
        return Observable.zip(new QuotaResponse().loadQuickCheck(), new DiyOfferCatalog().fetch(),
                new Func2<QuotaResponse, DiyOfferCatalog, List<AddonSection>>() {
                    @Override
                    public List<AddonSection> call(QuotaResponse quota, DiyOfferCatalog catalog) {
                        BalanceManager.getInstance().updateBalances(quota.getBalanceInfos());
                        return toSections(toAddonItems(quota), catalog);
                    }
                });
    }

    /**
     * The quick check with the offer catalog. The last catalog is used again unless force is set
     * or there is none yet.
     */
    public Observable<SelectionHolder> fetchAddonList(boolean force, DiyOfferCatalog lastCatalog) {
        Observable<DiyOfferCatalog> catalog = force || lastCatalog == null
                ? new DiyOfferCatalog().fetch() : Observable.just(lastCatalog);
        return Observable.zip(new QuotaResponse().loadQuickCheck(), catalog,
                new Func2<QuotaResponse, DiyOfferCatalog, SelectionHolder>() {
                    @Override
                    public SelectionHolder call(QuotaResponse quota, DiyOfferCatalog offers) {
                        SelectionHolder holder = new SelectionHolder();
                        holder.setQuotaResponse(quota);
                        holder.setSelectedDto(offers);
                        return holder;
                    }
                });
    }

    /**
     * The booked add-ons (offer types A and C) of the quick check, hidden offers left out. The
     * item's type is the instance status ("2" active, "4" passive); recurring add-ons can be
     * cancelled.
     */
    public List<AddonItem> toAddonItems(QuotaResponse quota) {
        List<AddonItem> items = new ArrayList<>();
        List<Offer> offers = quota.extractRemainingOffers();
        if (offers == null) {
            return items;
        }
        for (Offer offer : offers) {
            if (!offer.isAddOnOrContract()) {
                continue;
            }
            QuotaUsage usage = quota.getQuotaUsages() == null ? null
                    : quota.findQuotaUsageById(offer.getOfferInstId(), quota.getQuotaUsages());
            boolean hasCycle = offer.getOfferingPropSpecs() != null
                    && offer.findParameter("C_CYCLE_UNIT", offer.getOfferingPropSpecs()) != null
                    && offer.findParameter("C_CYCLE_VALUE", offer.getOfferingPropSpecs()) != null;
            items.add(new AddonItem(offer.getOfferInstId(), offer.getOfferId(), ACTIVE_STATUS,
                    offer.getOfferCode(), offer.getOfferingInstStatus(), offer.isRecurringOffer(),
                    offer.getOfferName(), offer.getOfferDescription(), offer.isRecurringOffer(),
                    offer.getCurrentFeeAmount(),
                    offer.getRemainingDaysFor(quota.getRentCycles() == null ? null
                            : quota.findRentCycle(offer.getOfferInstId(), quota.getRentCycles())),
                    hasCycle ? offer.getCycleLengthDays() : 0,
                    hasCycle ? offer.getCycleDescription() : "",
                    usage != null ? offer.getOnceFeeValue(usage) : 0,
                    usage != null ? offer.getTotalValueFor(usage) : 0,
                    false));
        }
        return items;
    }

    public Observable<BookingRequest> refill(List<BookingRequest> refills) {
        return new BookingRequest(refills).book();
    }

    private List<AddonSection> toSections(List<AddonItem> booked, DiyOfferCatalog catalog) {
        Map<String, List<AddonItem>> current = new LinkedHashMap<>();
        Map<String, List<AddonItem>> available = new LinkedHashMap<>();
        for (com.elretec.Valencia.diy.model.dto.Offer offer : catalog.getVisibleOffers()) {
            if (!offer.isStandardOffer()) {
                continue;
            }
            String category = offer.getCategoryName();
            if (!current.containsKey(category)) {
                current.put(category, new ArrayList<AddonItem>());
                available.put(category, new ArrayList<AddonItem>());
            }
            boolean isBooked = false;
            for (AddonItem item : booked) {
                if (offer.getOfferId().equals(item.getCategory())) {
                    current.get(category).add(item);
                    isBooked = true;
                }
            }
            if (!isBooked) {
                available.get(category).add(toBookableItem(offer));
            }
        }
        List<AddonSection> sections = new ArrayList<>();
        for (String category : current.keySet()) {
            sections.add(new AddonSection(category, current.get(category), available.get(category)));
        }
        return sections;
    }

    private AddonItem toBookableItem(com.elretec.Valencia.diy.model.dto.Offer offer) {
        boolean hasCycle = offer.findPropSpec("C_CYCLE_UNIT", offer.getOfferingPropSpecs()) != null
                && offer.findPropSpec("C_CYCLE_VALUE", offer.getOfferingPropSpecs()) != null;
        return new AddonItem(offer.getOfferId(), offer.getOfferId(), ACTIVE_STATUS, offer.getOfferCode(),
                BOOKABLE_TYPE, offer.isRecurring(), offer.getOfferName(), offer.getOfferDesc(),
                offer.isRecurring(), offer.getPrice(), hasCycle ? offer.getCycleLength() : 0,
                hasCycle ? offer.getCycleLabel() : "");
    }
}
