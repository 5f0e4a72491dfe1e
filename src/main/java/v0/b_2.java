package v0;

import app.entries2.EntryWrapper;

import com.app.authentictor.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The merged lambda the detail screen names; kind 1 is its timer tick: at each new period the
 * code is computed again and shown (k()).
 */
public final class b_2 extends Lambda implements Function0 {
    public final EntryWrapper generator;
    public final int kind;
    public final DetailActivity activity;

    public b_2(EntryWrapper generator, int kind, DetailActivity activity) {
        super(0);
        this.generator = generator;
        this.kind = kind;
        this.activity = activity;
    }

    public final void k() {
        generator.refresh();
        activity.getTvOTP().setText(generator.getCode());
    }

    @Override
    public final Object invoke() {
        k();
        return Unit.INSTANCE;
    }
}
