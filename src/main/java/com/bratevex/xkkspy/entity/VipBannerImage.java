/*
 * Wraps a drawable resource id for one banner image. getTestData builds a fixed list of four such
 * images.
 */
package com.bratevex.xkkspy.entity;

import com.bratevex.xkkspy.R;

import java.util.ArrayList;
import java.util.List;

public class VipBannerImage {
    private int image_id;

    public VipBannerImage(int image_id) {
        this.image_id = image_id;
    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    /**
     * Builds a new list on each call, so callers may change it freely. The order is vip_3, vip_1,
     * vip_2, vip_0, and that is the order in which the images appear wherever the list is shown.
     */
    public static List<VipBannerImage> getTestData() {
        List<VipBannerImage> data = new ArrayList<>();
        data.add(new VipBannerImage(R.mipmap.vip_3));
        data.add(new VipBannerImage(R.mipmap.vip_1));
        data.add(new VipBannerImage(R.mipmap.vip_2));
        data.add(new VipBannerImage(R.mipmap.vip_0));
        return data;
    }
}
