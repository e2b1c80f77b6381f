/*
 * Shows the compass style choices in a grid of square tiles, four per row, with one tile marked as
 * selected. The constructor works out one tile size from the screen width and builds a single
 * LayoutParams, which every bound tile reuses. A tap on a tile's select icon moves the selected
 * flag to that model and saves its type through CompassSPUtils. It then rebinds all rows and tells
 * the optional listener that a style was picked. The listener gets no argument, so the caller
 * reads the new style from CompassSPUtils or from the list.
 */
package com.bratevex.xkkspy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnCompassStyleListener;
import com.bratevex.xkkspy.model.CompassStyle;
import com.bratevex.xkkspy.utils.CompassSPUtils;
import com.leon.base.utils.ScreenUtils;

import java.util.List;

/**
 * 罗盘样式
 */
public class CompassStyleAdapter extends RecyclerView.Adapter<CompassStyleAdapter.ViewHolder> {

    private Context context;
    /**
     * One shared params instance is built once and applied to every tile, so all tiles have the
     * same size and margins.
     */
    private LinearLayout.LayoutParams params;
    private List<CompassStyle> list;

    private OnCompassStyleListener onCompassStyleListener;

    public CompassStyleAdapter(Context context) {
        this.context = context;

        // Screen width less the outer padding on both sides and eight margins (a left and a right
        // for each of the four tiles), divided by four. For example, a 1080 px screen with 18 px
        // padding and 12 px margins gives round((1080 - 36 - 96) / 4) = 237 px.
        int width = ScreenUtils.getInstance().getScreenWidth(context);
        int tool_width = (int) context.getResources().getDimension(R.dimen.dp_6);
        int po_padding = (int) context.getResources().getDimension(R.dimen.dp_9);
        int item_width = Math.round((width- (po_padding*2) - (tool_width*8))/4F);

        // Width and height are equal, so each tile is square.
        params = new LinearLayout.LayoutParams(item_width,item_width);
        // Giving the same margin on all four sides matches the eight margins subtracted in the
        // width calculation.
        params.leftMargin = tool_width;
        params.rightMargin = tool_width;
        params.topMargin = tool_width;
        params.bottomMargin = tool_width;

    }

    public void setList(List<CompassStyle> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so sizing comes from the params set in
        // onBindViewHolder rather than from the layout's root attributes.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compass_style,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The computed params replace any layout params on the tile, which keeps every tile the
        // same size whatever the row layout declares.
        holder.compass_layout.setLayoutParams(params);
        holder.compass_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getIcon_id()));
        // The select icon shows a checked or unchecked image, depending on the model flag.
        holder.select_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).isSelected() ? R.mipmap.compass_style_selected : R.mipmap.compass_style_unselect));

        // Only the select icon takes taps, and the rest of the tile does not.
        holder.select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CompassStyle compassStyle : list) {
                    compassStyle.setSelected(false);
                }
                list.get(position).setSelected(true);

                // The chosen type is saved before the refresh and the callback, so a listener
                // reading CompassSPUtils already sees the new style.
                CompassSPUtils.getInstance().setCompassStyle(list.get(position).getType());

                notifyDataSetChanged();
                // The callback only signals that a change happened and carries no position.
                if (onCompassStyleListener != null) onCompassStyleListener.onCompassStyleSelected();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns zero until a list has been set.
        return list == null ? 0 : list.size();
    }

    public void setOnCompassStyleListener(OnCompassStyleListener onCompassStyleListener) {
        this.onCompassStyleListener = onCompassStyleListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout compass_layout;
        ImageView compass_iv;
        ImageView select_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            compass_iv = itemView.findViewById(R.id.compass_iv);
            select_iv = itemView.findViewById(R.id.select_iv);
            compass_layout = itemView.findViewById(R.id.compass_layout);
        }

    }

}
