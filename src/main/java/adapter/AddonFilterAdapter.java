/*
 * Shows a filter list as a RecyclerView with one header row at position 0 followed by one row per
 * LabelCount. It tracks at most one selected filter by the item's own index. A click on a row
 * toggles that selection, reports the change to the FilterListener and rebinds every row, so rows
 * other than the selected one are dimmed. setDisabled dims and disables every item row and takes
 * precedence over the selection. setSelectedPosition sets the selection from outside without
 * notifying the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tuple.LabelCount;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import listener.FilterListener;

import java.util.List;

public class AddonFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, offset by the header: adapter position p shows items.get(p - 1).
     */
    private final List<LabelCount> items;
    private final Context context;
    /**
     * Holds the LabelCount index of the chosen filter, not an adapter position. -1 means nothing
     * is selected, so every enabled row is drawn at full alpha.
     */
    private int selectedPosition = -1;
    private FilterListener listener;
    private boolean disabled;

    public AddonFilterAdapter(Context context, List<LabelCount> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Rebinds every row so the new state applies at once. While true, the dimming here overrides
     * the selection handling in onBindViewHolder.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        notifyDataSetChanged();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a click, this does not call the listener. Pass an item index, or -1 to clear the
     * selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A null list gives 0 rows, so not even the header is shown. An empty list gives 1 row, the
     * header alone.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header
        return items != null ? (items.size() + 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 791: header row, 269: filter item row
        if (position == 0) {
            return 791;
        }
        return 269;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders have nothing to bind, so only item rows take this branch. For example,
        // adapter position 3 reads items.get(2).
        if (holder instanceof FilterItemHolder) {
            LabelCount item = this.items.get(position - 1);
            ((FilterItemHolder) holder).bind(item);
            ((FilterItemHolder) holder).colorView.setBackgroundColor(item.getCount());
            ((FilterItemHolder) holder).nameView.setText(item.getLabel());
            if (disabled) {
                // Disabled rows are dimmed and turned off so touches do not reach onClick,
                // whatever the selection is.
                holder.itemView.setAlpha(0.5f);
                holder.itemView.setEnabled(false);
            } else {
                // Rows other than the selected one are dimmed to 0.5, but stay enabled so they
                // can still be clicked.
                if (selectedPosition == -1 || selectedPosition == items.get(position - 1).getIndex()) {
                    holder.itemView.setAlpha(1.0f);
                    holder.itemView.setEnabled(true);
                } else {
                    holder.itemView.setAlpha(0.5f);
                    holder.itemView.setEnabled(true);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than the header type creates an item row.
        switch (viewType) {
            case 791: {
                v = inflater.inflate(R.layout.filter_header_item, parent, false);
                vh = new FilterHeaderHolder(v);
                break;
            }
            default: {
                v = inflater.inflate(R.layout.filter_item, parent, false);
                vh = new FilterItemHolder(v);
                break;
            }
        }

        return vh;
    }

    public class FilterHeaderHolder extends RecyclerView.ViewHolder {

        public FilterHeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class FilterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView colorView;

        /**
         * bind sets this on every rebind, so onClick always acts on the item the recycled row
         * currently shows.
         */
        private LabelCount item;

        public FilterItemHolder(View v) {
            super(v);

            nameView = (TextView) v.findViewById(R.id.filter_item_name);
            colorView = (TextView) v.findViewById(R.id.filter_item_color);
            v.setTag(v);
            v.setOnClickListener(this);
        }

        public void bind(LabelCount item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a click changes nothing, not even the selection.
            if (listener != null) {
                // clicking the selected filter again clears the selection
                if (selectedPosition == item.getIndex()) {
                    selectedPosition = -1;
                    listener.onFilterChanged(view, item.getIndex(), false);
                } else {
                    selectedPosition = item.getIndex();
                    listener.onFilterChanged(view, item.getIndex(), true);
                }
                // Rebinding all rows updates both the old and the new selection. For example,
                // clicking index 2 while index 5 is selected dims row 5 and brightens row 2.
                notifyDataSetChanged();
            }
        }
    }
}
