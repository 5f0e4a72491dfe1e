/*
 * Builds the first onboarding page. onCreateView inflates the layout, and onViewCreated finds the
 * title and content views, then tints the title's first word and one phrase of the content with an
 * accent color. Last, onViewCreated replays any entry animation that was asked for too early.
 * animateIn may be called before or after the views exist, and the animationPending flag carries
 * an early request until onViewCreated runs it.
 */
package onboarding;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import otp.authenticator.app.authentication.password.R;

import kotlin.text.StringsKt;

import display.DisplayUtils;

public final class FirstOnboardingFragment extends OnboardingBaseFragment {
    public TextView contentView;
    /**
     * Set by animateIn when it runs before the views are found, and checked at the end of
     * onViewCreated.
     */
    public boolean animationPending;
    public TextView titleView;

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View viewFindViewById = view.findViewById(R.id.title);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.content);
        this.contentView = (TextView) viewFindViewById2;
        String title = getString(R.string.enhanced_security);
        // The first word is everything before the first space. For a title "Ab cd" the space is at
        // 2, so characters 0 to 1 are tinted; with no space (-1) or a leading space (0) the title
        // stays plain.
        int spaceIndex = title.indexOf(' ', 0);
        SpannableString titleSpanner = new SpannableString(title);
        if (spaceIndex > 0) {
            Context context = requireContext();
            titleSpanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7800)), 0, spaceIndex, 33);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(titleSpanner);
        }
        String content = getString(R.string.no_more_worry_about_unauthorized_access_and_hacks_to_your_online_accounts_simple_fast_and_complete_safe);
        SpannableString contentSpanner = new SpannableString(content);
        String colored = getString(R.string.for_all_common_online_services);
        // Case-sensitive search from the start that returns -1 when the phrase is absent, so the
        // guard below skips the span and colorEnd goes unused.
        int phraseIndex = StringsKt.indexOf(content, colored, 0, false);
        // Exclusive end of the tinted range: a 10-character phrase found at 25 covers characters
        // 25 to 34.
        int colorEnd = colored.length() + phraseIndex;
        if (phraseIndex > 0) {
            Context context = requireContext();
            contentSpanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7800)), phraseIndex, colorEnd, 33);
        }
        TextView textView2 = this.contentView;
        if (textView2 != null) {
            textView2.setText(contentSpanner);
        }
        // Replays a request made before the views existed. titleView is set by now, so the call
        // clears the flag and animates.
        if (this.animationPending) {
            animateIn();
        }
    }

    @Override // onboarding.OnboardingBaseFragment
    public final void animateIn() {
        // Without views yet, the animation is deferred until they are created
        this.animationPending = this.titleView == null;
        TextView textView = this.titleView;
        if (textView != null) {
            // Each view is first shifted right by the value DisplayUtils.dpToPx gives for 360,
            // then animated back to 0; the null guards make this a no-op before onViewCreated.
            textView.setTranslationX(DisplayUtils.dpToPx(360.0f));
        }
        TextView textView2 = this.contentView;
        if (textView2 != null) {
            textView2.setTranslationX(DisplayUtils.dpToPx(360.0f));
        }
        TextView textView3 = this.titleView;
        ViewPropertyAnimator titleAnimator = textView3 != null ? textView3.animate() : null;
        if (titleAnimator != null) {
            titleAnimator = titleAnimator.translationX(0.0f);
        }
        if (titleAnimator != null) {
            titleAnimator.start();
        }
        TextView textView4 = this.contentView;
        ViewPropertyAnimator contentAnimator = textView4 != null ? textView4.animate() : null;
        if (contentAnimator != null) {
            contentAnimator = contentAnimator.translationX(0.0f);
        }
        // The content starts 200 ms after the title, so the two arrive staggered.
        ViewPropertyAnimator delayedContentAnimator = contentAnimator != null ? contentAnimator.setStartDelay(200L) : null;
        if (delayedContentAnimator != null) {
            delayedContentAnimator.start();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the caller adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_first, container, false);
    }
}
