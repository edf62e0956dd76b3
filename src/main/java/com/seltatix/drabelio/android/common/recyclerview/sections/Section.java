/*
 * Describes one contiguous run of adapter positions: an optional leading row followed by itemCount
 * item rows. A section has a type whenever type is not NO_TYPE, and then its first position is
 * that leading row, which moves the last position up by one and shifts item indexes down by one.
 * getItemAt maps an adapter position to a SectionItem, or null outside the section.
 */
package com.seltatix.drabelio.android.common.recyclerview.sections;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class Section {
    public final int positionStart;
    public final int sectionIndex;
    public final int itemCount;
    public final int type;

    @SuppressWarnings("ConstantConditions")
    public static int HEADER_TYPE = Integer.MAX_VALUE;
    public static int NO_TYPE = Integer.MIN_VALUE;

    public Section(int positionStart, int sectionIndex, int itemCount, int type) {
        this.positionStart = positionStart;
        this.sectionIndex = sectionIndex;
        this.itemCount = itemCount;
        this.type = type;
    }

    public SectionItem getItemAt(int position) {
        if (!containsPosition(position)) {
            return null;
        } else if (isHeaderPosition(position)) {
            return new SectionItem(this.sectionIndex, -1);
        } else {
            // Example: positionStart 5 with a type, position 7 gives 7 - 5 - 1 = 1, the second
            // item.
            int itemPosition = position - this.getFirstPosition();
            if (hasType()) {
                --itemPosition;
            }

            return new SectionItem(this.sectionIndex, itemPosition);
        }
    }

    public int getPositionCount() {
        // Zero items and no type gives last = first - 1 and so a count of 0; zero items with a
        // type counts just the leading row.
        return Math.max(0, this.getLastPosition() - this.getFirstPosition() + 1);
    }

    public int getLastPosition() {
        int lastPosition = this.positionStart + this.itemCount - 1;
        if (hasType()) {
            ++lastPosition;
        }

        return lastPosition;
    }

    public int getFirstPosition() {
        return this.positionStart;
    }

    public boolean isHeader() {
        return this.type == HEADER_TYPE;
    }

    public boolean hasType() {
        return this.type != NO_TYPE;
    }

    public boolean containsPosition(int position) {
        return position >= this.getFirstPosition() && position <= this.getLastPosition();
    }

    public boolean isHeaderPosition(int position) {
        return this.hasType() && position == this.getFirstPosition();
    }
}
