/*
 * Receives the yes-or-no answer to the guide's permission request and moves the guide to its next
 * step.
 */
package app.guide;

import androidx.activity.result.ActivityResultCallback;

import com.app.authentictor.guide.GuideActivity;

/** The guide's permission answer (case 2): granted or not, the guide goes on. */
public final class GuidePermissionCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final GuideActivity activity;

    public GuidePermissionCallback(int kind, GuideActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // granted is never checked, so a refusal advances the guide exactly as a grant does.
        activity.goNext();
    }
}
