/*
 * Shows SearchTag names as list rows, each with a delete icon. One flag, isShowDel, controls the
 * icon on every row. notifyDataSetChanged(boolean) sets the flag and redraws, so all icons toggle
 * together. Tapping an icon passes that row's position to the listener set by setDelClickListener;
 * the adapter itself removes nothing. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.garbenor.myoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.entity.SearchTag;
import com.valrinor.framework.abs.adapter.SimpleListAdapter;

import java.util.List;

public class SearchTagAdapter extends SimpleListAdapter<SearchTag> {
    private LayoutInflater inflater;
    /**
     * Starts false, so icons stay hidden until notifyDataSetChanged(true) is called.
     */
    private boolean isShowDel=false;
    public SearchTagAdapter(Context context, List<SearchTag> searchTags) {
        super(context, searchTags);
        inflater = LayoutInflater.from(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use inflates the row and stores its holder in the tag. Recycled rows reuse
        // that holder and skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_tag, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchTag item = getData().get(position);
        viewHolder.tagName.setText(item.getName());
        viewHolder.delRecord.setVisibility(isShowDel?View.VISIBLE:View.GONE);
        // Set again on every bind so a recycled row reports its current position. The listener
        // field is read at click time, so a listener registered after rendering still gets clicks.
        viewHolder.delRecord.setOnClickListener(v -> {
            if (delClickListener!=null) {
                delClickListener.delClick(position);
            }
        });
        return convertView;
    }
    /**
     * Passing false hides the delete icon on every row.
     */
    public void notifyDataSetChanged(boolean isShowDel) {
        this.isShowDel=isShowDel;
        super.notifyDataSetChanged();
    }

    private static class ViewHolder {
        final TextView tagName;
        private final ImageView delRecord;

        ViewHolder(View view) {
            tagName =  view.findViewById(R.id.tv_tag_name);
            delRecord = view.findViewById(R.id.iv_del_item_record);
        }
    }
    private OnDelClickListener delClickListener;

    public void setDelClickListener(OnDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public interface OnDelClickListener{
        void delClick(int position);
    }
}
