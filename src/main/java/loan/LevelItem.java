/*
 * Gson-mapped pair of an item id and its LevelQuota that code can only write;
 * PromotionOfferRequest serializes lists of these into its levelList parameter.
 */
package loan;

import com.elretec.Valencia.core.model.BaseModel;
import com.elretec.Valencia.diy.model.dto.LevelQuota;

public class LevelItem extends BaseModel {

    @com.google.gson.annotations.SerializedName("levelValue")
    private LevelQuota levelValue;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLevelValue(LevelQuota levelQuota) {
        this.levelValue = levelQuota;
    }

    @com.google.gson.annotations.SerializedName("itemId")
    private String itemId;
}
