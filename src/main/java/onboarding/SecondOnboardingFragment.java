/*
 * Shows the second onboarding page using the same flow as the first. onCreateView inflates the
 * layout, and onViewCreated finds the title and content views, then tints the title's first word
 * and a chosen phrase of the content. It then honours any animateIn call that came before the
 * views existed. The animationPending field is the only state linking the two entry points.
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

public final class SecondOnboardingFragment extends OnboardingBaseFragment {
    public TextView contentView;
    /**
     * True only while an animateIn call is waiting for views; onViewCreated checks it last.
     */
    public boolean animationPending;
    public TextView titleView;

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View viewFindViewById = view.findViewById(R.id.title);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.content);
        this.contentView = (TextView) viewFindViewById2;
        String title = getString(R.string.utmost_privacy);
        // Only a space after position 0 produces a tint. "Xy z" gives 2 and tints "Xy", while -1
        // or 0 leaves the title unstyled.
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
        String content = getString(R.string.your_privacy_is_our_top_priority_we_don_t_store_any_of_your_information_on_our_servers);
        SpannableString contentSpanner = new SpannableString(content);
        String colored = getString(R.string.back_up_and_restore_effortlessly);
        // A missing phrase yields -1, which fails the check below; a phrase at index 0 also fails
        // it and stays untinted.
        int phraseIndex = StringsKt.indexOf(content, colored, 0, false);
        // Example: an 8-character phrase at 40 gives the span 40 to 48, end exclusive.
        int colorEnd = colored.length() + phraseIndex;
        if (phraseIndex > 0) {
            Context context = requireContext();
            contentSpanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7800)), phraseIndex, colorEnd, 33);
        }
        TextView textView2 = this.contentView;
        if (textView2 != null) {
            textView2.setText(contentSpanner);
        }
        // Runs after both lookups so that animateIn sees non-null views and resets the flag to
        // false.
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
            // Sets the starting offset; when onViewCreated has not run yet, these guarded steps do
            // nothing.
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
        // The 200 ms delay staggers the content behind the title, which starts at once.
        ViewPropertyAnimator delayedContentAnimator = contentAnimator != null ? contentAnimator.setStartDelay(200L) : null;
        if (delayedContentAnimator != null) {
            delayedContentAnimator.start();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout is inflated detached, and attaching it is left to the caller.
        return inflater.inflate(R.layout.fragment_second, container, false);
    }
}
