/*
 * Connects HelpFragment's eight view fields to the views with matching ids in the source, and
 * clears them again in unbind. findRequiredView needs every id to be present in the inflated
 * layout. The quoted field name is the text used in the error when an id is missing. castView
 * returns each view as the type its field declares, such as HelpStatusButton, TextView or
 * ListView.
 */
package com.elretec.Valencia.faq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

/**
 * Help fragment view binding.
 */
public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.chat = finder.castView((View) finder.findRequiredView(source, R.id.help_chat_button, "field 'chat'"), R.id.help_chat_button, "field 'chat'");
        target.call = finder.castView((View) finder.findRequiredView(source, R.id.help_c2c_button, "field 'call'"), R.id.help_c2c_button, "field 'call'");
        // This field and the two separators below skip castView because they are declared as plain
        // View.
        target.sep = finder.findRequiredView(source, R.id.help_chat_sep, "field 'sep'");
        target.puUserCall = finder.castView((View) finder.findRequiredView(source, R.id.help_c2c_PU_button, "field 'puUserCall'"), R.id.help_c2c_PU_button, "field 'puUserCall'");
        target.supportSectionTitle = finder.castView((View) finder.findRequiredView(source, R.id.faq_overview_help, "field 'supportSectionTitle'"), R.id.faq_overview_help, "field 'supportSectionTitle'");
        target.helpItemsList = finder.castView((View) finder.findRequiredView(source, R.id.help_list_items, "field 'helpItemsList'"), R.id.help_list_items, "field 'helpItemsList'");
        target.sepAboveChatButton = finder.findRequiredView(source, R.id.sep_above_chat_button, "field 'sepAboveChatButton'");
        target.sepBelowChatButton = finder.findRequiredView(source, R.id.sep_below_chat_button, "field 'sepBelowChatButton'");
    }

    @Override
    public void unbind(T target) {
        target.chat = null;
        target.call = null;
        target.sep = null;
        target.puUserCall = null;
        target.supportSectionTitle = null;
        target.helpItemsList = null;
        target.sepAboveChatButton = null;
        target.sepBelowChatButton = null;
    }
}
