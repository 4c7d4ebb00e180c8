/*
 * Generated-style data-binding mapper for two framework layouts. A resource id is first turned
 * into a small local number through a SparseIntArray. The view's tag is then matched against the
 * exact "layout/<name>_0" string before the binding class is built. The reverse lookups, tag to id
 * and variable id to name, use two lazily built holder tables.
 */
package com.valrinor.framework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrinor.framework.databinding.WidgetListBindingImpl;
import com.valrinor.framework.databinding.WidgetRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the framework's layout resource ids to their binding classes, and tag strings and variable
 * ids back to names. Every layout is listed in INTERNAL_LAYOUT_ID_LOOKUP, in the switch of
 * getDataBinder and in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means
   * "not one of ours".
   */
  private static final int LAYOUT_WIDGETLIST = 1;

  private static final int LAYOUT_WIDGETRECYCLERVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrinor.framework.R.layout.widget_list, LAYOUT_WIDGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrinor.framework.R.layout.widget_recyclerview, LAYOUT_WIDGETRECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the widget_recyclerview id gives 2 and reaches the second case; an unknown id gives
    // 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout inflated without its binding tag cannot be matched, so this fails loudly
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WIDGETLIST: {
          // Only the exact tag is accepted; any other tag on a known layout is an error, not a
          // miss.
          if ("layout/widget_list_0".equals(tag)) {
            return new WidgetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETRECYCLERVIEW: {
          if ("layout/widget_recyclerview_0".equals(tag)) {
            return new WidgetRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The tag is read from the first view. No layout here has a case in this switch, so every path
    // ends in null, after the tag check for a known id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is known; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes are initialised on first use, so these tables are built only when a lookup
   * needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Keys must match the tags that getDataBinder checks.
      sKeys.put("layout/widget_list_0", com.valrinor.framework.R.layout.widget_list);
      sKeys.put("layout/widget_recyclerview_0", com.valrinor.framework.R.layout.widget_recyclerview);
    }
  }
}
