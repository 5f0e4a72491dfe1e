/*
 * Feeds the guide pager from a fixed list of three onboarding fragments, created together with the
 * adapter.
 */
package app.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import onboarding.FirstOnboardingFragment;
import onboarding.SecondOnboardingFragment;
import onboarding.ThirdOnboardingFragment;

/** The guide's pages, one onboarding fragment each. */
public final class GuidePagerAdapter extends FragmentStateAdapter {
    /**
     * GuidePageCallback also reads this list and casts each entry to OnboardingBaseFragment to
     * start its animation.
     */
    public final List<Fragment> pages = new ArrayList<>(Arrays.asList(
            new FirstOnboardingFragment(), new SecondOnboardingFragment(), new ThirdOnboardingFragment()));

    public GuidePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held in pages rather than a new one, so a page reached by index is
        // the fragment created here.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
