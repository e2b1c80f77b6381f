/*
 * Shows a row of round color swatches for picking a background color, and a tap leaves exactly one
 * of them selected. setList takes the caller's list by reference and redraws. Each bound swatch
 * paints its own drawable, and a selected model also gets an outer ring. A tap clears the flag on
 * every model, sets it on the tapped one, refreshes all rows and then reports the tapped index to
 * the optional listener. Because the flag lives in the models, the caller's list shows the choice
 * after a tap.
 */
package com.bratevex.xkkspy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnDanMuBgColorListener;
import com.bratevex.xkkspy.model.CirculationBgColor;

import java.util.List;

public class CirculationBgColorAdapter extends RecyclerView.Adapter<CirculationBgColorAdapter.ViewHolder> {

    /**
     * Used only to load drawables while binding.
     */
    private Context context;
    private List<CirculationBgColor> list;
    private OnDanMuBgColorListener onDanMuBgColorListener;

    public CirculationBgColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list object itself is stored, not a copy, so later changes the caller makes appear after
     * the next refresh.
     */
    public void setList(List<CirculationBgColor> list) {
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

        // bg_v is the ring behind the swatch: the white-stroke oval marks the selected model, and
        // the other oval is used for every unselected one.
        holder.bg_v.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_oval_stroke_ffffff : R.drawable.shape_oval_stroke_transform));
        holder.color_v.setBackground(context.getResources().getDrawable(list.get(position).getColor_drawable()));

        // A fresh listener replaces the old one on each bind, so the captured position matches the
        // item this holder currently shows.
        holder.color_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dan_mu", "position " + position);
                // Clearing every flag first keeps the selection single; without it each earlier
                // tap would stay ringed.
                for (CirculationBgColor circulationBgColor : list) {
                    circulationBgColor.setSelected(false);
                }
                list.get(position).setSelected(true);
                // A full refresh is needed because two rows change at once: the old ring has to go
                // and the new one has to appear.
                notifyDataSetChanged();
                // Only the index is reported, so the caller must map it back to a color using the
                // same list.
                if (onDanMuBgColorListener != null) onDanMuBgColorListener.onDanMuBgColor(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before setList is called the list is null, and the adapter shows no items.
        return list == null ? 0 : list.size();
    }

    public void setOnDanMuBgColorListener(OnDanMuBgColorListener onDanMuBgColorListener) {
        this.onDanMuBgColorListener = onDanMuBgColorListener;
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
