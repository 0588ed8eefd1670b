/*
 * Feeds a list of side-menu items to an Android list view, each row showing the item's image
 * resource and its title text. Rows are inflated from the side_menu_item layout only when no
 * recycled view is passed in; otherwise the given view is reused and rebound, so every field must
 * be set on each call.
 */
package app.sidemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import menu.SideMenuItem;
import util.StringUtils;

public class SideMenuAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<SideMenuItem> items = new ArrayList<>();

    /**
     * Keeps the passed list itself, not a copy; it must be non-null because getCount reads its
     * size.
     */
    public SideMenuAdapter(Context context, ArrayList<SideMenuItem> items) {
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.side_menu_item, null);
        }

        ImageView icon = (ImageView) rowView.findViewById(R.id.side_menu_item_img);
        // The view named invoiceNumber holds the row title, resolved from the item's string
        // resource through StringUtils.
        TextView invoiceNumber = (TextView) rowView.findViewById(R.id.side_menu_item_title);

        icon.setImageResource(items.get(position).getImageRes());
        invoiceNumber.setText(StringUtils.getString(items.get(position).getTitleRes()));

        return rowView;
    }
}
