/*
 * Shows add-ons in a sticky-header list with a booked section for current add-ons and a bookable
 * section for available ones. setData adds each section only when its list is non-empty. It marks
 * available items pending and current ones not pending. bindItem then uses that flag, and after it
 * the active and passive flags, to choose which status lines and icons a row shows. Tapping the
 * left image expands one row's description at a time, tracked in two index fields. Tapping the
 * right icon reports the item to the listener as selected or removed.
 */
package app.addons.overview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

import app.addon.AddonItem;
import app.addon.AddonListener;
import app.addon.AddonSection;
import util.AmountFormatter;
import util.NavigationHelper;
import util.StringUtils;

public class AddonsOverviewAdapter extends SectioningAdapter {

    /**
     * Used only to open the top-up screen from a passive row.
     */
    private final Context context;
    /**
     * Sections in display order; the section and item indexes SectioningAdapter passes in index
     * into this list and each section's items.
     */
    private final List<Section> sections = new ArrayList<>();
    private AddonSection overview;
    private AddonListener listener;

    /**
     * With selectedItem, remembers the single row whose description is expanded; -1 in both means
     * none. The click handler stores the item index here and the section index in selectedItem,
     * and bindItem compares them in that same order.
     */
    private int selectedSection = -1;
    private int selectedItem = -1;

