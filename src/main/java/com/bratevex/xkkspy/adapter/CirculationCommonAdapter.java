/*
 * Lists ready-made text phrases, each with a send control, and reports which one was pressed. It
 * keeps no selection state: a row only shows its string, and a press on the send view passes that
 * row's index to the optional listener. The caller keeps the list and looks the text up by index.
 */
package com.bratevex.xkkspy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnDanMuCommonListener;

import java.util.List;

public class CirculationCommonAdapter extends RecyclerView.Adapter<CirculationCommonAdapter.ViewHolder> {

    /**
     * The strings are shown exactly as given, and this adapter never changes the list.
     */
    private List<String> list;
    private OnDanMuCommonListener onDanMuCommonListener;

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dan_mu_common,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Only content_tv shows data; the text of send_tv comes from the item layout.
        holder.content_tv.setText(list.get(position));

        // Only the send view reacts, so tapping the phrase text does nothing.
        holder.send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the one captured at bind time, and it points into the same list the
                // caller passed to setList.
                if (onDanMuCommonListener != null) onDanMuCommonListener.onDanMuCommon(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns zero until setList supplies a non-null list.
        return list == null ? 0 : list.size();
    }

    public void setOnDanMuCommonListener(OnDanMuCommonListener onDanMuCommonListener) {
        this.onDanMuCommonListener = onDanMuCommonListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView content_tv;
        TextView send_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
            send_tv = itemView.findViewById(R.id.send_tv);
        }

    }
}
