/*
 * Builds the DIY bar-chart model through a chain of requests. The offer catalog is fetched first.
 * Then a quota check and a combination request for the selected offer are zipped together, and the
 * merged results go into buildModel. The quota response from that merge is kept in the shared
 * response field, and createOffersObservable reads it to fill in each booking request. Before the
 * catalog's data and unit level lists are sorted, special-offer levels from the
 * PromotionOfferRequest configuration are merged into them; the sorted lists then become labels,
 * charge maps and a preselected bar position.
 */
package app.diy;

import app.usage.history.ChargeItem;
import app.usage.history.DiyModel;

import app.quota.QuotaResponse;

import balance2.BalanceManager;

import com.elretec.Valencia.diy.model.dto.CombinationRequest;
import com.elretec.Valencia.diy.model.dto.DiyCombination;
import com.elretec.Valencia.diy.model.dto.DiyItem;
import com.elretec.Valencia.diy.model.dto.DiyLevel;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;
import com.elretec.Valencia.diy.model.dto.InstanceBookingRequest;

import de.vodafone.callyaflex.R;

import chartmodel.BarEntry;

import loan.PromotionOfferRequest;

import rx.Observable;

import util.Logger;
import util.StringUtils;

import rx.functions.Func2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DiyCombinationLoader extends DiyDataLoader {

    /**
     * Assigned only in ModelMerger on a successful merge, so createOffersObservable depends on a
     * merge having run first.
     */
    QuotaResponse response;

    /**
     * Supplies the response and campaign ids, the offer list, the special-offer items and the fee,
     * both when fetching and when building the model.
     */
    final PromotionOfferRequest configuration;

    public DiyCombinationLoader(PromotionOfferRequest configuration) {
        this.configuration = configuration;
    }

    @Override
    public Observable<DiyModel> loadDiyData(boolean isReturning) {
        // The catalog is fetched first so CombinationCallback has it before it starts the quota
        // and combination requests.
        return new DiyOfferCatalog().fetch().flatMap(new CombinationCallback(this, isReturning));
    }

    @Override
    public Observable<InstanceBookingRequest> createOffersObservable(List<InstanceBookingRequest> requests) {
        // Every request gets the same ids from the configuration, plus the offer instance id of
        // the primary remaining offer in the stored quota response, before the base class builds
        // the stream.
        for (InstanceBookingRequest request : requests) {
            request.setResponseId(configuration.getResponseId());
            request.setCampaignId(configuration.getCampaignId());
            request.setOfferInstId(response.findPrimary(response.extractRemainingOffers()).getOfferInstId());
        }
        return super.createOffersObservable(requests);
    }

    /**
     * Linear scan that compares id with each level's id; id must not be null, and an empty list
     * gives false.
     */
    private boolean containsId(String id, List<DiyLevel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getLevelId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each kind (data or unit), the loops keep the last matching item, because later items
     * overwrite earlier ones. The same holds for the special-offer items. returningCentUnit and
     * specialCycleUnit are passed to the model unchanged.
     */
    protected DiyModel buildModel(QuotaResponse response, DiyOfferCatalog catalog, List<DiyCombination> combinations, int returningDataGb, String offerId,
                                            boolean isReturning, int selectedCycleUnit, PromotionOfferRequest configuration, int returningCentUnit, int specialCycleUnit) {
        DiyItem dataItem = null, centItem = null;
        for (DiyItem item : catalog.getDiyItems()) {
            if (item.isDataLevel()) {
                dataItem = item;
            } else if (item.isUnitLevel()) {
                centItem = item;
            }
        }

        DiyItem dataSpecialOffer = null;
        DiyItem centSpecialOffer = null;
        // The configuration must hold a non-null item list here, or the loop fails.
        List<DiyItem> specialOffers = configuration.getDiyItemList();
        for (DiyItem item : specialOffers) {
            if (item.isDataLevel()) {
                dataSpecialOffer = item;
            } else if (item.isUnitLevel()) {
                centSpecialOffer = item;
            }
        }

        List<Integer> dataLabels = null;
        List<Integer> centLabels = null;
        HashMap<Integer, ChargeItem> dataChargesMap = null;
        HashMap<Integer, ChargeItem> centChargesMap = null;

        // Position 0 is the default preselected bar; it changes only when a special level is
        // appended or found.
        int dataPos = 0, centPos = 0;

        if (dataItem != null) {
            // Only the first level of the special offer serves as the marker id.
            String specialDataLevelId = dataSpecialOffer != null ? dataSpecialOffer.getLevelList().get(0).getLevelId() : "";
            List<DiyLevel> dataLevelList = dataItem.getLevelList();
            // The special levels are appended only when the marker id is missing from the catalog
            // list. The position is first taken from its 1-based sequence, so sequence 3 gives
            // index 2.
            if (!containsId(specialDataLevelId, dataLevelList) && dataSpecialOffer != null) {
                dataLevelList.addAll(dataSpecialOffer.getLevelList());
                dataPos = dataSpecialOffer.getLevelList().get(0).getSequence() - 1;
            }
            // Sorting uses DiyLevel's natural order, so every index below is a position in the
            // sorted list.
            Collections.sort(dataLevelList);
            dataLabels = new ArrayList<>(dataLevelList.size());
            dataChargesMap = new HashMap<>(dataLevelList.size());
            int idx = 0;
            // Label i and charge-map key i describe the same level, so a bar position maps
            // straight to its ChargeItem; data bars use the quota in MB.
            for (DiyLevel level : dataLevelList) {
                dataLabels.add(level.getLevelQuota().getValueInMb());
                dataChargesMap.put(idx, new ChargeItem(level.getLevelId(), level.getLevelQuota().getValueInMb(),
                        level.getLevelPrice().getAmount()));
                // If the marker id is found after sorting, its real index replaces the
                // sequence-based guess.
                if (level.getLevelId().equals(specialDataLevelId)) {
                    dataPos = idx;
                }
                idx++;
            }
        }

        // Same steps as the data bar, but unit levels use the quota count instead of MB.
        if (centItem != null) {
            String specialCentLevelId = centSpecialOffer != null ? centSpecialOffer.getLevelList().get(0).getLevelId() : "";
            List<DiyLevel> centLevelList = centItem.getLevelList();
            if (!containsId(specialCentLevelId, centLevelList) && centSpecialOffer != null) {
                centLevelList.addAll(centSpecialOffer.getLevelList());
                centPos = centSpecialOffer.getLevelList().get(0).getSequence() - 1;
            }
            Collections.sort(centLevelList);
            centLabels = new ArrayList<>(centLevelList.size());
            centChargesMap = new HashMap<>(centLevelList.size());
            int idx = 0;
            for (DiyLevel level : centLevelList) {
                centLabels.add(level.getLevelQuota().getCount());
                centChargesMap.put(idx, new ChargeItem(level.getLevelId(), level.getLevelQuota().getCount(),
                        level.getLevelPrice().getAmount()));
                if (level.getLevelId().equals(specialCentLevelId)) {
                    centPos = idx;
                }
                idx++;
            }
        }

        // If an item kind is missing, its labels and charge map stay null and its position stays
        // 0. Each anonymous BarEntry supplies its own title and value suffix, for example a value
        // 500 is shown as 500 followed by the data chunk text.
        return new DiyModel(offerId, returningDataGb, selectedCycleUnit, new BarEntry(dataLabels, -1, dataPos) {

            @Override
            public String getLabel() {
                return StringUtils.getString(R.string.diy_returning_users_data_initial_value);
            }

            @Override
            public String formatValue(int position, int value) {
                return value + " " + StringUtils.getString(R.string.diy_data_chunk_text);
            }

        }, new BarEntry(centLabels, -1, centPos) {
            @Override
            public String getLabel() {
                return StringUtils.getString(R.string.diy_returning_users_unit_initial_value);
            }

            @Override
            public String formatValue(int position, int value) {
                return value + " " + StringUtils.getString(R.string.diy_unit_chunk_text);
            }

        }, dataPos, centPos, dataChargesMap, centChargesMap, combinations,
                -1, -1, getProductName(response), getBasePrice(response), null, configuration.getFee(),
                isSpecialOffer(response), returningCentUnit, specialCycleUnit);

    }

    /**
     * Second step of the chain: given the catalog, it finds the selected offer's id and zips the
     * quota check with the combination request for that offer.
     */
    class CombinationCallback implements rx.functions.Func1<DiyOfferCatalog, Observable<DiyModel>> {

        final DiyCombinationLoader loader;

        /**
         * The isReturning flag from loadDiyData, forwarded to buildModel.
         */
        final boolean refresh;

        CombinationCallback(DiyCombinationLoader loader, boolean refresh) {
            this.loader = loader;
            this.refresh = refresh;
        }

        @Override
        public Observable<DiyModel> call(DiyOfferCatalog catalog) {
            // With no catalog, no further requests are started.
            if (catalog == null) {
                return null;
            }
            String offerId = loader.findSelectedItem(loader.configuration.getOfferList()).getOfferId();
            // zip emits only after both streams have emitted, and it pairs their items in order
            // for ModelMerger.
            return Observable.zip(new QuotaResponse().loadQuickCheck(),
                    new CombinationRequest(offerId).fetch(), new ModelMerger(this, catalog));
        }

        class ModelMerger implements Func2<QuotaResponse, CombinationRequest, DiyModel> {

            final CombinationCallback callback;

            final DiyOfferCatalog catalog;

            ModelMerger(CombinationCallback callback, DiyOfferCatalog catalog) {
                this.callback = callback;
                this.catalog = catalog;
            }

            @Override
            public DiyModel call(QuotaResponse response, CombinationRequest result) {
                DiyModel model = null;
                // If any input is missing, the result is a null model and a log line, and nothing
                // is stored.
                if (response == null || catalog == null || result == null || callback.loader.configuration == null) {
                    Logger.log("One of DIY response models [or both] is null!");
                    model = null;
                } else {
                    // Balances go to the shared BalanceManager and the response is stored before
                    // building, so later booking requests use this quota response.
                    BalanceManager.getInstance().updateBalances(response.getBalanceInfos());
                    callback.loader.response = response;
                    // The returning data value comes from the catalog's visible offers, while the
                    // returning cent value and both cycle-unit arguments come from the
                    // configuration's offer list, so selectedCycleUnit and specialCycleUnit
                    // receive the same value.
                    model = callback.loader.buildModel(response, catalog, result.getItemList(), callback.loader.getSelectedCycleValue(catalog.getVisibleOffers()),
                            callback.loader.findSelectedItem(callback.loader.configuration.getOfferList()).getOfferId(), callback.refresh, callback.loader.getSelectedCycleUnit(callback.loader.configuration.getOfferList()),
                            callback.loader.configuration, callback.loader.getSelectedCycleValue(callback.loader.configuration.getOfferList()), callback.loader.getSelectedCycleUnit(callback.loader.configuration.getOfferList()));
                }
                return model;
            }
        }
    }
}