    public AddonsOverviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        return sections.get(section).items.size();
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    /**
     * Every section gets a header showing its title, and none gets a footer.
     */
    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // Ghost headers are empty views that fill the parent's width and wrap their height.
        View view = new View(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new GhostHeaderViewHolder(view);
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int section) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.addons_overview_list_section_header_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.addons_overview_list_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, final int section, int column) {
        HeaderViewHolder vh = (HeaderViewHolder) viewHolder;
        vh.title.setText(sections.get(section).title);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int section, final int item, int column) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Looks up the AddonItem by section and item index and passes both indexes on, so the
        // click handlers can refer back to this row.
        final AddonItem itemPosition = sections.get(section).items.get(item);
        bindItem(holder, itemPosition, item, section );
    }

    /**
     * Recycled holders keep old state, so every bind first resets all status views and then
     * applies at most one branch. Pending wins over active instance, which wins over passive; an
     * item with none of these flags shows only name, price and description.
     */
    private void bindItem(final ItemViewHolder holder, final AddonItem item, final int itemPosition, final int sectionPosition) {
        setTextOrHide(item.getTitle(), holder.name);
        // A positive price is formatted and followed by the euro sign string; zero or a negative
        // price shows the free label instead.
        setTextOrHide(item.getPrice() > 0 ?
                AmountFormatter.format(item.getPrice()) + " " + StringUtils.getString(R.string.balance_euro_sign) :
                StringUtils.getString(R.string.addon_overview_cell_cost_free), holder.price);
        holder.passiveStateView.setVisibility(View.GONE);
        holder.canceledStateView.setVisibility(View.GONE);
        // label stays null, so both optional lines are cleared and hidden until a branch below
        // fills them.
        String label = null;
        setTextOrHide(label, holder.thirdLine);
        setTextOrHide(label, holder.fourthLine);
        holder.thirdLine.setTextColor(Color.parseColor("#434141"));
        holder.rightImage.setVisibility(View.GONE);

        // Pending items are the bookable ones marked by setData; the tag set here makes the right
        // icon's tap call onAddonSelected.
        if (item.isPending()) {
            setTextOrHide(item.getLabel(), holder.thirdLine);
            setTextOrHide(item.getUsageText(), holder.fourthLine);
            holder.rightImage.setVisibility(View.VISIBLE);
            holder.rightImage.setImageResource(R.drawable.add_ico);
            holder.rightImage.setTag("bookableIcon");
        } else if (item.isActiveInstance()) {
            setTextOrHide(item.getValidityText(), holder.thirdLine);
            setTextOrHide(item.getUsageText(), holder.fourthLine);
            bindCancelableIcon(item, holder);

            // An enabled active item shows the canceled-state text, and bindCancelableIcon hides
            // its right icon because it shows one only for primary items that are not enabled.
            if (item.isEnabled()) {
                holder.canceledStateView.setVisibility(View.VISIBLE);
            }
        } else if (item.isPassive()) {
            setTextOrHide(StringUtils.getString(R.string.addon_overview_cell_passive_state_title), holder.thirdLine);
            holder.passiveStateView.setVisibility(View.VISIBLE);
            bindCancelableIcon(item,holder);
        }
        // A null or empty description is replaced by a fixed fallback string before the row is
        // bound.
        setTextOrHide(StringUtils.isEmpty(item.getDescription()) ? StringUtils.getString(R.string.addon_overview_cell_no_description_found) : item.getDescription(), holder.description);
        // Expanded only when this row matches the remembered indexes; after tapping item 2 of
        // section 1, selectedSection is 2 and selectedItem is 1, so only that row binds as
        // visible.
        if (selectedSection != -1 && selectedSection == itemPosition && selectedItem == sectionPosition) {
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // A tap on a collapsed description expands it, records this row and rebinds the previously
        // expanded row so it collapses. A tap on an expanded one collapses it and clears the
        // selection. Either way the row and all sections are refreshed and the listener gets the
        // row's flat adapter position.
        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(holder.description.getText().toString()) && holder.description.getVisibility() != View.VISIBLE) {
                    holder.description.setVisibility(View.VISIBLE);

                    int oldSectionId = selectedSection;
                    int oldItemId = selectedItem;
                    selectedSection = itemPosition;
                    selectedItem = sectionPosition;
                    // With no earlier selection there is no old row to refresh.
                    if (oldSectionId != -1) {
                        notifySectionItemChanged(oldItemId, oldSectionId);
                    }
                } else {
                    holder.description.setVisibility(View.GONE);
                    selectedSection = -1;
                    selectedItem = -1;
                }
                notifySectionItemChanged(sectionPosition, itemPosition);
                notifyAllSectionsDataSetChanged();
                listener.onTabSelected(getAdapterPositionForSectionItem(sectionPosition, itemPosition));
            }
        });
        // The tag set during bind picks the callback: the bookable tag books the item, any other
        // tag removes it. The icon becomes visible only in the branches that also set one of these
        // tags.
        holder.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rightImage.getTag().equals("bookableIcon")) {
                    listener.onAddonSelected(item);
                } else {
                    listener.onAddonRemoved(item);

                }
            }
        });
        holder.passiveStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null second argument is passed straight to the top-up navigation.
                if(item.isPassive()) {
                    // Only passive items respond to a tap on the passive state text.
                    NavigationHelper.openTopUp(context,null);
                }
            }
        });
    }

    /**
     * Used by setData to mark available items pending (true) and current items not pending
     * (false), which decides the branch bindItem takes.
     */
    private void setItemsSelected(List<AddonItem> items, boolean selected) {
        for (AddonItem item : items) {
            item.setPending(selected);
        }
    }

    /**
     * Shows the history icon, tagged so that a tap removes the item, only for a primary item that
     * is not enabled; any other item gets no right icon.
     */
    private void bindCancelableIcon(final AddonItem item, ItemViewHolder holder) {
        if (item.isPrimary() && (!item.isEnabled())) {
            holder.rightImage.setVisibility(View.VISIBLE);
            holder.rightImage.setImageResource(R.drawable.history_ico);
            holder.rightImage.setTag("canceableIcon");
        } else {
            holder.rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the view. The text is still set, so a hidden view never keeps text
     * from the row it showed before.
     */
    private void setTextOrHide(String text, TextView view) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /**
     * Rebuilds the sections from scratch and drops any expanded row, since its old indexes may no
     * longer match. data must not be null. A null or empty current or available list just leaves
     * out that section, so the list has zero, one or two sections, booked always before bookable.
     */
    public void setData(AddonSection data) {
        overview = data;
        sections.clear();
        selectedSection = -1;
        selectedItem = -1;
        if (data.getCurrent() != null && !data.getCurrent().isEmpty()) {
            Section section = new Section();
            section.items = data.getCurrent();
            setItemsSelected(section.items, false);
            section.title = StringUtils.getString(R.string.addon_overview_booked_addons_section);
            sections.add(section);
        }
        if (data.getAvailable() != null && !data.getAvailable().isEmpty()) {
            Section section = new Section();
            section.items = data.getAvailable();
            setItemsSelected(section.items, true);
            section.title = StringUtils.getString(R.string.addon_overview_bookable_addons_section);
            sections.add(section);
        }
        notifyAllSectionsDataSetChanged();
    }

    /**
     * The header layout's root view itself is cast to TextView, so that layout's root must be a
     * TextView.
     */
    private static class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView title;

        HeaderViewHolder(final View view) {
            super(view);
            title = (TextView) view;
        }
    }

    /**
     * Resolves all row views once per holder, so binds don't repeat findViewById.
     */
    private static class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        ImageView rightImage;
        ImageView leftImage;
        View leftBar;
        TextView name;
        TextView price;
        TextView description;
        TextView thirdLine;
        TextView fourthLine;
        TextView passiveStateView;
        TextView canceledStateView;

        ItemViewHolder(final View view) {
            super(view);

            leftBar = view.findViewById(R.id.addons_overview_list_item_left_bar);
            name = (TextView) view.findViewById(R.id.addons_overview_list_item_offer_name_txt);
            price = (TextView) view.findViewById(R.id.addons_overview_list_item_offer_price_txt);
            description = (TextView) view.findViewById(R.id.addons_overview_list_item_offer_desc_txt);
            thirdLine = (TextView) view.findViewById(R.id.addons_overview_list_item_offer_third_line_txt);
            fourthLine = (TextView) view.findViewById(R.id.addons_overview_list_item_offer_fourth_line_txt);
            rightImage = (ImageView) view.findViewById(R.id.addons_overview_list_item_right_image);
            leftImage = (ImageView) view.findViewById(R.id.addons_overview_list_item_left_image);
            passiveStateView = (TextView) view.findViewById(R.id.passive_state_text_view);
            canceledStateView = (TextView) view.findViewById(R.id.canceled_state_text_view);
        }
    }

    /**
     * One displayed section: the header title and the add-ons shown as its rows.
     */
    private class Section {
        String title;
        List<AddonItem> items = new ArrayList<>();
    }

    /**
     * The click handlers call the listener without a null check, so it must be set before the user
     * taps a row.
     */
    public void setListener(AddonListener listener) {
        this.listener = listener;
    }
}
