/*
 * Lays out grouped data as sections, each with an optional leading row, over RecyclerView's flat
 * position space. Subclasses supply section counts, item counts and types; buildSections turns
 * them into a Section table and a total itemCount, and getItemCount rebuilds these lazily after
 * onSectionsChanged clears them. Each position is resolved through getSectionItem, and view type,
 * holder creation and binding then branch on whether the row is the built-in header, a custom
 * leading row or an item. The adapter observes itself, so notifyDataSetChanged resets the table
 * before the next getItemCount.
 */
package com.seltatix.drabelio.android.common.recyclerview.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.drabelio.android.common.LayoutResources;

@SuppressWarnings("unused")
public abstract class SectionedAdapter extends RecyclerView.Adapter implements SectionCallback {
    /**
     * Lets subclasses return it from getSectionType for sections without a leading row.
     */
    public static final int NO_SECTION_TYPE = Section.NO_TYPE;

    /**
     * Null means the table must be built before positions can be resolved.
     */
    protected Section[] sections;
    /**
     * Total adapter positions across all sections, leading rows included.
     */
    protected int itemCount;

    public SectionedAdapter() {
        // Registers an observer on this adapter that calls onSectionsChanged on each full data
        // change.
        new SectionObserver(this, this);
    }

/*========================================*
 *           Section building             *
 *========================================*/

    private boolean hasSections() {
        return this.sections != null;
    }

    /**
     * Both fields are cleared together because buildSections adds to itemCount instead of
     * assigning it, so each rebuild must start from zero.
     */
    private void resetSections() {
        itemCount = 0;
        sections = null;
    }

    private void buildSections() {
        // Negative counts from a subclass are treated as zero; with no sections the table stays
        // null and itemCount stays at the zero left by the last reset.
        int sectionCount = Math.max(0, getSectionCount());
        if (sectionCount > 0) {
            sections = new Section[sectionCount];

            // Build section table
            int position = 0;
            // Each section starts where the previous one ended, e.g. a header section of 3 items
            // and a plain section of 2 start at 0 and 4 and total 6 positions.
            for(int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
                int sectionItemCount = Math.max(0, getItemCountInSection(sectionIndex));
                int sectionType = getSectionType(sectionIndex);

                Section section = new Section(position, sectionIndex, sectionItemCount, sectionType);
                sections[sectionIndex] = section;

                // Total counts adjusted for position in recycler view in relation to data.
                int positionCount = section.getPositionCount();
                position += positionCount;
                itemCount += positionCount;
            }
        }
    }

    @Override
    public void onSectionsChanged() {
        // Only drops the table; the rebuild waits for the next getItemCount.
        resetSections();
    }

/*========================================*
 *          ViewHolder building           *
 *========================================*/

    protected @Nullable RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Only HEADER_TYPE gets the built-in header; null for every other type makes
        // onCreateViewHolder fall back to createItemViewHolder, which must therefore also create
        // custom leading rows.
        if (viewType == Section.HEADER_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View reusableView = inflater.inflate(LayoutResources.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(reusableView);
        } else {
            return null;
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

/*========================================*
 *              View binding              *
 *========================================*/

    protected void onBindSectionHeader(SectionHeaderViewHolder holder, int sectionIndex) {
        // Hook for subclasses; does nothing by default.
    }

    /**
     * Binds leading rows whose section type is neither NO_TYPE nor HEADER_TYPE.
     */
    protected abstract void bindSectionHeader(RecyclerView.ViewHolder holder, int sectionIndex);

    /**
     * Binds item rows; itemIndex is zero-based within the section and already excludes the leading
     * row.
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, SectionItem sectionItem);

    protected String getSectionTitle(int sectionIndex) {
        // The default title is one-based, e.g. index 0 shows Section # 1.
        return "Section # " + (sectionIndex + 1);
    }

/*========================================*
 *                  Getters               *
 *========================================*/

    protected abstract int getSectionCount();

    protected abstract int getItemCountInSection(int section);

    protected abstract int getSectionType(int sectionIndex);

    /**
     * View type for item rows only; leading rows use their section's type instead.
     */
    protected abstract int getSectionViewType(SectionItem sectionItem);

    /**
     * Returns null before the table is built or for a position outside every section; the scan is
     * linear in the number of sections.
     */
    public SectionItem getSectionItem(int layoutPosition) {
        if (!hasSections()) {
            return null;
        }

        int sectionCount = getBuiltSectionCount();
        for(int sectionIndex = 0; sectionIndex < sectionCount; ++sectionIndex) {
            Section section = this.sections[sectionIndex];
            SectionItem sectionItem = section.getItemAt(layoutPosition);
            if (sectionItem != null) {
                return sectionItem;
            }
        }

        return null;
    }

/*========================================*
 *            Overriden Methods           *
 *========================================*/

    @Override
    public int getItemCount() {
        // Rebuilds lazily after a reset so the count follows the subclass data after a change
        // notification.
        if (!hasSections()) {
            buildSections();
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        SectionItem sectionItem = getSectionItem(position);
        if (sectionItem == null) {
            // Positions outside all sections report NO_TYPE.
            return Section.NO_TYPE;
        } else {
            if (!sectionItem.hasItemIndex) {
                // Leading rows report their section's type, which is HEADER_TYPE for the built-in
                // header.
                Section section = this.sections[sectionItem.sectionIndex];
                return section.type;
            } else {
                return this.getSectionViewType(sectionItem);
            }
        }
    }

    protected int getBuiltSectionCount() {
        return this.sections != null ? this.sections.length : 0;
    }

/*========================================*
 *          RecyclerView Callbacks        *
 *========================================*/

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reset must precede the build, since buildSections accumulates into itemCount and
        // would otherwise double it.
        resetSections();
        buildSections();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int layoutPosition) {
        SectionItem sectionItem = this.getSectionItem(layoutPosition);
        if (sectionItem != null) {
            if (!sectionItem.hasItemIndex) {
                int sectionIndex = sectionItem.sectionIndex;
                // The cast relies on HEADER_TYPE rows having been created by
                // createHeaderViewHolder; the title is set before the subclass hook so the hook
                // can override it.
                if (this.sections[sectionIndex].isHeader()) {
                    SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
                    headerHolder.titleView.setText(this.getSectionTitle(sectionIndex));

                    this.onBindSectionHeader(headerHolder, sectionIndex);
                } else {
                    this.bindSectionHeader(holder, sectionIndex);
                }
            } else {
                this.bindItem(holder, sectionItem);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header creation is tried first; for any other type it yields null and the subclass
        // creates the holder.
        RecyclerView.ViewHolder viewHolder = this.createHeaderViewHolder(parent, viewType);
        if (viewHolder == null) {
            viewHolder = this.createItemViewHolder(parent, viewType);
        }

        return viewHolder;
    }
}
