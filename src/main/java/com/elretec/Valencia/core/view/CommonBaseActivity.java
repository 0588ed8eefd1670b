/*
 * Hosts one fragment, named by an intent extra and built by FragmentFactory, under an optional
 * toolbar whose title also comes from the intent. onCreate sets the layout, sets up the toolbar
 * and adds the first fragment only on a fresh start; showFragment later swaps in other fragments.
 * Back presses go to a Finishable fragment when there is one, and the action bar's home item takes
 * the same path.
 */
package com.elretec.Valencia.core.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.BaseActivity;
import app.base.ui.Finishable;
import app.base.ui.FragmentFactory;

import androidx.fragment.app.Fragment;

import de.vodafone.callyaflex.R;

import util.Logger;

public class CommonBaseActivity extends BaseActivity {

    private Toolbar toolbar;

    public static Intent createIntent(Context ctx, String fragName) {
        return createIntentWithBundle(ctx, fragName, null);
    }

    /**
     * A non-null bundle is changed in place by adding the fragment name; all its entries then
     * become intent extras and reach FragmentFactory.
     */
    public static Intent createIntentWithBundle(Context ctx, String fragName, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("com.elretec.Valencia.core.view.frag_name", fragName);
        return new Intent(ctx, CommonBaseActivity.class).putExtras(bundle);
    }

    /**
     * The title is resolved to a string here, with the caller's context, and stored under
     * toolbarTitleName, the key setupToolbar reads.
     */
    public static Intent createIntentWithTitle(Context ctx, String fragName, int titleResId) {
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitleName", ctx.getResources().getString(titleResId));
        return createIntentWithBundle(ctx, fragName, bundle);
    }

    /**
     * Uses commit rather than commitAllowingStateLoss; it is only called from onCreate on a fresh
     * start, before any state has been saved.
     */
    private void loadFragment() {
        Fragment frag = FragmentFactory.create(getIntent().getStringExtra("com.elretec.Valencia.core.view.frag_name")
                , getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.activity_common_base_fragment_container, frag).commit();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        String word = getIntent().getStringExtra("toolbarTitleName");
        // Only a non-empty title shows the toolbar and makes it the action bar; without one the
        // toolbar is hidden.
        if (word != null && word.length() > 0) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);

            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(word);

            View backButton = toolbar.findViewById(R.id.back_button);

            // This back button finishes the activity directly, so it skips the Finishable
            // delegation in onBackPressed.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        finish();
                    }

            });

        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupContent() {
        setDialogShowing(false);
    }

    /**
     * Replaces whatever fragment is in the container without adding to the back stack, and
     * tolerates state loss, so it can be called after state has been saved.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_common_base_fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.activity_common_base_fragment_container);
        if (frag instanceof Finishable) {
            Finishable delegate = (Finishable) frag;
            delegate.finishActivity();
        } else {
            Logger.log("onBackPressed() call couldn't be delegated to fragment, because it isn't a Finishable");
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_common_base_layout);
        setupToolbar();
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item is routed through onBackPressed so a Finishable fragment handles it
            // like a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
