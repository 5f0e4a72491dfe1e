/*
 * No-argument Kotlin callback that brings an entry's code up to date and shows it on the detail
 * screen. invoke only runs tick and returns Unit, as Function0 requires.
 */
package com.app.authentictor.detail;

import app.entries2.EntryWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The detail screen's timer tick (kind 1): at each new period the code is computed again and
 * shown (tick()).
 */
public final class DetailTimerTick extends Lambda implements Function0 {
    public final EntryWrapper generator;
    public final int kind;
    public final DetailActivity activity;

    public DetailTimerTick(EntryWrapper generator, int kind, DetailActivity activity) {
        super(0);
        this.generator = generator;
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The order matters: getCode is read only after refresh, so the text shows the refreshed
     * value.
     */
    public final void tick() {
        generator.refresh();
        activity.getTvOTP().setText(generator.getCode());
    }

    @Override
    public final Object invoke() {
        tick();
        return Unit.INSTANCE;
    }
}
