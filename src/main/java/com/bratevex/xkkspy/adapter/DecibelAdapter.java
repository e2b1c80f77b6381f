/*
 * Displays a list of decibel rows, each with a level and a remark, in the app's theme colors. It
 * only shows data: no taps are handled, and the caller marks rows as selected in the Decibel
 * models and then calls setList to redraw. A selected row has both texts in one accent color, and
 * every other row uses white.
 */
package com.bratevex.xkkspy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.entity.Decibel;

import java.util.List;

/**
 * 分贝
 */
public class DecibelAdapter extends RecyclerView.Adapter<DecibelAdapter.ViewHolder> {

    /**
     * Held by reference, and only setList replaces it.
     */
    private List<Decibel> list;

    /**
     * No Context is taken; resources come from the App.app application instance instead.
     */
    public DecibelAdapter() {

    }

    public void setList(List<Decibel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decibel,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // getDecibel and getRemark are passed straight to setText, so each row shows exactly the
        // values stored in its model.
        holder.decibel_tv.setText(list.get(position).getDecibel());
        holder.remark_tv.setText(list.get(position).getRemark());
        // Both texts use the same flag, so a row is highlighted as a whole or not at all.
        holder.decibel_tv.setTextColor(App.app.getResources().getColor(list.get(position).isSelected() ? R.color.color_ff7a21 : R.color.white));
        holder.remark_tv.setTextColor(App.app.getResources().getColor(list.get(position).isSelected() ? R.color.color_ff7a21 : R.color.white));

    }

    @Override
    public int getItemCount() {
        // Shows nothing until setList supplies a non-null list.
        return list == null ? 0 : list.size();
    }

    /**
     * Public, unlike the other holders, so it can be named outside this package.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView decibel_tv;
        TextView remark_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            decibel_tv = itemView.findViewById(R.id.decibel_tv);
            remark_tv = itemView.findViewById(R.id.remark_tv);
        }

    }

}
