/*
 * Renews the code of one row and writes it into the row's code text. The same step is reachable
 * both as invoke and as tick.
 */
package app.entries;

import app.entries2.EntryWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Called when the row's period starts again: renews the code and shows it. */
public final class EntryTick implements Function0 {
    public final EntryWrapper entry;
    public final DetailHolder holder;

    public EntryTick(EntryWrapper entry, DetailHolder holder) {
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // refresh has to run first, because getCode would otherwise return the code from before
        // the renewal.
        entry.refresh();
        holder.code.setText(entry.getCode());
        return Unit.INSTANCE;
    }

    public final void tick() {
        invoke();
    }
}
