package app.detail;

import app.entries2.EntryWrapper;

import com.app.authentictor.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The detail screen's timer tick: at each new period the code is computed again and shown.
 */
public final class DetailTick extends Lambda implements Function0 {
    public final EntryWrapper generator;
    public final DetailActivity activity;

    public DetailTick(EntryWrapper generator, DetailActivity activity) {
        super(0);
        this.generator = generator;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        generator.refresh();
        activity.getTvOTP().setText(generator.getLabel());
        return Unit.INSTANCE;
    }
}
