/*
 * Resolves data bindings for a view or view array from a layout resource id, and maps tag strings
 * and binding ids back the other way. A layout id is first turned into a small internal id through
 * layoutIds. The view's tag must then match the expected tag before a CoachMarkLayoutBindingImpl
 * is built. Layouts this mapper does not know are left to the dependency mapper returned by
 * collectDependencies.
 */
package com.seltatix.drabelio.android.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.binding.CoachMarkLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to generated bindings. Only coachMarkLayout is registered, under internal id
 * 1.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are internal ids starting at 1, so a lookup of an
   * unknown key reads as 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutResources.coachMarkLayout, 1);
  }

  /**
   * Returns the androidx base-adapters mapper as the single dependency, so lookups this class
   * answers with null can still be resolved there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which is why only values above 0 count as
    // registered layouts; anything else falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if(localizedLayoutId == 1) {
        // The tag is compared exactly. A view from the tool-tip layout whose tag is any other
        // string fails here rather than getting a mismatched binding.
        if(!"layout/common_view_tool_tip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_view_tool_tip is invalid. Received: " + tag);
        }
        return new CoachMarkLayoutBindingImpl(component, view);
      }
    }
    return null;
  }

  /**
   * Multi-root overload: a null or empty array returns null. For a registered layout it still
   * requires a tag on the first view, then returns null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above: it maps a layout tag string to its layout resource id, and
   * returns 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is present, mapping to "_all"; SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/common_view_tool_tip_0", LayoutResources.coachMarkLayout);
    }
  }
}
