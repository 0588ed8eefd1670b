/*
 * Menu entry model holding title and image resource ids. Gson reads and writes them under the
 * names given in the annotations. The title is fixed after construction, but the image can be
 * replaced.
 */
package menu;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SideMenuItem extends BaseModel {

    @SerializedName("sideMenuItemTitle")
    private int titleRes;

    @SerializedName("sideMenuImg")
    private int imageRes;

    public SideMenuItem(int titleRes, int imageRes) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
