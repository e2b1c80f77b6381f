/*
 * Shows membership plans as fixed-size cards, three across, and records which card the user
 * picked. The constructor works out one card size from the screen width and builds a single params
 * object, which every bound card reuses. Binding fills in the name, price, struck-through original
 * price and daily price, and switches colors and backgrounds on the model's selected flag. A tap
 * moves the selection to that card and redraws; getSelectVip later reads the id of the selected
 * plan. The adapter has no listener, so the caller has to ask for the selection.
 */
package com.bratevex.xkkspy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.entity.Vip;
import com.bratevex.xkkspy.utils.ScreenUtils;

import java.util.List;

/**
 * 会员列表适配器
 */
public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.ViewHolder> {

    public Context context;
    private List<Vip> list;
    /**
     * Built once in the constructor and shared by every card, so all cards are the same size.
     */
    private FrameLayout.LayoutParams params;


    public VipListAdapter(Context context) {
        this.context = context;

        // The card width is the screen width minus ten margins, divided by three, and the height
        // is that width times the fixed ratio. For example, a 1080 px screen with 15 px margins
        // gives round((1080 - 150) / 3) = 310 px wide and round(310 × 1.3947…) = 432 px high.
        int page_width = ScreenUtils.getInstance().getScreenWidth();
        int right_left_margin = (int) context.getResources().getDimension(R.dimen.dp_5);

        //每个item宽度
        int item_width = Math.round((page_width-(right_left_margin*2)*5)/3F);
        //高宽比例约 1.3947
        int image_width = item_width;
        int image_height = Math.round(image_width * 1.3947368421052632f);

        Log.d("vip_params", "width " + item_width + " , height " + image_height);

        // Each card gets equal left and right margins and a larger top margin, but no bottom
        // margin.
        params = new FrameLayout.LayoutParams(image_width,image_height);
        params.leftMargin = right_left_margin;
        params.rightMargin = right_left_margin;
        params.topMargin = (int) context.getResources().getDimension(R.dimen.dp_12);

    }

    public void setList(List<Vip> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the adapter's own context, not the parent's, with the parent given only
        // for layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The shared params override the card's own size, so every card is drawn at the computed
        // size.
        holder.item_layout.setLayoutParams(params);

        // The name view is filled from getPermanent, and the price view from getAnnual.
        holder.name_tv.setText(list.get(position).getPermanent());
        holder.price_tv.setText(list.get(position).getAnnual());
        // The original price gets a fixed prefix, and the daily price gets a per-day unit suffix.
        holder.original_price_tv.setText("原价" + list.get(position).getOriginalPrice());
        // The original price text gets a strike-through.
        holder.bottom_price_tv.setText(list.get(position).getAveragedailyPprice() + "元/天");

        // setFlags replaces all the paint's flags with the strike-through flag, so anti-aliasing
        // is switched back on right after.
        holder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.original_price_tv.getPaint().setAntiAlias(true);

        // The top background, the text colors and the bottom background all follow the same
        // selected flag, so one card changes its whole look at once.
        holder.top_layout.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_vip_list_selected_top :  R.drawable.shape_vip_list_unselect_top));
        holder.name_tv.setTextColor(Color.parseColor(list.get(position).isSelected() ? "#222222" : "#575757"));
        holder.price_tv.setTextColor(Color.parseColor(list.get(position).isSelected() ? "#222222" : "#575757"));
        holder.bottom_price_tv.setTextColor(Color.parseColor(list.get(position).isSelected() ? "#FFFFFF" : "#8A753E"));
        holder.bottom_price_tv.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_vip_list_selected_bottom :  R.drawable.shape_vip_list_unselect_bottom));
        // The badge appears only when getIsRecommend equals "1". INVISIBLE rather than GONE keeps
        // its space, so cards with and without the badge line up.
        holder.zhs_iv.setVisibility(list.get(position).getIsRecommend().equals("1") ? View.VISIBLE : View.INVISIBLE);

        // The whole card takes taps, not only part of it.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every plan first means getSelectVip later finds at most one selected
                // plan.
                for (Vip vip : list) {
                    vip.setSelected(false);
                }
                list.get(position).setSelected(true);
                // Rebinding everything repaints both the previously selected card and the new one;
                // no callback is fired.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 获取选中的
     */
    public long getSelectVip() {

        // Zero is the result when no plan is selected, so callers should treat 0 as no choice.
        long member_id = 0;

        // Expects setList to have been called. The loop returns the id of the first selected plan
        // in list order and stops there.
        for (Vip vip : list) {
            if (vip.isSelected()) {
                member_id = vip.getId();
                break;
            }
        }

        return member_id;

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        LinearLayout top_layout;
        TextView name_tv;
        TextView price_tv;
        TextView original_price_tv;
        TextView bottom_price_tv;
        ImageView zhs_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            item_layout = itemView.findViewById(R.id.item_layout);
            top_layout = itemView.findViewById(R.id.top_layout);
            name_tv = itemView.findViewById(R.id.name_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            original_price_tv = itemView.findViewById(R.id.original_price_tv);
            bottom_price_tv = itemView.findViewById(R.id.bottom_price_tv);
            zhs_iv = itemView.findViewById(R.id.zhs_iv);

        }

    }

}
