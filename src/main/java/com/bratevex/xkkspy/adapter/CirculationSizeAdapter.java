/*
 * Shows the size options as text chips and keeps one highlighted. A selected chip has black text
 * on one rounded background, and the others have white text on a different one. A tap clears every
 * model's flag, selects the tapped one, rebinds all rows so the colors swap and reports the index
 * to the optional listener. Selection is stored in the CirculationSize models, so it lasts as long
 * as the caller keeps that list.
 */
package com.bratevex.xkkspy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnDanMuSizeListener;
import com.bratevex.xkkspy.model.CirculationSize;

import java.util.List;

/**
 * 弹幕大小
 */
public class CirculationSizeAdapter extends RecyclerView.Adapter<CirculationSizeAdapter.ViewHolder> {

    /**
     * Used to resolve the color and drawable resources for the chip states.
     */
    private Context context;
    private List<CirculationSize> list;

    private OnDanMuSizeListener onDanMuSizeListener;

    public CirculationSizeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CirculationSize> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dan_mu_size,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // getContent supplies the visible label for the option.
        holder.content_tv.setText(list.get(position).getContent());
        // Text color and background switch together on the same flag, so a chip never shows a mix
        // of the two states.
        holder.content_tv.setTextColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.black : R.color.white));
        holder.content_tv.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_corner_4_solid_b8fb2f : R.drawable.shape_corner_4_solid_f5f5f5));

        holder.content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting every flag before setting one keeps at most one chip highlighted after
                // each tap.
                for (CirculationSize circulationSize : list) {
                    circulationSize.setSelected(false);
                }
                list.get(position).setSelected(true);
                // A full refresh is what repaints the previous chip as unselected.
                notifyDataSetChanged();
                // The caller only gets the index and must read the matching option from its own
                // list.
                if (onDanMuSizeListener != null) onDanMuSizeListener.onDanMuSize(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Treats a list that was never set as empty, so no binding happens.
        return list == null ? 0 : list.size();
    }

    public void setOnDanMuSizeListener(OnDanMuSizeListener onDanMuSizeListener) {
        this.onDanMuSizeListener = onDanMuSizeListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView content_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
        }

    }
}
