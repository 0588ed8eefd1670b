/*
 * Feeds a list of ProductLink items to a list view, one TopUpOverviewItemView row per item. Each
 * row's title is the item's tablet URL when DeviceTypeUtils.isTablet() is true and the item's name
 * text otherwise. The row icon is always hidden.
 */
package app.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.catalog.ProductLink;

import com.elretec.Valencia.topup.overview.TopUpOverviewItemView;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import util.DeviceTypeUtils;

public class FaqAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy; a null
     * argument makes getCount throw.
     */
    private ArrayList<ProductLink> items = new ArrayList<ProductLink>();
    public FaqAdapter(Context context, ArrayList<ProductLink> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Inflates only when no recycled row is passed in; a recycled row is titled again below.
        if (convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final int res;

            res = R.layout.help_item_list;
            // Inflating with a null root means the layout's root layout parameters are not
            // applied.
            convertView = layoutInflater.inflate(res, null);
        }

        // Runs for new and recycled rows alike, so every row shows the title of its current
        // position.
        final TopUpOverviewItemView view = (TopUpOverviewItemView) convertView.findViewById(R.id.help_over_view_faq_item);
        //FAQ-related item for tablet and for phone.
        view.setTitle(DeviceTypeUtils.isTablet() ? items.get(position).getUrl().getTabletUrl() : items.get(position).getName().getText());
        view.setIconVisibility(View.GONE);
        return convertView;
    }

}
