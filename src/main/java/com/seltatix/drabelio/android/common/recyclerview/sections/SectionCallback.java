/*
 * Signals that the section layout must be rebuilt; SectionedAdapter implements it.
 */
package com.seltatix.drabelio.android.common.recyclerview.sections;

interface SectionCallback {
    void onSectionsChanged();
}
