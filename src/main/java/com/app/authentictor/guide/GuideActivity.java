/*
 * Runs the onboarding pager, or goes straight to the main screen when the adapter has no pages.
 * Setup sizes a status-bar placeholder, asks the consent manager to show its form, attaches the
 * adapter, registers a permission-request launcher and a page callback, and wires the next button.
 * goNext advances one page; on the last page it opens the main screen, then either the subscribe
 * screen or an interstitial, and finishes. Back steps one page back, or leaves from the first
 * page.
 */
package com.app.authentictor.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.ConsentManager;
import app.ads.InterstitialAdManager;
import app.config.ConfigManager;
import app.files.ui.OtpScanHelper;
import app.guide.GuideNextClickListener;
import app.guide.GuidePageCallback;
import app.guide.GuidePagerAdapter;
import app.guide.GuidePermissionCallback;
import app.lock.ui.BaseLockActivity;
import prefs.Prefs;

import app.guide.GuideViewProvider;

import com.app.authentictor.main.MainActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import otp.authenticator.app.authentication.password.R;

public final class GuideActivity extends BaseLockActivity {

    public final Lazy pager = LazyKt.lazy(new GuideViewProvider(this, 2));
    public final Lazy statusBarPlaceholder = LazyKt.lazy(new GuideViewProvider(this, 3));
    public final Lazy nextButton = LazyKt.lazy(new GuideViewProvider(this, 0));

    public final GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    public boolean finishedOnboarding;
    public boolean guideShown;

    /**
     * Registered in onCreate, as activity-result launchers must be registered before the activity
     * is started.
     */
    public ActivityResultLauncher<String> launcher;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // With no layout limits the window draws under the status bar, so the placeholder below is
        // set to the status-bar height to push content clear of it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        ((Placeholder) statusBarPlaceholder.getValue()).getLayoutParams().height = getStatusBarHeight();
        ((Placeholder) statusBarPlaceholder.getValue()).setLayoutParams(((Placeholder) statusBarPlaceholder.getValue()).getLayoutParams());

        // With no guide pages, the main screen (and, if configured, the subscribe screen) is
        // opened at once; the return skips pager and consent setup on an activity that is already
        // finishing.
        if (pagerAdapter.pages.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            if (ConfigManager.getBoolean("forth_guide_page")) {
                startActivity(new Intent(this, OtpScanHelper.getSubscribeClass()));
            }
            finish();
            return;
        }
        setupSystemBars();
        ConsentManager.showConsentForm(this, new GuideViewProvider(this, 1));
        getPager().setAdapter(pagerAdapter);

        var contract = new ActivityResultContracts.RequestPermission();
        launcher = registerForActivityResult(contract, new GuidePermissionCallback(2, this));

        getPager().registerOnPageChangeCallback(new GuidePageCallback(this));

        ((Button) nextButton.getValue()).setOnClickListener(new GuideNextClickListener(2, this));
    }

    @Override
    public final void onBackPressed() {
        // On the first page back closes the guide; on any later page it moves one page back
        // instead.
        if (getPager().getCurrentItem() == 0) {
            finish();
        } else {
            getPager().setCurrentItem(getPager().getCurrentItem() - 1);
        }
    }

    public final ViewPager2 getPager() {
        return (ViewPager2) pager.getValue();
    }

    public final void goNext() {
        // The last page is index count minus one, so with three pages pressing next on index 2
        // leaves the guide.
        if (getPager().getCurrentItem() == pagerAdapter.getItemCount() - 1) {
            startActivity(new Intent(this, MainActivity.class));
            // With forth_guide_page set, the subscribe screen opens with a slide animation;
            // otherwise the user is marked as no longer new and an interstitial is requested.
            if (ConfigManager.getBoolean("forth_guide_page")) {
                startActivity(new Intent(this, OtpScanHelper.getSubscribeClass()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Prefs.putBoolean("SP_KEY_NEW_USER", false);
                InterstitialAdManager.showAd(this);
            }
            finish();
        }

        getPager().setCurrentItem(getPager().getCurrentItem() + 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The system UI flags and the no-limits flag are set again on every resume, not only
        // during onCreate.
        getWindow().getDecorView().setSystemUiVisibility(4610);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

}
