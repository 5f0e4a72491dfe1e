/*
 * Immutable value for one offer on the newer subscribe screen: title, description, info text,
 * optional billing ProductDetails, offer token and a price Pair. The masked constructor
 * substitutes defaults before its null checks run, so the short constructor can pass nulls for the
 * fields it leaves empty. equals and hashCode cover all six fields.
 */
package app.subscribe;

import com.android.billingclient.api.ProductDetails;
import app.util.Checks;

import com.google.android.gms.internal.ads.t91;

import kotlin.Pair;

public final class OfferDetailsNew {
    public final String title;
    public final String desc;
    public final String info;
    public final ProductDetails productDetails;
    public final String token;
    public final Pair price;

    /**
     * Each bit of defaultMask discards the passed argument for a default: 1 title, 2 desc, 4 info, 8
     * productDetails null, 16 token, 32 price. For example, defaultMask = 33 gives an empty title and a
     * price pair of two empty strings.
     */
    public OfferDetailsNew(String title, String desc, String info, ProductDetails productDetails, String token, Pair price, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            title = "";
        }
        if ((defaultMask & 2) != 0) {
            desc = "";
        }
        if ((defaultMask & 4) != 0) {
            info = "";
        }
        if ((defaultMask & 8) != 0) {
            productDetails = null;
        }
        if ((defaultMask & 16) != 0) {
            token = "";
        }
        if ((defaultMask & 32) != 0) {
            price = new Pair("", "");
        }
        // The checks run after the defaults, so null is accepted only where its mask bit is set;
        // productDetails is not checked and may stay null.
        Checks.checkNotNullParameter(title, "title");
        Checks.checkNotNullParameter(desc, "desc");
        Checks.checkNotNullParameter(info, "info");
        Checks.checkNotNullParameter(token, "token");
        Checks.checkNotNullParameter(price, "price");
        this.title = title;
        this.desc = desc;
        this.info = info;
        this.productDetails = productDetails;
        this.token = token;
        this.price = price;
    }

    /** An offer that carries only its product and offer token, with every text left empty. */
    public OfferDetailsNew(ProductDetails productDetails, String token) {
        // 39 is 1 + 2 + 4 + 32, so title, desc, info and price get defaults while bits 8 and 16
        // stay clear. The passed productDetails and token are kept, and a null token still fails
        // its check.
        this(null, null, null, productDetails, token, null, 39);
    }

    /** The names the subscribe screen reads: the product and its offer token. */
    public final ProductDetails getProduct() {
        return this.productDetails;
    }

    public final String getOfferToken() {
        return this.token;
    }

    @Override
    public final int hashCode() {
        // Combines title, desc, info, productDetails, token and price in field order. A null
        // productDetails counts as 0, so equal objects hash alike under the null-safe equals.
        int hash = t91.g(this.info, t91.g(this.desc, this.title.hashCode() * 31, 31), 31);
        ProductDetails details = this.productDetails;
        return this.price.hashCode() + t91.g(this.token, (hash + (details == null ? 0 : details.hashCode())) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two offers are equal only when all six fields match; the price Pair compares both of its
        // values.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferDetailsNew)) {
            return false;
        }
        OfferDetailsNew other = (OfferDetailsNew) obj;
        if (!Checks.areEqualNullSafe(this.title, other.title)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.desc, other.desc)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.info, other.info)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.productDetails, other.productDetails)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.token, other.token)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.price, other.price)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "OfferDetailsNew(title=" + this.title + ", desc=" + this.desc + ", info=" + this.info + ", productDetails=" + this.productDetails + ", token=" + this.token + ", price=" + this.price + ")";
    }
}
