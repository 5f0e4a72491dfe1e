/*
 * Common type letting each onboarding page run its entry animation.
 */
package onboarding;

import androidx.fragment.app.Fragment;

public abstract class OnboardingBaseFragment extends Fragment {
    public abstract void animateIn();
}
