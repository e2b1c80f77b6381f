/*
 * Persists compass settings in the private "compass_sp" SharedPreferences: an int compass style
 * and a JSON string list of user-added phrases. getInstance creates the shared instance and, on
 * first use, the static preferences and editor from App.app; the instance methods rely on those
 * static fields having been opened. addCirculationCommon reads the stored list, puts the new text
 * in front and writes it back. getCirculationCommon returns the stored list followed by a fixed
 * set of built-in phrases that are never saved.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bratevex.xkkspy.App;
import com.leon.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CompassSPUtils {
    private static CompassSPUtils utils;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    public CompassSPUtils() {
    }

    public static CompassSPUtils getInstance() {
        if (null == utils) {
            synchronized (CompassSPUtils.class) {
                utils = new CompassSPUtils();
            }
        }
        if (null == sp) {
            sp = App.app.getSharedPreferences("compass_sp", Context.MODE_PRIVATE);
        }
        if (null == editor) {
            editor = sp.edit();
        }
        return utils;
    }

    //--------------------------------------------------------------------------- 指南针-----------------------------------------------------------------------------

    /**
     * 设置指南针样式
     *
     * @param index 样式序号
     */
    public void setCompassStyle(int index) {
        editor.putInt("compass_style", index);
        // commit writes synchronously, so the calling thread waits until the preferences are on
        // disk.
        editor.commit();
    }

    public int getCompassStyle() {
        // Defaults to 1 when no style has been saved yet.
        return sp.getInt("compass_style", 1);
    }

    //--------------------------------------------------------------------------- 指南针-----------------------------------------------------------------------------


    //--------------------------------------------------------------------------- 流转-----------------------------------------------------------------------------

    /**
     * circulation_common 添加流转常用
     *
     * @param text 要添加到最前面的常用语
     */
    public void addCirculationCommon(String text) {
        String stringObject = sp.getString("circulation_common", null);
        List<String> list;
        // An absent or empty stored string starts a fresh list; otherwise the JSON is parsed and
        // the text becomes element 0. For example, stored ["b"] plus "a" gives ["a","b"].
        // Duplicates are not filtered.
        if (!TextUtils.isEmpty(stringObject)) {
            list = GsonUtil.stringToListObject(stringObject, String.class);
            list.add(0, text);
        } else {
            list = new ArrayList<>();
            list.add(text);
        }
        editor.putString("circulation_common", GsonUtil.objectToString(list));
        editor.commit();
    }

    public List<String> getCirculationCommon() {
        List<String> list;
        String stringObject = sp.getString("circulation_common", null);
        if (!TextUtils.isEmpty(stringObject)) {
            list = GsonUtil.stringToListObject(stringObject, String.class);
        } else {
            list = new ArrayList<>();
        }
        // The built-in phrases are appended only to the returned list, after the saved ones, and
        // are not written back. They therefore appear on every call but never in storage.
        list.add("加油，必胜！");
        list.add("赛场无敌，拼搏到底！");
        list.add("超棒！爱你一万年！");
        list.add("期待与你重逢~");
        list.add("可以加个微信吗？");
        list.add("祝本次活动圆满成功！");
        list.add("祝你所有梦想都成真！");
        return list;
    }

    //--------------------------------------------------------------------------- 流转-----------------------------------------------------------------------------


}
