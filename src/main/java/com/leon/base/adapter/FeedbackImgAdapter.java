/*
 * Binds a list of strings to RecyclerView tiles: an entry equal to "add" becomes the add tile, and
 * any other entry is loaded by Glide as an image. Taps leave the adapter as EventBus events.
 * Whoever owns the list changes it and hands it back through setList().
 */
package com.leon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bumptech.glide.Glide;
import com.leon.base.event.AddImageEvent;
import com.leon.base.event.RemoveImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Feedback image grid: local image paths, and the entry "add" as the add tile. A tap on the add
 * tile posts AddImageEvent, a tap on an image's delete mark posts RemoveImageEvent(position).
 */
public class FeedbackImgAdapter extends RecyclerView.Adapter<FeedbackImgAdapter.ViewHolder> {

    private final Context context;
    private List<String> list;

    public FeedbackImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every tile; until this is called
     * there are no items.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        boolean add = "add".equals(list.get(position));
        holder.add_tv.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete_tv.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Holders are reused, so the add tile clears any image that a previous binding left
            // behind.
            holder.img_iv.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new AddImageEvent()));
        } else {
            Glide.with(context).load(list.get(position)).into(holder.img_iv);
            // Clears the add tile's click listener, which a reused holder may still carry.
            holder.itemView.setOnClickListener(null);
            // The position is read when the mark is tapped, not captured at bind time, so it stays
            // right after items above it are removed.
            holder.delete_tv.setOnClickListener(v -> EventBus.getDefault().post(new RemoveImageEvent(holder.getAdapterPosition())));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_iv;
        TextView add_tv;
        TextView delete_tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            add_tv = itemView.findViewById(R.id.add_tv);
            delete_tv = itemView.findViewById(R.id.delete_tv);
        }
    }
}
