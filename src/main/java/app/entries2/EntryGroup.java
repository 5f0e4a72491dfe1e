/*
 * A named, collapsible group of entry generators. Equality and hashing cover the name, the list
 * and the expanded flag. A new group always starts expanded.
 */
package app.entries2;

import app.util.Checks;

import java.util.ArrayList;
import java.util.List;

public final class EntryGroup {
    public final String groupName;
    public final List<EntryWrapper> entries;
    /**
     * This flag is mutable, and toggling it changes both equals and hashCode.
     */
    public boolean expanded;

    public EntryGroup(String groupName, ArrayList<EntryWrapper> entries) {
        Checks.checkNotNullParameter(groupName, "groupName");
        this.groupName = groupName;
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // up in this group.
        this.entries = entries;
        this.expanded = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntryGroup)) {
            return false;
        }
        EntryGroup group = (EntryGroup) other;
        if (!Checks.areEqualNullSafe(this.groupName, group.groupName)) {
            return false;
        }
        // List equality compares elements in order, so two groups are equal only if their entries
        // match in the same order.
        if (!Checks.areEqualNullSafe(this.entries, group.entries)) {
            return false;
        }
        if (this.expanded == group.expanded) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int entriesHash;
        // The result is (nameHash*31 + listHash)*31, plus 1 when expanded. For example, name hash
        // 2, list hash 3 and expanded gives (62+3)*31+1 = 2016.
        int nameHash = this.groupName.hashCode() * 31;
        List list = this.entries;
        if (list == null) {
            entriesHash = 0;
        } else {
            entriesHash = list.hashCode();
        }
        int result = (nameHash + entriesHash) * 31;
        if (this.expanded) {
            return result + 1;
        }
        return result;
    }

    @Override
    public final String toString() {
        String groupName = this.groupName;
        List list = this.entries;
        boolean expanded = this.expanded;
        return "EntryGroup(groupName=" + groupName + ", entries=" + list + ", expended=" + expanded + ")";
    }
}
