/*
 * An activity built on CommonBaseActivity whose only override passes activity results straight to
 * the superclass unchanged.
 */
package com.elretec.Valencia.auth.activity;

import android.content.Intent;

import com.elretec.Valencia.core.view.CommonBaseActivity;

public class MainAuthenticationActivity extends CommonBaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
