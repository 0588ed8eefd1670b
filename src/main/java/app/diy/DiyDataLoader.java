/*
 * Loads the data behind the DIY configuration screen and turns it into a DiyModel. loadDiyData
 * picks one of two Rx chains. For a returning user it starts from the quota quick check, then
 * fetches the offer catalog and the combinations. For a new user it starts from the catalog, then
 * fetches the quick check and the combinations. Both chains end in buildDiyModel, which reads the
 * primary offer's parameters through the private helpers and builds the data and unit bar entries.
 * The mappers write lastOfferCode and buildDiyModel writes lastDataSaved, so their getters give
 * meaningful values only after a chain has emitted.
 */
package app.diy;

import settings.AnalyticsSettings;
import chartmodel.BarEntry;
import loader.BaseLoader;
import app.offer.OfferParameter;
import app.quota.QuotaResponse;
import app.quota.RentCycle;
import rx.Observable;
import app.usage.history.ChargeItem;
import app.usage.history.DiyModel;
import util.StringUtils;

import balance2.BalanceManager;

import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.DiyCombination;
import com.elretec.Valencia.diy.model.dto.DiyItem;
import com.elretec.Valencia.diy.model.dto.DiyLevel;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;
import com.elretec.Valencia.diy.model.dto.InstanceBookingRequest;
import com.elretec.Valencia.diy.model.dto.Offer;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiyDataLoader extends BaseLoader {

	/**
	 * Set by each buildDiyModel call from hasSavedData; false until the first model is built.
	 */
	private boolean lastDataSaved;

	/**
	 * Package-private so the mappers can store the description of the offer they resolved; null
	 * until a mapper has run.
	 */
	String lastOfferCode;

	/**
	 * Wraps the requests in one BookingRequest and returns its book() stream; nothing here
	 * subscribes to it.
	 */
	public Observable<BookingRequest> createCombinationsObservable(List<BookingRequest> lstRequest) {
		return (new BookingRequest(lstRequest)).book();
	}

	/**
	 * Returns the value of the last parameter whose code equals key.
	 * Returns null when there is no primary offer or no match.
	 */
	private String getValueByKey(QuotaResponse model, String key) {
		// Each lookup resolves the primary offer again from the remaining offers; no result is
		// cached between calls.
		app.offer.Offer basePrimaryOffer = model.findPrimary(model.extractRemainingOffers());
		if (basePrimaryOffer == null) {
			return null;
		}
		String selectedCycleUnit = null;
		for (OfferParameter parm : basePrimaryOffer.getParameters()) {
			if (key.equals(parm.getParameterCode())) {
				selectedCycleUnit = parm.getParameterValue();
			}
		}
		return selectedCycleUnit;
	}

	/**
	 * Reads C_CYCLE_VALUE from the primary offer's property specs: 0 when there is no primary
	 * offer, -1 when the parameter is absent, otherwise the last matching value parsed as int; a
	 * non-numeric value throws NumberFormatException.
	 */
	protected int getCycleValue(QuotaResponse model) {
		app.offer.Offer basePrimaryOffer = model.findPrimary(model.extractRemainingOffers());
		if (basePrimaryOffer == null) {
			return 0;
		}
		int selectedCycleUnit = -1;
		for (OfferParameter parm : basePrimaryOffer.getOfferingPropSpecs()) {
			if ("C_CYCLE_VALUE".equals(parm.getParameterCode())) {
				selectedCycleUnit = Integer.parseInt(parm.getParameterValue());
			}
		}
		return selectedCycleUnit;
	}
	/**
	 * Same lookup as getCycleValue but for C_CYCLE_UNIT, with the same 0 and -1 results.
	 */
	protected int getCycleUnit(QuotaResponse model) {
		app.offer.Offer basePrimaryOffer = model.findPrimary(model.extractRemainingOffers());
		if (basePrimaryOffer == null) {
			return 0;
		}
		int selectedCycleUnit = -1;
		for (OfferParameter parm : basePrimaryOffer.getOfferingPropSpecs()) {
			if ("C_CYCLE_UNIT".equals(parm.getParameterCode())) {
				selectedCycleUnit = Integer.parseInt(parm.getParameterValue());
			}
		}
		return selectedCycleUnit;
	}

	/**
	 * Same scheme as getCycleValue, but on the first discount offer of the given list: 0 when the
	 * list is null or has no discount offer, -1 when that offer lacks C_CYCLE_VALUE.
	 */
	protected int getSelectedCycleValue(List<Offer> offersList) {
		Offer selectedItem = findSelectedItem(offersList);
		if (selectedItem == null) {
			return 0;
		}
		int selectedCycleUnit = -1;
		for (OfferParameter parm : selectedItem.getOfferingPropSpecs()) {
			if ("C_CYCLE_VALUE".equals(parm.getParameterCode())) {
				selectedCycleUnit = Integer.parseInt(parm.getParameterValue());
			}
		}
		return selectedCycleUnit;
	}

	/**
	 * C_CYCLE_UNIT counterpart of getSelectedCycleValue, with the same 0 and -1 results.
	 */
	protected int getSelectedCycleUnit(List<Offer> offersList) {
		Offer selectedItem = findSelectedItem(offersList);

		if (selectedItem == null) {
			return 0;
		}
		int selectedCycleUnit = -1;
		for (OfferParameter parm : selectedItem.getOfferingPropSpecs()) {
			if ("C_CYCLE_UNIT".equals(parm.getParameterCode())) {
				selectedCycleUnit = Integer.parseInt(parm.getParameterValue());
			}
		}
		return selectedCycleUnit;
	}

	/**
	 * Returns the first offer flagged as a discount offer, or null for a null list or when none is
	 * flagged; the mappers and combiners treat this offer as the selected one.
	 */
	protected Offer findSelectedItem(List<Offer> items) {
		if (items == null) {
			return null;
		}
		for (Offer item : items) {
			if (item.isDiscountOffer()) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Builds the DiyModel for both user flows. The catalog's data item and unit item each become a
	 * sorted value list, an index-to-ChargeItem map, and default, selected and last indexes; the
	 * remaining fields come from the primary offer of modelQuota. Selected and last indexes stay
	 * -1 unless returningUser is true, and last indexes also need hasSavedData to be true.
	 */
	protected DiyModel buildDiyModel(QuotaResponse modelQuota, DiyOfferCatalog modelDiy, List<DiyCombination> combinationsList,
			int selectedDiscount, String offerId, String offerInstId, String currentDataLevel, String currentUnitLevel,
													   boolean returningUser, int defaultDiscountIndex, int cycleValue, int cycleUnit) {

		DiyItem data = null;
		DiyItem unit = null;
		// If several items are data-level (or unit-level), the last one in the catalog wins; a
		// missing item leaves its value list and map null.
		for (DiyItem item : modelDiy.getDiyItems()) {
			if (item.isDataLevel()) {
				data = item;
			} else if (item.isUnitLevel()) {
				unit = item;
			}
		}
		// Stored in the field before use, so isLastDataSaved reflects the most recent build.
		lastDataSaved = hasSavedData(modelQuota);

		String selectedDataLevel;
		String selectedUnitLevel;

		String lastDataLevel;
		String lastUnitLevel;

		Double lastDiyDiscount = null;
		Map<Integer, ChargeItem> dataItems = null;
		Map<Integer, ChargeItem> unitItems = null;

		List<Integer> dataValues = null;
		List<Integer> unitValues = null;

		int defaultDataIndex = 0;
		int defaultUnitIndex = 0;

		int lastDataIndex = -1;
		int lastUnitIndex = -1;

		int selectedDataIndex = -1;
		int selectedUnitIndex = -1;

		if (data != null) {
			if (lastDataSaved) {
				lastDataLevel = getValueByKey(modelQuota, "C_LAST_DATA_LEVEL");
				selectedDataLevel = getValueByKey(modelQuota, "C_DATA_LEVEL");
				// The last discount is read only on this branch, so it stays null when there is no
				// data item or no saved data.
				lastDiyDiscount = getLastDiyDiscount(modelQuota);
			} else {
				lastDataLevel = null;
				selectedDataLevel = getValueByKey(modelQuota, "C_DATA_LEVEL");
			}

			List<DiyLevel> dataLevels = data.getLevelList();
			// Sorts the catalog's own level list in place by DiyLevel's natural order; positions
			// in this sorted order become the indexes shared by dataValues, dataItems and the bar
			// entry.
			Collections.sort(dataLevels);
			dataValues = new ArrayList<>(dataLevels.size());
			dataItems = new HashMap<>(dataLevels.size());
			int index = 0;
			for (DiyLevel parm : dataLevels) {
				dataValues.add(Integer.valueOf(parm.getLevelQuota().getValueInMb()));
				dataItems.put(index, new ChargeItem(parm.getLevelId(), parm.getLevelQuota().getValueInMb(), parm
						.getLevelPrice().getAmount()));
				// The last default level wins; with no default the index stays 0.
				if (parm.isDefault()) {
					defaultDataIndex = index;
				}
				// Example: levels sorted as 500, 1000 and 2000 MB, with C_DATA_LEVEL matching the
				// 1000 MB level's id, give selectedDataIndex 1; a default flag on the 2000 MB
				// level gives defaultDataIndex 2.
				if (returningUser && parm.getLevelId().equals(selectedDataLevel)) {
					selectedDataIndex = index;
				}

				if (returningUser && lastDataSaved && parm.getLevelId().equals(lastDataLevel)) {
					lastDataIndex = index;
				}
				index++;
			}
		}
		// Built even when there is no data item, in which case its value list is null and its
		// selected index -1.
		BarEntry dataEntry = new BarEntry(dataValues, selectedDataIndex, defaultDataIndex) {
			@Override
			public String getLabel() {
				return StringUtils.getString(R.string.diy_returning_users_data_initial_value);
			}

			@Override
			public String formatValue(int position, int value) {
				// Shows the raw MB value, a space and the data chunk text, so 500 is shown as 500
				// followed by that text.
				return String.valueOf(value) + " " + StringUtils.getString(R.string.diy_data_chunk_text);
			}
		};

		if (unit != null) {
			if (lastDataSaved) {
				lastUnitLevel = getValueByKey(modelQuota, "C_LAST_UNIT_LEVEL");
				selectedUnitLevel = getValueByKey(modelQuota, "C_UNIT_LEVEL");
			} else {
				lastUnitLevel = null;
				selectedUnitLevel = getValueByKey(modelQuota, "C_UNIT_LEVEL");
			}

			// Same index scheme as the data levels, but the bar values are quota counts instead of
			// MB.
			List<DiyLevel> unitLevels = unit.getLevelList();
			Collections.sort(unitLevels);
			unitValues = new ArrayList<>(unitLevels.size());
			unitItems = new HashMap<>(unitLevels.size());
			int index = 0;
			for (DiyLevel parm : unitLevels) {
				unitValues.add(Integer.valueOf(parm.getLevelQuota().getCount()));
				unitItems.put(index, new ChargeItem(parm.getLevelId(),
						parm.getLevelQuota().getCount(), parm.getLevelPrice().getAmount()));
				if (parm.isDefault()) {
					defaultUnitIndex = index;
				}
				if (returningUser && parm.getLevelId().equals(selectedUnitLevel)) {
					selectedUnitIndex = index;
				}

				if (returningUser && lastDataSaved && parm.getLevelId().equals(lastUnitLevel)) {
					lastUnitIndex = index;
				}
				index++;
			}
		}
		BarEntry unitEntry = new BarEntry(unitValues, selectedUnitIndex, defaultUnitIndex) {
			@Override
			public String getLabel() {
				return StringUtils.getString(R.string.diy_returning_users_unit_initial_value);
			}

			@Override
			public String formatValue(int position, int value) {
				return String.valueOf(value) + " " + StringUtils.getString(R.string.diy_unit_chunk_text);
			}
		};

		// Argument order must match the DiyModel constructor; the trailing values are read from
		// modelQuota, and each one resolves the primary offer again.
		return new DiyModel(offerId, offerInstId, currentDataLevel, currentUnitLevel,
				cycleValue, cycleUnit, selectedDiscount, defaultDiscountIndex, dataEntry, unitEntry,
				defaultDataIndex, defaultUnitIndex, dataItems, unitItems, combinationsList, selectedDataIndex,
				selectedUnitIndex, lastDataIndex, lastUnitIndex, getProductName(modelQuota), getBasePrice(modelQuota), lastDiyDiscount,
				isSpecialOffer(modelQuota), getLastDataRc(modelQuota), getLastUnitRc(modelQuota));
	}

	/**
	 * Returns the formatted open day of the rent cycle that belongs to the primary offer's
	 * instance, or an empty string when the response, the primary offer or that rent cycle is
	 * missing.
	 */
	protected String getProductName(QuotaResponse quotaResponse) {
		if (quotaResponse == null) {
			return "";
		}
		app.offer.Offer basePrimaryOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		if (basePrimaryOffer == null) {
			return "";
		}
		RentCycle rentCycle = quotaResponse.findRentCycle(basePrimaryOffer.getOfferInstId(),
				quotaResponse.getRentCycles());
		if (rentCycle == null) {
			return "";
		}
		return rentCycle.getOpenDay().getFormattedDateTime();
	}

	/**
	 * The primary offer's periodic fee value, or 0 when there is no primary offer or no fee.
	 */
	protected double getBasePrice(QuotaResponse quotaResponse) {
		app.offer.Offer basePrimaryOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		if (basePrimaryOffer != null && basePrimaryOffer.getPeriodicFee() != null) {
			return basePrimaryOffer.getPeriodicFee().getValue();
		}
		return 0;
	}

	/**
	 * Unlike getValueByKey, returns the first C_LAST_UNIT_RC match, parsed as double; 0 without a
	 * primary offer or parameter, and a malformed value throws NumberFormatException.
	 */
	private double getLastUnitRc(QuotaResponse quotaResponse) {
		app.offer.Offer basePrimaryOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		if (basePrimaryOffer == null) {
			return 0;
		}
		for (OfferParameter identifier : basePrimaryOffer.getParameters()) {
			if ("C_LAST_UNIT_RC".equals(identifier.getParameterCode())) {
				return Double.parseDouble(identifier.getParameterValue());
			}
		}
		return 0;
	}

	/**
	 * Same as getLastUnitRc, for C_LAST_DATA_RC.
	 */
	private double getLastDataRc(QuotaResponse quotaResponse) {
		app.offer.Offer basePrimaryOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		if (basePrimaryOffer == null) {
			return 0;
		}
		for (OfferParameter identifier : basePrimaryOffer.getParameters()) {
			if ("C_LAST_DATA_RC".equals(identifier.getParameterCode())) {
				return Double.parseDouble(identifier.getParameterValue());
			}
		}
		return 0;
	}

	/**
	 * Parses C_LAST_DIY_DISCOUNT as an int and divides it by 10 in integer arithmetic, so "25"
	 * yields 2.0. A value that is not an integer is skipped and the earlier result kept; the last
	 * match wins.
	 */
	private double getLastDiyDiscount(QuotaResponse quotaResponse) {
		app.offer.Offer baseOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		if (baseOffer == null) {
			return 0;
		}

		double remainingDiyDiscount = 0;
		for (OfferParameter identifier : baseOffer.getParameters()) {
			if ("C_LAST_DIY_DISCOUNT".equals(identifier.getParameterCode())) {
				try {
					remainingDiyDiscount = Integer.parseInt(identifier.getParameterValue()) / 10;
				} catch (NumberFormatException ignored) {
				}
			}
		}
		return remainingDiyDiscount;
	}

	/**
	 * True only when the primary offer has non-empty C_DIY_LAST_MODIFY_TIME and C_LAST_DATA_LEVEL
	 * parameters; false without a primary offer.
	 */
	private boolean hasSavedData(QuotaResponse quotaResponse) {
		app.offer.Offer baseOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		if (baseOffer == null) {
			return false;
		}
		OfferParameter paramModifyTime = baseOffer.findParameter("C_DIY_LAST_MODIFY_TIME",
				baseOffer.getParameters());
		OfferParameter paramCurrentLocal = baseOffer.findParameter("C_LAST_DATA_LEVEL",
				baseOffer.getParameters());
		OfferParameter paramLastDataLevel = baseOffer.findParameter("C_LAST_DATA_LEVEL",
				baseOffer.getParameters());
		return paramModifyTime != null && !StringUtils.isEmpty(paramModifyTime.getParameterValue())
				&& paramCurrentLocal != null && !StringUtils.isEmpty(paramCurrentLocal.getParameterValue())
				&& paramLastDataLevel != null && !StringUtils.isEmpty(paramLastDataLevel.getParameterValue());
	}

	/**
	 * True when the primary offer's instance status equals "4", ignoring case; false without a
	 * primary offer.
	 */
	protected boolean isSpecialOffer(QuotaResponse quotaResponse) {
		app.offer.Offer baseOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
		return baseOffer != null && baseOffer.getOfferingInstStatus().equalsIgnoreCase("4");
	}

	/**
	 * Same pattern as createCombinationsObservable, for instance bookings.
	 */
	public Observable<InstanceBookingRequest> createOffersObservable(List<InstanceBookingRequest> lstRequest) {
		return (new InstanceBookingRequest(lstRequest)).book();
	}

	public boolean isLastDataSaved() {
		return lastDataSaved;
	}

	/**
	 * The returning-user chain passes true and the new-user chain passes false to its mapper, so
	 * buildDiyModel fills selected and last indexes only for returning users.
	 */
	public Observable<DiyModel> loadDiyData(boolean returningUser) {

		Observable<DiyModel> modelDiyDataObservable;
		if (returningUser) {
			Observable<QuotaResponse> modelQuotaDiyRandomInformationObservable = (new QuotaResponse()).loadQuickCheck();
			modelDiyDataObservable = modelQuotaDiyRandomInformationObservable
					.flatMap(new ReturningUserMapper(this, true));
		} else {
			// The new-user chain refreshes balances here from the cached analytics data when that
			// data and its balance infos exist; the returning-user chain refreshes them later, in
			// its combiner.
			if (AnalyticsSettings.getInstance().getCurrentData() != null) {
				if (AnalyticsSettings.getInstance().getCurrentData().getBalanceInfos() != null) {
					BalanceManager.getInstance().updateBalances(AnalyticsSettings.getInstance().getCurrentData().getBalanceInfos());
				}
			}

			Observable<DiyOfferCatalog> modelDiyOffer = (new DiyOfferCatalog()).fetch();
			modelDiyDataObservable = modelDiyOffer.flatMap(new NewUserMapper(this, false));
		}
		return modelDiyDataObservable;
	}

	public String getLastOfferCode() {
		return lastOfferCode;
	}
}
