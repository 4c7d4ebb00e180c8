package cn.sinata.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder of one row of a {@link BaseRvAdapter}; rows look their views up through itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
