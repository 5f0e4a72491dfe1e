/*
 * Third onboarding page. Besides the title and content shared with the other pages, it finds a
 * bottom text and an icon. Its animateIn slides these four views in from the right in three waves,
 * at 0, 200 and 400 ms. onViewCreated tints the title's first word and a content phrase and stores
 * all four views. Only then does it replay a pending animateIn, so every view is in place before
 * any offset is applied.
 */
package onboarding;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import otp.authenticator.app.authentication.password.R;

import kotlin.text.StringsKt;

import display.DisplayUtils;

public final class ThirdOnboardingFragment extends OnboardingBaseFragment {
    public ImageView contentIconView;
    public TextView contentBottomView;
    public TextView contentView;
    /**
     * Holds an animateIn request that arrived before onViewCreated; it is cleared once the request
     * is replayed with the views present.
     */
    public boolean animationPending;
    public TextView titleView;

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View viewFindViewById = view.findViewById(R.id.title);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.content);
        this.contentView = (TextView) viewFindViewById2;
        String title = getString(R.string.simple_setup);
        // Tinting rule: "Ab cd" gives a space at 2, so characters 0 and 1 are colored; no space,
        // or a space at 0, means no span.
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
        String content = getString(R.string.just_scan_the_qr_code_with_your_camera_you_are_all_set_with_2fa_protection);
        SpannableString contentSpanner = new SpannableString(content);
        String colored = getString(R.string.just_scan_the_qr_code);
        int phraseIndex = StringsKt.indexOf(content, colored, 0, false);
        // Example: a 21-character phrase at 0 gives the range 0 to 21.
        int colorEnd = colored.length() + phraseIndex;
        // This check accepts index 0, so a phrase that opens the content is tinted; -1 still skips
        // it.
        if (phraseIndex >= 0) {
            Context context = requireContext();
            contentSpanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7800)), phraseIndex, colorEnd, 33);
        }
        TextView textView2 = this.contentView;
        if (textView2 != null) {
            textView2.setText(contentSpanner);
        }
        // These two lookups come before the pending check below, so a replayed animateIn can move
        // them too; after it, they would be null during that call and left unanimated.
        View viewFindViewById3 = view.findViewById(R.id.content_bottom);
        this.contentBottomView = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.content_icon);
        this.contentIconView = (ImageView) viewFindViewById4;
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
            // All four views get the same starting offset, the value DisplayUtils.dpToPx gives for
            // 360, before any of them is animated back to 0.
            textView.setTranslationX(DisplayUtils.dpToPx(360.0f));
        }
        TextView textView2 = this.contentView;
        if (textView2 != null) {
            textView2.setTranslationX(DisplayUtils.dpToPx(360.0f));
        }
        TextView textView3 = this.contentBottomView;
        if (textView3 != null) {
            textView3.setTranslationX(DisplayUtils.dpToPx(360.0f));
        }
        ImageView imageView = this.contentIconView;
        if (imageView != null) {
            imageView.setTranslationX(DisplayUtils.dpToPx(360.0f));
        }
        TextView textView4 = this.titleView;
        ViewPropertyAnimator titleAnimator = textView4 != null ? textView4.animate() : null;
        // The title has no delay and begins moving at once.
        if (titleAnimator != null) {
            titleAnimator = titleAnimator.translationX(0.0f);
        }
        if (titleAnimator != null) {
            titleAnimator.start();
        }
        TextView textView5 = this.contentView;
        ViewPropertyAnimator contentAnimator = textView5 != null ? textView5.animate() : null;
        if (contentAnimator != null) {
            contentAnimator = contentAnimator.translationX(0.0f);
        }
        ViewPropertyAnimator delayedContentAnimator = contentAnimator != null ? contentAnimator.setStartDelay(200L) : null;
        // The content follows 200 ms after the title.
        if (delayedContentAnimator != null) {
            delayedContentAnimator.start();
        }
        ImageView imageView2 = this.contentIconView;
        ViewPropertyAnimator iconAnimator = imageView2 != null ? imageView2.animate() : null;
        if (iconAnimator != null) {
            iconAnimator = iconAnimator.translationX(0.0f);
        }
        // The icon and the bottom text share a 400 ms delay, so they move together after the
        // content.
        ViewPropertyAnimator delayedIconAnimator = iconAnimator != null ? iconAnimator.setStartDelay(400L) : null;
        if (delayedIconAnimator != null) {
            delayedIconAnimator.start();
        }
        TextView textView6 = this.contentBottomView;
        ViewPropertyAnimator bottomAnimator = textView6 != null ? textView6.animate() : null;
        if (bottomAnimator != null) {
            bottomAnimator = bottomAnimator.translationX(0.0f);
        }
        ViewPropertyAnimator delayedBottomAnimator = bottomAnimator != null ? bottomAnimator.setStartDelay(400L) : null;
        if (delayedBottomAnimator != null) {
            delayedBottomAnimator.start();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        // Only defers to the base implementation; no state is set up here.
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates detached; the caller attaches the returned view.
        return inflater.inflate(R.layout.fragment_third, container, false);
    }
}
