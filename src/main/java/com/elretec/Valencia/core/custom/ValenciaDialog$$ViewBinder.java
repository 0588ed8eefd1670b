/*
 * Fills the dialog's view fields with views found by id in its layout and clears them again on
 * unbind. Each lookup is required, so the dialog layout must contain all seven ids, including the
 * password field and all three buttons even when the dialog later hides them.
 */
package com.elretec.Valencia.core.custom;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class ValenciaDialog$$ViewBinder<T extends ValenciaDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * The dialog passes itself as the source when it binds in setupViews, so views are searched in
     * its content view.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_img, "field 'iconImg'");
        target.iconImg = finder.castView(view, R.id.dialog_img, "field 'iconImg'");
        view = finder.findRequiredView(source, R.id.dialog_title, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.dialog_title, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.dialog_msg, "field 'msgTxt'");
        target.msgTxt = finder.castView(view, R.id.dialog_msg, "field 'msgTxt'");
        view = finder.findRequiredView(source, R.id.dialog_password_et, "field 'dialogPasswordEt'");
        target.dialogPasswordEt = finder.castView(view, R.id.dialog_password_et, "field 'dialogPasswordEt'");
        view = finder.findRequiredView(source, R.id.dialog_btn_positive, "field 'positiveBtn'");
        target.positiveBtn = finder.castView(view, R.id.dialog_btn_positive, "field 'positiveBtn'");
        view = finder.findRequiredView(source, R.id.dialog_btn_negative, "field 'negativeBtn'");
        target.negativeBtn = finder.castView(view, R.id.dialog_btn_negative, "field 'negativeBtn'");
        view = finder.findRequiredView(source, R.id.dialog_btn_neutral, "field 'neutralBtn'");
        target.neutralBtn = finder.castView(view, R.id.dialog_btn_neutral, "field 'neutralBtn'");
    }

    @Override public void unbind(T target) {
        target.iconImg = null;
        target.titleTxt = null;
        target.msgTxt = null;
        target.dialogPasswordEt = null;
        target.positiveBtn = null;
        target.negativeBtn = null;
        target.neutralBtn = null;
    }
}
