package menu;

import com.elretec.Valencia.core.model.BaseModel;

import i3.c_2;

/**
 * Holds two int resource values. Only the image can be changed after construction; the title is
 * fixed.
 */
public class SideMenuItem extends BaseModel {

    @c_2("sideMenuItemTitle")
    private int titleRes;

    @c_2("sideMenuImg")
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
