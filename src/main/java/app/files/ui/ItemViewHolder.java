package app.files.ui;

import android.view.View;

import list.BaseViewHolder;

/**
 * Adds nothing to the base holder and only wraps the item view.
 */
public final class ItemViewHolder extends BaseViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
