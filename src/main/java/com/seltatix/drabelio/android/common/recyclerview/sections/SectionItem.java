/*
 * Locates a row in the sectioned data by section index and item index; any negative item index is
 * stored as -1 with hasItemIndex false, which marks the section's leading row.
 */
package com.seltatix.drabelio.android.common.recyclerview.sections;

@SuppressWarnings("FieldCanBeLocal")
public class SectionItem {
    public final int sectionIndex;
    public final int itemIndex;
    protected final boolean hasItemIndex;

    public SectionItem(int sectionIndex, int itemIndex) {
        this.sectionIndex = sectionIndex;
        if (itemIndex < 0) {
            hasItemIndex = false;
            this.itemIndex = -1;
        } else {
            hasItemIndex = true;
            this.itemIndex = itemIndex;
        }
    }
}
