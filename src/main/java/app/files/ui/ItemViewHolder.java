/*
 * Wraps one item view so a RecyclerView adapter can bind and recycle it.
 */
package app.files.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
