/*
 * Backs two different lists, chosen by the mode fixed at construction. Mode 0 shows String group
 * names in GroupOptionHolder rows and marks the row equal to selectedOption. Any other mode shows
 * OfferDetails in SubscribeHolder rows, filling period, price, trial, tag and price-suffix text,
 * and highlights the selected offer. onCreateViewHolder and onBindViewHolder must take the same
 * branch, because each casts the holder and items to that mode's types. In offer mode,
 * selectedOffer falls back to the first item while nothing is selected.
 */
package app.groups;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import app.detail.ActionClickListener;
import app.files.ui.ItemClickListener;
import app.subscribe.OfferDetails;
import app.subscribe.SubscribeHolder;

import app.util.Checks;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import otp.authenticator.app.authentication.password.R;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Raw list whose element type depends on mode: Strings in mode 0, OfferDetails otherwise. It
     * starts empty and is filled by outside code.
     */
    public List items;
    public Object selectedOption; // group name in mode 0, OfferDetails otherwise
    /**
     * Set by outside code, for example the group dialog installs an AdapterCallback here. Nothing
     * in this class calls it directly.
     */
    public Function1 listener;
    public final int mode;

    @Override
    public final int getItemCount()
    {
        // Both branches return the list size, so the count does not depend on mode.
        switch (mode) {
            default:
                return items.size();
            case 0:
                return items.size();
        }
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        switch (mode) {
            case 0: {
                GroupOptionHolder groupHolder = (GroupOptionHolder) holder;
                Object value =
                        items.get(index);
                // An empty name becomes null so the localized default label is shown instead. For
                // example, item "" displays R.string._default, while "Work" displays as is.
                // Non-String items would fail the cast.
                String optionName =
                        (String) (((CharSequence) value).length() > 0 ? value : null);
                View view = groupHolder.itemView;

                if (optionName == null) {
                    optionName = view.getContext().getString(R.string._default);
                }
                groupHolder.label.setText(optionName);
                view.setOnClickListener(
                        new ItemClickListener(
                                this, index, 1
                        )
                );
                int resId;
                // Compares the raw item, not the displayed label. Because selectedOption starts as
                // "", the empty default group shows as selected until another option is picked.
                if (Checks.areEqualNullSafe(
                        (String) selectedOption,
                        items.get(index)
                )) {
                    resId = R.drawable.ic_group_selected;
                } else {
                    resId = R.drawable.shape_group_unselected;
                }
                groupHolder.checkIcon.setImageResource(resId);
                break;
            }
            default: {
                String periodText;
                SubscribeHolder subscribeHolder = (SubscribeHolder) holder;
                OfferDetails offer = (OfferDetails) items.get(index);
                // Each view comes from a Lazy slot on the holder, and the result is checked for
                // null before use.
                TextView periodView = (TextView) subscribeHolder.purchasePeriod.getValue();
                Checks.checkNotNullMustNotBeNull(
                        periodView,
                        "<get-purchasePeriod>(...)"
                );
                periodView.setText(offer.purchaseType);
                TextView priceView = (TextView) subscribeHolder.price.getValue();
                Checks.checkNotNullMustNotBeNull(
                        priceView,
                        "<get-price>(...)"
                );
                priceView.setText(offer.formatPrice);
                Lazy freeTrialSlot = subscribeHolder.freeTrial;
                TextView freeTrialView = (TextView) freeTrialSlot.getValue();
                Checks.checkNotNullMustNotBeNull(
                        freeTrialView,
                        "<get-freeTrial>(...)"
                );
                String freeTrialText = offer.freeTrial;
                // An empty freeTrial string hides the trial view, and any text shows it. For
                // example, "" gives GONE and "3 days" gives VISIBLE.
                int visibility = (freeTrialText.length() > 0) ? View.VISIBLE : View.GONE;
                freeTrialView.setVisibility(visibility);

                // Reads the same lazy slot again, so the text is set on the view whose visibility
                // was just changed.
                TextView freeTrialTextView = (TextView) freeTrialSlot.getValue();
                Checks.checkNotNullMustNotBeNull(
                        freeTrialTextView,
                        "<get-freeTrial>(...)"
                );
                freeTrialTextView.setText(offer.freeTrial);

                ActionClickListener clickListener =
                        new ActionClickListener(
                                this, 5, offer
                        );
                View itemView = subscribeHolder.itemView;
                itemView.setOnClickListener(clickListener);
                View offerView = (View) subscribeHolder.clOffer.getValue();
                Checks.checkNotNullMustNotBeNull(
                        offerView,
                        "<get-clOffer>(...)"
                );
                Drawable background;
                // selectedOffer() falls back to the first item when nothing is chosen, so the
                // first offer gets the edit-box background by default.
                if (Checks.areEqualNullSafe(
                        selectedOffer(),
                        offer
                )) {
                    background = ContextCompat.getDrawable(
                            offerView.getContext(), R.drawable.bg_edit_box
                    );
                } else {
                    // -1 is the ARGB int 0xFFFFFFFF, an opaque white background for offers that
                    // are not selected.
                    background = new ColorDrawable(-1);
                }
                offerView.setBackground(background);
                Lazy tagSlot = subscribeHolder.tag;
                TextView tagView = (TextView) tagSlot.getValue();
                Checks.checkNotNullMustNotBeNull(
                        tagView,
                        "<get-tag>(...)"
                );
                String tagText = offer.tag;
                int tagVisibility = (tagText.length() > 0) ? View.VISIBLE
                        : View.GONE;
                tagView.setVisibility(tagVisibility);
                TextView tagTextView = (TextView) tagSlot.getValue();
                Checks.checkNotNullMustNotBeNull(
                        tagTextView,
                        "<get-tag>(...)"
                );
                tagTextView.setText(offer.tag);
                // The period suffix comes from matching purchaseType against localized strings. A
                // purchaseType equal to R.string.yearly yields R.string.year, and the scope view
                // then reads "/ " followed by that text. An unmatched type gives "", so the view
                // shows just "/ ".
                if (Checks.areEqualNullSafe(
                        offer.purchaseType,
                        itemView
                                .getContext()
                                .getString(R.string.life_time)
                )) {
                    periodText = itemView.getContext().getString(R.string.lifetime);
                } else {
                    if (Checks.areEqualNullSafe(
                            offer.purchaseType,
                            itemView
                                    .getContext()
                                    .getString(R.string.yearly)
                    )) {
                        periodText = itemView.getContext().getString(R.string.year);
                    } else {
                        if (Checks.areEqualNullSafe(
                                offer.purchaseType,
                                itemView
                                        .getContext()
                                        .getString(R.string.weekly)
                        )) {
                            periodText = itemView.getContext().getString(R.string.week);
                        } else
                            periodText = "";
                    }
                }
                Checks.checkNotNullMustNotBeNull(
                        periodText,
                        "when(data.purchaseType) \u2026      else-> \"\"\n        }"
                );
                TextView periodTextView = (TextView) subscribeHolder.scope.getValue();
                Checks.checkNotNullMustNotBeNull(
                        periodTextView,
                        "<get-scope>(...)"
                );
                periodTextView.setText("/ " + periodText);
                break;
            }
        }
    }

    @Override public final RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on mode; viewType is ignored, so every row in one adapter uses
        // the same layout.
        switch (mode) {
            case 0: {
                Checks.checkNotNullParameter(
                        parent, "parent"
                );
                LayoutInflater layoutInflater =
                        LayoutInflater.from(parent.getContext());
                View groupOption =
                        layoutInflater
                                .inflate(
                                        R.layout.item_group_option,
                                        parent,
                                        false
                                );
                Checks.checkNotNullMustNotBeNull(
                        groupOption,
                        "from(parent.context)\n   \u2026up_option, parent, false)"
                );
                return new GroupOptionHolder(groupOption);
            }
            default: {
                Checks.checkNotNullParameter(
                        parent, "parent"
                );
                LayoutInflater layoutInflater =
                        LayoutInflater.from(parent.getContext());
                View subscribeView =
                        layoutInflater
                                .inflate(
                                        R.layout.item_subscribe,
                                        parent,
                                        false
                                );
                Checks.checkNotNullMustNotBeNull(
                        subscribeView,
                        "from(parent.context)\n   \u2026subscribe, parent, false)"
                );
                return new SubscribeHolder(subscribeView);
            }
        }
    }

    public final OfferDetails getSelectedOffer() {
        return selectedOffer();
    }

    /**
     * Only meaningful in offer mode. In mode 0, selectedOption holds a String, which this cast
     * rejects. With nothing selected and an empty list, firstOrNull returns null.
     */
    public final OfferDetails selectedOffer() {
        Object value =
                selectedOption;
        return (OfferDetails) (value == null ?
                CollectionsKt.firstOrNull(items) : value);
    }

    /**
     * Mode 1 leaves selectedOption null, so selectedOffer uses the first item. Every other mode,
     * including 0, starts it as "", which matches the empty default group.
     */
    public OptionAdapter(int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1: {
                items = new ArrayList();
                break;
            }
            default: {
                items = new ArrayList();
                selectedOption = "";
                break;
            }
        }
    }
}
