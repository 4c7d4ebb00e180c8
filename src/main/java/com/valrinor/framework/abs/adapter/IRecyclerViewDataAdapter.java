/*
 * Combines IDataAdapter and IRecyclerView into one type and adds no members of its own.
 */
package com.valrinor.framework.abs.adapter;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.recyclerview.adapter.IRecyclerView;

public interface IRecyclerViewDataAdapter<RESULT_DATA> extends IDataAdapter<RESULT_DATA>, IRecyclerView {
}
