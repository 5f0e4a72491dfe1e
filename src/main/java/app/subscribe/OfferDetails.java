/*
 * Immutable value for one purchasable offer on the older subscribe screen: its purchase type,
 * formatted price, optional billing ProductDetails, offer token, free-trial text and tag. All
 * fields except productDetails are checked for null at construction. equals, hashCode and toString
 * use all six fields, so two offers match only when every field does.
 */
package app.subscribe;

import com.android.billingclient.api.ProductDetails;

import app.util.Checks;

import com.google.android.gms.internal.ads.t91;

public final class OfferDetails {
    public final String purchaseType;
    public final String formatPrice;
    public final ProductDetails productDetails;
    public final String token;
    public final String freeTrial;
    public final String tag;

    /**
     * Each bit of defaultMask replaces the matching argument with its default: 1 purchaseType, 2
     * formatPrice, 4 productDetails, 16 freeTrial, 32 tag. For example, defaultMask = 3 blanks the first
     * two.
     */
    public OfferDetails(String purchaseType, String formatPrice, ProductDetails productDetails, String freeTrial, String tag, int defaultMask) {
        // No token is taken here and bit 8 has no argument: an offer built this way always has an
        // empty token, so only the six-argument constructor gives a real one. A null string whose
        // bit is clear still fails the null checks.
        this((defaultMask & 1) != 0 ? "" : purchaseType, (defaultMask & 2) != 0 ? "" : formatPrice, (defaultMask & 4) != 0 ? null : productDetails, "", (defaultMask & 16) != 0 ? "" : freeTrial, (defaultMask & 32) != 0 ? "" : tag);
    }

    /**
     * Rejects null for every string argument through Checks. productDetails alone may be null, and
     * the subscribe click and result handlers send such offers to handlePurchase instead of
     * startPurchase.
     */
    public OfferDetails(String purchaseType, String formatPrice, ProductDetails productDetails, String token, String freeTrial, String tag) {
        Checks.checkNotNullParameter(purchaseType, "purchaseType");
        Checks.checkNotNullParameter(formatPrice, "formatPrice");
        Checks.checkNotNullParameter(token, "token");
        Checks.checkNotNullParameter(freeTrial, "freeTrial");
        Checks.checkNotNullParameter(tag, "tag");
        this.purchaseType = purchaseType;
        this.formatPrice = formatPrice;
        this.productDetails = productDetails;
        this.token = token;
        this.freeTrial = freeTrial;
        this.tag = tag;
    }

    /** The offer token under the name the subscribe screen reads. */
    public final String getOfferToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the fields in declaration order and stops at the first difference; the
        // null-safe check matters for productDetails, the one field that may be null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferDetails)) {
            return false;
        }
        OfferDetails other = (OfferDetails) obj;
        if (!Checks.areEqualNullSafe(this.purchaseType, other.purchaseType)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.formatPrice, other.formatPrice)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.productDetails, other.productDetails)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.token, other.token)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.freeTrial, other.freeTrial)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.tag, other.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; a null productDetails
        // contributes 0 so the hash stays consistent with null-safe other.
        int hash = t91.g(this.formatPrice, this.purchaseType.hashCode() * 31, 31);
        ProductDetails details = this.productDetails;
        return this.tag.hashCode() + t91.g(this.freeTrial, t91.g(this.token, (hash + (details == null ? 0 : details.hashCode())) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // An absent productDetails is printed as "null" by StringBuilder.append.
        StringBuilder sb = new StringBuilder("OfferDetails(purchaseType=");
        sb.append(this.purchaseType);
        sb.append(", formatPrice=");
        sb.append(this.formatPrice);
        sb.append(", productDetails=");
        sb.append(this.productDetails);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", freeTrial=");
        sb.append(this.freeTrial);
        sb.append(", tag=");
        return sb.append(this.tag).append(")").toString();
    }
}
