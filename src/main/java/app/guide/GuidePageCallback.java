/*
 * Ties the guide's ViewPager2 page changes to the page fragments and records whether the user has
 * reached the end.
 */
package app.guide;

import androidx.viewpager2.widget.ViewPager2;

import com.app.authentictor.guide.GuideActivity;

import onboarding.OnboardingBaseFragment;

/** Plays the entrance animation of the page that comes into view. */
public final class GuidePageCallback extends ViewPager2.OnPageChangeCallback {
    public final GuideActivity activity;

    public GuidePageCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ((OnboardingBaseFragment) activity.pagerAdapter.pages.get(position)).animateIn();
        // This is true only on the last page. With three pages, position 2 sets it, and going back
        // to position 1 clears it again.
        activity.finishedOnboarding = position == activity.pagerAdapter.getItemCount() - 1;
    }
}
