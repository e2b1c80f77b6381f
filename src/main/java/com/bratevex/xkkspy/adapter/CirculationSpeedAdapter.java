/*
 * Shows the speed options as text chips and highlights the selected one. Binding reads each
 * CirculationSpeed model's label and selected flag to choose the text color and background. A tap
 * moves the selection to that model, refreshes every row and passes the index to the listener if
 * there is one. This adapter uses its own row layout, but the same state colors and drawables as
 * the size chips.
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
import com.bratevex.xkkspy.listener.OnDanMuSpeedListener;
import com.bratevex.xkkspy.model.CirculationSpeed;

import java.util.List;

/**
 * 弹幕速度
 */
public class CirculationSpeedAdapter extends RecyclerView.Adapter<CirculationSpeedAdapter.ViewHolder> {

    /**
     * Needed to read color and drawable resources while binding.
     */
    private Context context;
    private List<CirculationSpeed> list;
    private OnDanMuSpeedListener onDanMuSpeedListener;

    public CirculationSpeedAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, and the adapter writes selection flags straight into its
     * models.
     */
    public void setList(List<CirculationSpeed> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dan_mu_speed,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.content_tv.setText(list.get(position).getContent());
        // Selected chips get black text and unselected chips get white text, both read from the
        // model flag on every bind.
        holder.content_tv.setTextColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.black : R.color.white));
        // The background follows the same flag, so text color and background always change
        // together.
        holder.content_tv.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_corner_4_solid_b8fb2f : R.drawable.shape_corner_4_solid_f5f5f5));

        holder.content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselect all first.
                for (CirculationSpeed circulationSpeed : list) {
                    circulationSpeed.setSelected(false);
                }
                // Setting the flag only after the reset above leaves exactly one selected model.
                list.get(position).setSelected(true);
                // Rebinding all rows lets the old chip lose its highlight, and refreshes the
                // position each listener captured.
                notifyDataSetChanged();
                // The index is reported only if a listener has been set, and the selection changes
                // either way.
                if (onDanMuSpeedListener != null) onDanMuSpeedListener.onDanMuSpeed(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero items while the list is null.
        return list == null ? 0 : list.size();
    }

    public void setOnDanMuSpeedListener(OnDanMuSpeedListener onDanMuSpeedListener) {
        this.onDanMuSpeedListener = onDanMuSpeedListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView content_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
        }

    }

}
