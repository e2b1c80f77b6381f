/*
 * Lists the text color choices as round swatches and keeps a single choice marked. It works like
 * the background-color adapter and uses the same item layout and ring drawables, but it reports
 * through its own listener type. On a tap, the selected flag moves to the tapped model in the
 * shared list, every row is rebound so the ring follows it, and the index goes to the listener if
 * one is set.
 */
package com.bratevex.xkkspy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnDanMuColorListener;
import com.bratevex.xkkspy.model.CirculationColor;

import java.util.List;

/**
 * 弹幕颜色
 */
public class CirculationColorAdapter extends RecyclerView.Adapter<CirculationColorAdapter.ViewHolder> {

    /**
     * Only needed to resolve drawable resources in onBindViewHolder.
     */
    private Context context;
    private List<CirculationColor> list;
    private OnDanMuColorListener onDanMuColorListener;

    public CirculationColorAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CirculationColor> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dan_mu_color,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The ring drawable is picked from the model's selected flag, so the row shows whatever
        // state the list holds, including several selected items if the caller supplied them that
        // way.
        holder.bg_v.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_oval_stroke_ffffff : R.drawable.shape_oval_stroke_transform));
        // getColor_drawable is expected to return a drawable resource id, and it is loaded as the
        // swatch's background.
        holder.color_v.setBackground(context.getResources().getDrawable(list.get(position).getColor_drawable()));

        holder.color_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This resets all models so that, after the tap, only the tapped one is selected.
                for (CirculationColor circulationColor : list) {
                    circulationColor.setSelected(false);
                }
                list.get(position).setSelected(true);
                // Every row is rebound rather than only the two that changed, which also refreshes
                // the position captured by each click listener.
                notifyDataSetChanged();
                // The listener is optional; with none set, the tap still changes the selection.
                if (onDanMuColorListener != null) onDanMuColorListener.onDanMuColor(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter is usable before data arrives.
        return list == null ? 0 : list.size();
    }

    public void setOnDanMuColorListener(OnDanMuColorListener onDanMuColorListener) {
        this.onDanMuColorListener = onDanMuColorListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View bg_v;
        View color_v;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bg_v = itemView.findViewById(R.id.bg_v);
            color_v = itemView.findViewById(R.id.color_v);
        }

    }
}
