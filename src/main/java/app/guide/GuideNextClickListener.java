/*
 * Forwards every tap straight to GuideActivity.goNext and never looks at the clicked view.
 */
package app.guide;

import android.view.View;

import com.app.authentictor.guide.GuideActivity;

/** The guide's Next button (case 2). */
public final class GuideNextClickListener implements View.OnClickListener {
    public final int kind;
    public final GuideActivity activity;

    public GuideNextClickListener(int kind, GuideActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goNext();
    }
}
