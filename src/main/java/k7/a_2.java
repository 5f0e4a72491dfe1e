package k7;

import androidx.activity.result.ActivityResultCallback;

import com.app.authentictor.guide.GuideActivity;

/** The guide's permission answer (case 2): granted or not, the guide goes on. */
public final class a_2 implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final GuideActivity activity;

    public a_2(int kind, GuideActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        activity.goNext();
    }
}
