package com.app.authentictor.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.activity.result.e_2;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.ConsentManager;
import app.ads.InterstitialAdManager;
import app.config.ConfigManager;
import app.files.ui.OtpScanHelper;
import app.guide.GuidePagerAdapter;
import app.lock.ui.BaseLockActivity;
import app.prefs.Prefs;

import b3.a_2;

import com.app.authentictor.main.MainActivity;

import java.util.List;

import app.intent.a0_2;

import otp.authenticator.app.authentication.password.R;

public final class GuideActivity extends BaseLockActivity {

    public final ea.e_2 pager = a0_2.l(new a_2(this, 2));
    public final ea.e_2 statusBarPlaceholder = a0_2.l(new a_2(this, 3));
    public final ea.e_2 nextButton = a0_2.l(new a_2(this, 0));

    public final GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    public boolean finishedOnboarding;
    public boolean guideShown;

    public e_2 launcher;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        ((Placeholder) statusBarPlaceholder.a()).getLayoutParams().height = getStatusBarHeight();
        ((Placeholder) statusBarPlaceholder.a()).setLayoutParams(((Placeholder) statusBarPlaceholder.a()).getLayoutParams());

        // With no pages the guide is skipped. The return keeps the rest of the setup from running
        // on a finishing activity.
        if (pagerAdapter.pages.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            if (ConfigManager.getBoolean("forth_guide_page")) {
                startActivity(new Intent(this, OtpScanHelper.getSubscribeActivityClass()));
            }
            finish();
            return;
        }
        setupSystemBars();
        ConsentManager.showConsentForm(this, new a_2(this, 1));
        getPager().setAdapter(pagerAdapter);

        var contract = new c.c_2(1);
        launcher = l(new k7.a_2(2, this), contract);

        ((List) getPager().u.b).add(new androidx.viewpager2.adapter.b_2(2, this));

        ((Button) nextButton.a()).setOnClickListener(new r2.a_2(2, this));
    }

    @Override
    public final void onBackPressed() {
        // Back on the first page closes the guide; on any other page it steps back one page.
        if (getPager().getCurrentItem() == 0) {
            finish();
        } else {
            getPager().b(getPager().getCurrentItem() - 1);
        }
    }

    public final ViewPager2 getPager() {
        return (ViewPager2) pager.a();
    }

    public final void goNext() {
        // Only from the last page does the guide move on to MainActivity.
        if (getPager().getCurrentItem() == pagerAdapter.a() - 1) {
            startActivity(new Intent(this, MainActivity.class));
            if (ConfigManager.getBoolean("forth_guide_page")) {
                startActivity(new Intent(this, OtpScanHelper.getSubscribeActivityClass()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // The new-user flag is cleared only on the path without the subscribe screen.
                Prefs.putBoolean("SP_KEY_NEW_USER", false);
                InterstitialAdManager.show(this);
            }
            finish();
        }

        getPager().b(getPager().getCurrentItem() + 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These flags are applied again on every resume.
        getWindow().getDecorView().setSystemUiVisibility(4610);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

}
