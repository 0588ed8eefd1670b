/*
 * Shows the inbox as a list of messages filtered by category tabs, with swipe-left deletion and
 * tap-to-open. setupViews builds the tabs and the adapter, then loads the first tab. Tab selection
 * and onTabChanged both pull messages from the shared InboxManager by category key and hand them
 * to the adapter, whose SortedList keeps the rows ordered and notifies the RecyclerView. A
 * broadcast receiver is registered in onCreateView and removed in onDestroyView; on each inbox
 * update it switches between the empty state and the main layout. Deleting, opening and status
 * updates go through the presenter.
 */
package com.elretec.Valencia.inbox.overview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.base.ui.CommonBaseFragment;
import androidx.core.content.ContextCompat;
import app.inbox2.InboxManager;
import app.inbox2.InboxMessage;
import app.inbox3.InboxPresenter;
import app.inbox3.InboxPresenterImpl;
import app.util.DateUtils;
import util.DeviceTypeUtils;
import util.NavigationHelper;
import util.StringUtils;
import inbox.InboxView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InboxOverviewFragment extends CommonBaseFragment<InboxPresenter> implements InboxView {
    /**
     * These four views are filled by the view binder and reset to null on unbind. Code that may
     * run after the view is gone has to check them, as getSelectedPosition does.
     */
    @Bind(R.id.inbox_overview_empty_text)
    TextView emptyTextView;

    @Bind(R.id.inbox_overview_main_layout)
    LinearLayout mainView;

    @Bind(R.id.inbox_overview_tab)
    ValenciaTabLayout valenciaTabLayout;

    @Bind(R.id.inbox_messages_recycler)
    RecyclerView recyclerView;

    /**
     * Null until setupViews creates it; showMessages skips the update while it is still null.
     */
    private InboxMessagesAdapter messagesAdapter;
    /**
     * The message swiped away last; a failed delete is retried on it.
     */
    private String selectedMessageId;
    /**
     * Holds one category key per tab, indexed by tab position: "all", "PromotionMessage" and the
     * empty key for information. Its order must match the titles passed to the tab layout, because
     * both are looked up by the same position.
     */
    final ArrayList<String> categoryKeys = new ArrayList<>();

    /**
     * On each inbox update this only toggles the layouts and the visibility of the promotion and
     * information tabs. It does not reload the rows in the list.
     */
    private final BroadcastReceiver inboxUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A null message list and an empty one both count as no messages.
            if (InboxManager.getInstance().getMessages() == null || (InboxManager.getInstance().getMessages() != null && InboxManager.getInstance().getMessages().size() <= 0)) {
                showEmptyState();
            } else {
                emptyTextView.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);

                valenciaTabLayout.setTabVisible(getString(R.string.inbox_overview_category_promotion), InboxManager.getInstance().hasPromotionMessages());
                valenciaTabLayout.setTabVisible(getString(R.string.inbox_overview_category_information), InboxManager.getInstance().hasNonPromotionMessages());

            }
        }
    };

    /**
     * Marks a tab as selected or unselected and recolors its text. Each tab view is cast to
     * TextView, so it must be one.
     */
    private void updateTabState(View tab, boolean selected, int textColor) {
        final TextView tv = (TextView) tab;
        tv.setSelected(selected);
        tv.setTextColor(textColor);
    }

    private void setupSwipeToDelete() {
        // Drag flags are 0, which turns dragging off, and only a left swipe is allowed. Each
        // completed swipe deletes the message in that row.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder drag, RecyclerView.ViewHolder target) {
                // Rows are never reordered by dragging.
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
                // The holder is null when the selection ends, so only a real row is marked as
                // selected.
                if (viewHolder != null) {
                    ItemTouchHelper.Callback.getDefaultUIUtil()
                            .onSelected(((InboxMessagesAdapter.MessagesViewHolder) viewHolder).inboxMessageListLayout);
                }
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Resets the same inner layout that onChildDraw moved, not the whole row.
                ItemTouchHelper.Callback.getDefaultUIUtil()
                        .clearView(((InboxMessagesAdapter.MessagesViewHolder) viewHolder).inboxMessageListLayout);

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder, float dX, float dY,
                          int actionState, boolean isCurrentlyActive) {
                // The swipe offset is applied only to the inner list-item layout, so that layout
                // slides with the finger while the row's other views stay in place.
                ItemTouchHelper.Callback.getDefaultUIUtil()
                        .onDraw(c, recyclerView,
                                ((InboxMessagesAdapter.MessagesViewHolder) viewHolder).inboxMessageListLayout
                                , dX, dY, actionState, isCurrentlyActive);


            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                ItemTouchHelper.Callback.getDefaultUIUtil()
                        .onDrawOver(c, recyclerView,
                                ((InboxMessagesAdapter.MessagesViewHolder) viewHolder).inboxMessageListLayout
                                , dX, dY, actionState, isCurrentlyActive);

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The id has to be read before removeItem runs. After the removal, the same
                // position points to another message or lies outside the list.
                int swipedPosition = viewHolder.getAdapterPosition();
                selectedMessageId = messagesAdapter.getMessageId(swipedPosition);
                getPresenter().deleteMessage(selectedMessageId);
                messagesAdapter.removeItem(swipedPosition);
            }
        }).attachToRecyclerView(recyclerView);
    }

    @Override
    public Bundle getSavedBundle() {
        // The fragment's arguments serve as the saved bundle that the view interface asks for.
        return getArguments();
    }

    @Override
    public String getSelectedMessageId() {
        return selectedMessageId;
    }

    @Override
    public void retryUndelete(String messageId) {
        getPresenter().deleteMessage(messageId);
    }

    @Override
    public void redirectToLogin() {
        // Opens the start screen, then finishes the host activity so it does not stay open behind
        // it.
        NavigationHelper.openStartScreen(getActivity(), null);
        finishActivity();
    }


    @Override
    public void setupViews() {
        // Starts with the main layout showing. The update receiver switches to the empty state
        // later if the inbox has no messages.
        emptyTextView.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);

        ArrayList<String> categories = new ArrayList<>();
        // Keys and titles are appended in the same order: position 0 is all, 1 is promotion and 2
        // is information.
        categoryKeys.add("all");
        categories.add(getString(R.string.inbox_overview_category_all));

        categoryKeys.add("PromotionMessage");
        categories.add(getString(R.string.inbox_overview_category_promotion));

        categoryKeys.add("");
        categories.add(getString(R.string.inbox_overview_category_information));

        valenciaTabLayout.setTitles(categories);
        valenciaTabLayout.setOnTabSelectedListener(new ValenciaTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(View tab, int position) {
                // A selected tab gets white text; onTabUnselected gives the deselected tab a dark
                // grey.
                updateTabState(tab, true, Color.WHITE);
                // The tab position indexes categoryKeys. For example, selecting position 1 asks
                // InboxManager for messages of type "PromotionMessage" and then keeps only those
                // rows in the list.
                showMessages(InboxManager.getInstance().getMessagesByType(categoryKeys.get(position)), categoryKeys.get(position));
            }

            @Override
            public void onTabUnselected(View tab) {
                updateTabState(tab, false, Color.parseColor("#434141"));
            }
        });

        // The all tab is always visible. The other two appear only when InboxManager reports
        // messages of their kind.
        valenciaTabLayout.setTabVisible(getString(R.string.inbox_overview_category_all), true);
        valenciaTabLayout.setTabVisible(getString(R.string.inbox_overview_category_promotion), InboxManager.getInstance().hasPromotionMessages());
        valenciaTabLayout.setTabVisible(getString(R.string.inbox_overview_category_information), InboxManager.getInstance().hasNonPromotionMessages());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The RecyclerView's own size does not depend on its contents, so changes to the items do
        // not trigger a new layout pass for it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        messagesAdapter = new InboxMessagesAdapter(getActivity());
        recyclerView.setAdapter(messagesAdapter);

        // onSwiped resolves rows through messagesAdapter, so the adapter is created before swiping
        // is enabled.
        setupSwipeToDelete();

        // Fills the list with the first tab's messages, which is the all category.
        showMessages(InboxManager.getInstance().getMessagesByType(categoryKeys.get(0)), categoryKeys.get(0));
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                   final Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView. The receiver writes to the bound views, so it
        // must not outlive them.
        InboxManager.getInstance().registerReceiver(inboxUpdateReceiver);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        InboxManager.getInstance().unregisterReceiver(inboxUpdateReceiver);
    }

    @Override
    public int getSelectedPosition() {
        // The bound view is null once unbind has run; in that case position 0, the all tab, is
        // reported.
        if (valenciaTabLayout != null) {
            return valenciaTabLayout.getSelectedPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void onPause() {
        // Unlocks the drawer before delegating. onResume locks it again after its super call.
        setDrawerLocked(false);
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inbox_overview;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDrawerLocked(true);
    }

    @Override
    public InboxPresenter createPresenter() {
        return new InboxPresenterImpl();
    }

    public void reloadInbox() {
        // Only asks the presenter to load the inbox again; this method touches no views.
        getPresenter().loadInbox();
    }

    public void showMessages(ArrayList<InboxMessage> messages, String key) {
        // A null or empty list, or an adapter that setupViews has not created yet, makes this call
        // do nothing.
        if (messages != null && messages.size() > 0) {
            if (messagesAdapter != null) {
                messagesAdapter.replaceMessages(messages, key);
            }
        }
    }


    @Override
    public void onTabChanged(int position) {
        // Uses the same lookup as a tab selection. The full data-set notification afterwards
        // rebinds every row, on top of the SortedList's own range notifications.
        showMessages(InboxManager.getInstance().getMessagesByType(categoryKeys.get(position)), categoryKeys.get(position));
        messagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        // The empty text and the main layout are shown one at a time; setupViews and the update
        // receiver switch them back.
        emptyTextView.setVisibility(View.VISIBLE);
        mainView.setVisibility(View.GONE);
    }

    @Override
    public void showGuideImage() {
        // The guide image is shown only when the host is HomeActivity; any other host ignores the
        // call.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showTutorialImage(R.drawable.inbox_guide);
        }
    }

    /**
     * A RecyclerView adapter backed by a SortedList. Rows stay ordered by InboxMessage.compareTo,
     * and changes reach the RecyclerView as range notifications instead of full refreshes.
     */
    public class InboxMessagesAdapter extends RecyclerView.Adapter<InboxMessagesAdapter.MessagesViewHolder> {

        private final SortedList<InboxMessage> messageList;
        private final Context context;

        InboxMessagesAdapter(Context context) {
            this.context = context;

            messageList = new SortedList<>(InboxMessage.class,
                    new SortedList.BatchedCallback(new SortedList.Callback<InboxMessage>() {
                        @Override
                        public void onInserted(int position, int count) {
                            InboxMessagesAdapter.this.notifyItemRangeInserted(position, count);
                        }

                        @Override
                        public void onRemoved(int position, int count) {
                            InboxMessagesAdapter.this.notifyItemRangeRemoved(position, count);
                        }

                        @Override
                        public void onMoved(int fromPosition, int toPosition) {
                            InboxMessagesAdapter.this.notifyItemMoved(fromPosition, toPosition);
                        }

                        @Override
                        public void onChanged(int position, int count) {
                            InboxMessagesAdapter.this.notifyItemRangeChanged(position, count);
                        }

                        @Override
                        public boolean areContentsTheSame(InboxMessage oldItem, InboxMessage newItem) {
                            // Only the status id is compared. A change of read status therefore
                            // counts as changed content, while changes to other fields alone do
                            // not.
                            return oldItem.getStatusId() == newItem.getStatusId();
                        }

                        @Override
                        public boolean areItemsTheSame(InboxMessage item1, InboxMessage item2) {
                            // Identity is the uuid: two objects with the same uuid are treated as
                            // the same message.
                            return item1.getUuid().equals(item2.getUuid());
                        }

                        @Override
                        public int compare(InboxMessage item1, InboxMessage item2) {
                            // Row order comes entirely from InboxMessage.compareTo.
                            return item1.compareTo(item2);
                        }
                    }));

        }

        void replaceMessages(List<InboxMessage> messages, String key) {
            // Batching turns the removals and additions into merged range notifications for the
            // RecyclerView.
            messageList.beginBatchedUpdates();
            // For "all" (case ignored), nothing is removed and the given messages are just added.
            // For any other key, rows outside that category are dropped first.
            if (!key.equalsIgnoreCase("all"))
                removeMessagesOutsideCategory(key);
            for (InboxMessage messageInbox : messages) {
                messageList.add(messageInbox);
            }
            messageList.endBatchedUpdates();
        }

        void removeMessagesOutsideCategory(String type) {

            // Iterate backwards so removals don't shift the indices still to visit.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                InboxMessage messageInbox = messageList.get(i);

                // A row stays only if its message name equals the key, ignoring case. With key
                // "PromotionMessage", a row named "promotionmessage" stays and a row with any
                // other name is removed.
                if (!messageInbox.getMessageName().equalsIgnoreCase(type))
                    messageList.remove(messageList.get(i));

            }
        }

        String getMessageId(int position) {
            // The adapter position equals the SortedList index, because the list is the adapter's
            // only data.
            return messageList.get(position).getUuid();
        }

        @Override
        public void onBindViewHolder(MessagesViewHolder holder, int position) {
            // This is an exact, case-sensitive match. Only the name "PromotionMessage" gets the
            // promotion label and color; every other name is shown as information.
            if (messageList.get(position).getMessageName().equals("PromotionMessage")) {
                holder.categoryTextView.setText(R.string.inbox_overview_category_promotion);
                holder.categoryStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.inbox_promotion));
            } else {
                holder.categoryTextView.setText(R.string.inbox_overview_category_information);
                holder.categoryStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.inbox_information));
            }

            // Status 8 gets the unread marker and every other status the read one. onClick changes
            // 8 to 9.
            if (messageList.get(position).getStatusId() == 8) {
                holder.readStatus.setImageResource(R.drawable.inbox_unread_status_shape);
            } else {
                holder.readStatus.setImageResource(R.drawable.inbox_read_status_shape);
            }

            holder.messageNameTextView.setText(messageList.get(position).getTitle());

            Date date = new Date(messageList.get(position).getCreatedTimeStampInMilli());
            // Messages from today show only the time: "HH:mm" (for example 14:05) on a 24-hour
            // clock, otherwise "hh:mm a" (for example 02:05 PM). Older messages show their
            // formatted creation timestamp.
            if (DateUtils.isToday(date)) {
                String format = (DeviceTypeUtils.is24HourFormat()) ? "HH:mm" : "hh:mm a";
                String dateString = DateUtils.formatDate(date, format);
                holder.dateTextView.setText(StringUtils.getFormattedString(R.string.inbox_table_cell_formatted_date, dateString));
            } else {
                // The "T" between date and time in the stored timestamp is replaced by a space
                // before the value is passed to DateUtils.
                holder.dateTextView.setText(DateUtils.formatTimestamp(messageList.get(position).getCreateTimestamp().replace("T", " ")));
            }

            // The holder keeps the bound message, so a click acts on it without looking up the
            // position again.
            holder.setMessage(messageList.get(position));

        }

        @Override
        public MessagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inbox_message_list_item, parent, false);
            return new MessagesViewHolder(view);
        }

        public void removeItem(int position) {
            // Removing by object lets the SortedList find the item through compare. The batch
            // turns the removal into one notification.
            messageList.beginBatchedUpdates();
            messageList.remove(messageList.get(position));
            messageList.endBatchedUpdates();
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }

        /**
         * Holds one row's views, which ButterKnife binds in the constructor, together with the
         * message last bound to the row. A tap on the row opens that message.
         */
        class MessagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.inbox_message_list_item_layout)
            View inboxMessageListLayout;

            @Bind(R.id.inbox_message_item_delete)
            TextView deleteTextView;

            @Bind(R.id.inbox_item_read_status)
            ImageView readStatus;

            @Bind(R.id.inbox_item_category_bar)
            View categoryStatus;

            @Bind(R.id.inbox_item_category_txt)
            TextView categoryTextView;

            @Bind(R.id.inbox_item_message_name_txt)
            TextView messageNameTextView;

            @Bind(R.id.inbox_item_date_txt)
            TextView dateTextView;

            private InboxMessage message;

            MessagesViewHolder(View itemView) {
                super(itemView);
                // A click anywhere on the row reaches onClick.
                itemView.setOnClickListener(this);
                ButterKnife.bind(this, itemView);

            }

            public void setMessage(InboxMessage message) {
                this.message = message;
            }

            @Override
            public void onClick(View view) {
                // An unread message (status 8) is set to 9 locally and written back at its
                // position, so the row can redraw with the read marker before the presenter is
                // told. openMessage runs whether or not the status changed.
                if (message.getStatusId() == 8) {
                    message.setStatusId(9);
                    messageList.beginBatchedUpdates();
                    messageList.updateItemAt(getAdapterPosition(), message);
                    messageList.endBatchedUpdates();
                    getPresenter().undeleteMessage(message.getUuid());
                }
                getPresenter().openMessage(message);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only an AppbarCommonActivity host gets the screen title with a back button.
        if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.inbox_overview_screen_title));
        }

    }
}
