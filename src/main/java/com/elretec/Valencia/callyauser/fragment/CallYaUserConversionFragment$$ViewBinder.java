/*
 * Binds the conversion fragment's views by id. bind looks up the scroll view, the submit button
 * and two permission switches in the source, stores them in the target's fields and wires the
 * submit click to handleCallYaConversionSubmitButton. unbind clears the same four fields, so the
 * fragment keeps no view references after its views are gone.
 */
package com.elretec.Valencia.callyauser.fragment;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elretec.Valencia.util.InteractiveScrollView;

import de.vodafone.callyaflex.R;

public class CallYaUserConversionFragment$$ViewBinder<T extends CallYaUserConversionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, and castView
        // fails when the view is not of the requested type. A layout mismatch therefore surfaces
        // here, at bind time.
        view = finder.findRequiredView(source, R.id.call_ya_user_conversion_main_container, "field 'callYaUserConversionScrollView'");
        target.callYaUserConversionScrollView = finder.<InteractiveScrollView>castView(view, R.id.call_ya_user_conversion_main_container, "field 'callYaUserConversionScrollView'");
        view = finder.findRequiredView(source, R.id.callya_user_conversion_submit_btn, "field 'callYaUserConversionSubmitBtn' and method 'handleCallYaConversionSubmitButton'");
        target.callYaUserConversionSubmitBtn = finder.<Button>castView(view, R.id.callya_user_conversion_submit_btn, "field 'callYaUserConversionSubmitBtn'");
        // DebouncingOnClickListener ignores further clicks until it has been re-enabled on the
        // main thread, so a quick double tap reaches handleCallYaConversionSubmitButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleCallYaConversionSubmitButton();
            }
        });
        view = finder.findRequiredView(source, R.id.callya_user_conversion_ip_permission_toggle_btn, "field 'IPPermissionToggleBtn'");
        target.IPPermissionToggleBtn = finder.<SwitchCompat>castView(view, R.id.callya_user_conversion_ip_permission_toggle_btn, "field 'IPPermissionToggleBtn'");
        view = finder.findRequiredView(source, R.id.callya_user_conversion_orts_permission_toggle_btn, "field 'ORTSPermissionToggleBtn'");
        target.ORTSPermissionToggleBtn = finder.<SwitchCompat>castView(view, R.id.callya_user_conversion_orts_permission_toggle_btn, "field 'ORTSPermissionToggleBtn'");
    }

    @Override
    public void unbind(T target) {
        target.callYaUserConversionScrollView = null;
        target.callYaUserConversionSubmitBtn = null;
        target.IPPermissionToggleBtn = null;
        target.ORTSPermissionToggleBtn = null;
    }
}
