/*
 * Holds one stored entry: id, type, secret, code length, period, counter, issuer, label,
 * algorithm, tags and group. It is parcelled field by field and compared and hashed over all
 * eleven fields. createGenerator picks a generator from the type. counter, group and label are the
 * only fields that can change after construction.
 */
package app.entries2;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Checks;

import com.google.android.gms.internal.ads.t91;

import java.util.Locale;

public final class EntryData implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel, so it must read the fields in
     * the same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<EntryData> CREATOR = new EntryDataCreator();
    /**
     * A placeholder entry with blank text and zero numbers; the ten-argument constructor fills in
     * its group.
     */
    public static final EntryData EMPTY = new EntryData("", "", "", 0, 0, 0, "", "", "", "");
    /**
     * counter is mutable and is part of equals and hashCode. If counter, group or label changes,
     * the hash changes too, so remove the entry from any hash-based collection before changing it.
     */
    public long counter;
    public final String secret;
    public final int period;
    public final int digits;
    public final String tags;
    public final String type;
    public final String issuer;
    public String group;
    public final String algorithm;
    public final String id;
    public String label;

    /**
     * Convenience constructor that sets group to the empty string.
     */
    public EntryData(String id, String type, String secret, int digits, int period, long counter, String issuer, String label, String algorithm, String tags) {
        this(id, type, secret, digits, period, counter, issuer, label, algorithm, tags, "");
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in roughly the order equals compares them, and the string fields pass
        // the running value through t91.g. A null issuer, label or algorithm adds 0 to the hash.
        int typeHash = t91.g(this.type, this.id.hashCode() * 31, 31);
        int secretHash = t91.g(this.secret, typeHash, 31);
        int periodHash = (Integer.hashCode(this.period) + ((Integer.hashCode(this.digits) + secretHash) * 31)) * 31;
        long counter = this.counter;
        int issuerHash = this.issuer == null ? 0 : this.issuer.hashCode();
        // The long counter is folded to an int by XORing its high and low 32 bits. For example, a
        // counter with both halves equal to 1 adds 0.
        int counterHash = ((periodHash + ((int) (counter ^ (counter >>> 32)))) * 31) + issuerHash;
        int issuerPart = counterHash * 31;
        String label = this.label;
        int labelHash = (issuerPart + (label == null ? 0 : label.hashCode())) * 31;
        String algorithm = this.algorithm;
        // group is added last without a null guard, because the constructor rejects a null group.
        return this.group.hashCode() + t91.g(this.tags, ((algorithm != null ? algorithm.hashCode() : 0) + labelHash) * 31, 31);
    }

    public EntryData(String id, String type, String secret, int digits, int period, long counter, String issuer, String label, String algorithm, String tags, String group) {
        // id, type, secret, tags and group must be non-null. issuer, label and algorithm may be
        // null, and writeToParcel and the database adapters handle that.
        Checks.checkNotNullParameter(id, "id");
        Checks.checkNotNullParameter(type, "type");
        Checks.checkNotNullParameter(secret, "secret");
        Checks.checkNotNullParameter(tags, "tags");
        Checks.checkNotNullParameter(group, "group");
        this.id = id;
        this.type = type;
        this.secret = secret;
        this.digits = digits;
        this.period = period;
        this.counter = counter;
        this.issuer = issuer;
        this.label = label;
        this.algorithm = algorithm;
        this.tags = tags;
        this.group = group;
    }

    public final EntryWrapper createGenerator() {
        // Using the root locale makes uppercasing independent of the device language, so "hotp" in
        // any letter case matches.
        String upperCase = this.type.toUpperCase(Locale.ROOT);
        Checks.checkNotNullMustNotBeNull(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // Only a type equal to HOTP, ignoring case, gets a HotpGenerator. Every other type,
        // including empty or unknown ones, gets a TotpGenerator.
        return Checks.areEqualNullSafe(upperCase, "HOTP") ? new HotpGenerator(this) : new TotpGenerator(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntryData)) {
            return false;
        }
        EntryData entry = (EntryData) other;
        // All eleven fields are compared, strings null-safely and numbers by value, and the first
        // difference returns false.
        if (!Checks.areEqualNullSafe(this.id, entry.id)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.type, entry.type)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.secret, entry.secret)) {
            return false;
        }
        if (this.digits != entry.digits) {
            return false;
        }
        if (this.period != entry.period) {
            return false;
        }
        if (this.counter != entry.counter) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.issuer, entry.issuer)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.label, entry.label)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.algorithm, entry.algorithm)) {
            return false;
        }
        if (!Checks.areEqualNullSafe(this.tags, entry.tags)) {
            return false;
        }
        if (Checks.areEqualNullSafe(this.group, entry.group)) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        String id = this.id;
        String type = this.type;
        String secret = this.secret;
        int digits = this.digits;
        int period = this.period;
        long counter = this.counter;
        String issuer = this.issuer;
        String label = this.label;
        String algorithm = this.algorithm;
        String tags = this.tags;
        String group = this.group;
        return "EntryData(id=" + id + ", type=" + type + ", secret=" + secret + ", digits=" + digits + ", period=" + period + ", counter=" + counter + ", issuer=" + issuer + ", label=" + label + ", algorithm=" + algorithm + ", tags=" + tags + ", group=" + group + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNullParameter(out, "out");
        // Fields are written in this order: id, type, secret, digits, period, counter, issuer,
        // label, algorithm, tags, group. The creator must read them in the same order, or the
        // values shift into the wrong fields.
        out.writeString(this.id);
        out.writeString(this.type);
        out.writeString(this.secret);
        out.writeInt(this.digits);
        out.writeInt(this.period);
        out.writeLong(this.counter);
        out.writeString(this.issuer);
        out.writeString(this.label);
        out.writeString(this.algorithm);
        out.writeString(this.tags);
        out.writeString(this.group);
    }
}
