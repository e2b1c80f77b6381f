/*
 * Drives the handheld danmaku screen. initViews fills four fixed option lists: three sizes, six
 * colours shared by text and background, and three speeds. It gives each list to its own adapter,
 * with this activity as that adapter's listener, loads the saved common phrases, then selects and
 * applies a default for each option. Adapter callbacks return a position that is used as an index
 * into these same lists. Sending text or tapping a phrase shows it in danmu_tv and hides the panel
 * and the keyboard.
 */
package com.bratevex.xkkspy.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.adapter.CirculationBgColorAdapter;
import com.bratevex.xkkspy.adapter.CirculationColorAdapter;
import com.bratevex.xkkspy.adapter.CirculationCommonAdapter;
import com.bratevex.xkkspy.adapter.CirculationSizeAdapter;
import com.bratevex.xkkspy.adapter.CirculationSpeedAdapter;
import com.bratevex.xkkspy.dialog.CirculationCommonDialog;
import com.bratevex.xkkspy.listener.OnCirculationCommonListener;
import com.bratevex.xkkspy.listener.OnDanMuBgColorListener;
import com.bratevex.xkkspy.listener.OnDanMuColorListener;
import com.bratevex.xkkspy.listener.OnDanMuCommonListener;
import com.bratevex.xkkspy.listener.OnDanMuSizeListener;
import com.bratevex.xkkspy.listener.OnDanMuSpeedListener;
import com.bratevex.xkkspy.model.CirculationBgColor;
import com.bratevex.xkkspy.model.CirculationColor;
import com.bratevex.xkkspy.model.CirculationSize;
import com.bratevex.xkkspy.model.CirculationSpeed;
import com.bratevex.xkkspy.utils.CompassSPUtils;
import com.bratevex.xkkspy.widget.MarqueeTextView;
import com.leon.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手持弹幕: typed text scrolls across the whole screen. The bottom panel holds the input, the
 * settings (size, colour, background, speed) and the common phrases; a tap on the text shows or
 * hides it.
 */
public class CirculationActivity extends BaseActivity implements OnDanMuSizeListener, OnDanMuColorListener,
        OnDanMuBgColorListener, OnDanMuSpeedListener, OnDanMuCommonListener, OnCirculationCommonListener {

    @BindView(R.id.root_layout)
    FrameLayout root_layout;
    @BindView(R.id.danmu_tv)
    MarqueeTextView danmu_tv;
    @BindView(R.id.danmu_et)
    EditText danmu_et;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.setting_layout)
    LinearLayout setting_layout;
    @BindView(R.id.size_rv)
    RecyclerView size_rv;
    @BindView(R.id.color_rv)
    RecyclerView color_rv;
    @BindView(R.id.bg_color_rv)
    RecyclerView bg_color_rv;
    @BindView(R.id.speed_rv)
    RecyclerView speed_rv;
    @BindView(R.id.common_layout)
    LinearLayout common_layout;
    @BindView(R.id.common_rv)
    RecyclerView common_rv;
    @BindView(R.id.back_iv)
    ImageView back_iv;

    /**
     * Built once in initViews; each callback's position indexes straight into the matching list.
     */
    private final List<CirculationSize> sizeList = new ArrayList<>();
    private final List<CirculationColor> colorList = new ArrayList<>();
    private final List<CirculationBgColor> bgColorList = new ArrayList<>();
    private final List<CirculationSpeed> speedList = new ArrayList<>();
    /**
     * Replaced on every reload from CompassSPUtils; onDanMuCommon indexes it, so it must match
     * what commonAdapter shows.
     */
    private List<String> commonList;
    private CirculationCommonAdapter commonAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_circulation;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        sizeList.add(new CirculationSize("小", 60));
        sizeList.add(new CirculationSize("中", 100));
        sizeList.add(new CirculationSize("大", 140));
        // colors and drawables are parallel arrays: index i pairs a colour with its swatch, and
        // drawables must be at least as long as colors. The text and background lists get separate
        // objects, so their selection flags stay apart.
        int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFFFF3B30, 0xFFFFCC00, 0xFF34C759, 0xFF007AFF};
        int[] drawables = {R.drawable.danmu_color_ffffff, R.drawable.danmu_color_000000, R.drawable.danmu_color_ff3b30,
                R.drawable.danmu_color_ffcc00, R.drawable.danmu_color_34c759, R.drawable.danmu_color_007aff};
        for (int i = 0; i < colors.length; i++) {
            colorList.add(new CirculationColor(colors[i], drawables[i]));
            bgColorList.add(new CirculationBgColor(colors[i], drawables[i]));
        }
        speedList.add(new CirculationSpeed("慢", 1));
        speedList.add(new CirculationSpeed("中", 3));
        speedList.add(new CirculationSpeed("快", 6));

        CirculationSizeAdapter sizeAdapter = new CirculationSizeAdapter(this);
        sizeAdapter.setOnDanMuSizeListener(this);
        initRecyclerView(size_rv, sizeAdapter, LinearLayoutManager.HORIZONTAL);
        sizeAdapter.setList(sizeList);
        CirculationColorAdapter colorAdapter = new CirculationColorAdapter(this);
        colorAdapter.setOnDanMuColorListener(this);
        initRecyclerView(color_rv, colorAdapter, LinearLayoutManager.HORIZONTAL);
        colorAdapter.setList(colorList);
        CirculationBgColorAdapter bgColorAdapter = new CirculationBgColorAdapter(this);
        bgColorAdapter.setOnDanMuBgColorListener(this);
        initRecyclerView(bg_color_rv, bgColorAdapter, LinearLayoutManager.HORIZONTAL);
        bgColorAdapter.setList(bgColorList);
        CirculationSpeedAdapter speedAdapter = new CirculationSpeedAdapter(this);
        speedAdapter.setOnDanMuSpeedListener(this);
        initRecyclerView(speed_rv, speedAdapter, LinearLayoutManager.HORIZONTAL);
        speedAdapter.setList(speedList);
        commonAdapter = new CirculationCommonAdapter();
        commonAdapter.setOnDanMuCommonListener(this);
        initRecyclerView(common_rv, commonAdapter, LinearLayoutManager.VERTICAL);
        // Reuses the dialog callback to do the first load of phrases, so commonAdapter must
        // already exist at this point.
        onCirculationCommonAdded();

        // Default look: middle size, white text on black, middle speed.
        sizeList.get(1).setSelected(true);
        // setSelected only sets a flag and fires no listener, so each callback is called by hand
        // to apply the value. With the lists built above, index 1 gives size 100 and speed 3,
        // colour 0 is white and background 1 is black.
        onDanMuSize(1);
        colorList.get(0).setSelected(true);
        onDanMuColor(0);
        bgColorList.get(1).setSelected(true);
        onDanMuBgColor(1);
        speedList.get(1).setSelected(true);
        onDanMuSpeed(1);
    }

    /**
     * Gives the list a LinearLayoutManager in the given orientation, then attaches the adapter.
     */
    private void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.danmu_tv)
    public void danMuClick() {
        // Tapping the text toggles the panel; any state other than VISIBLE counts as hidden and
        // becomes VISIBLE.
        bottom_layout.setVisibility(bottom_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.send_tv)
    public void sendClick() {
        // The text is checked after trimming but shown as typed, so surrounding spaces are kept.
        // Blank input only shows a toast and leaves the field untouched.
        String text = danmu_et.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            Toast.makeText(this, "请输入弹幕内容", Toast.LENGTH_SHORT).show();
            return;
        }
        danmu_et.setText("");
        showDanMu(text);
    }

    @OnClick(R.id.chang_yong_tv)
    public void changYongClick() {
        // Phrases and settings share the panel: opening one hides the other, and tapping the open
        // one closes it.
        setting_layout.setVisibility(View.GONE);
        common_layout.setVisibility(common_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.she_zhi_tv)
    public void sheZhiClick() {
        common_layout.setVisibility(View.GONE);
        setting_layout.setVisibility(setting_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.add_common_tv)
    public void addCommonClick() {
        // This activity is passed twice; it implements OnCirculationCommonListener, whose
        // onCirculationCommonAdded reloads the phrases.
        new CirculationCommonDialog(this, this).show();
    }

    // Shows the text full screen: the panel and the keyboard go away.
    private void showDanMu(String text) {
        danmu_tv.setText(text);
        bottom_layout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on both paths, including when the text came from a tapped phrase
        // rather than the input field.
        imm.hideSoftInputFromWindow(danmu_et.getWindowToken(), 0);
    }

    @Override
    public void onDanMuSize(int position) {
        // setTextSize with one argument takes sp, so the 中 chip gives 100sp.
        danmu_tv.setTextSize(sizeList.get(position).getSize());
    }

    @Override
    public void onDanMuColor(int position) {
        danmu_tv.setTextColor(colorList.get(position).getColor());
    }

    @Override
    public void onDanMuBgColor(int position) {
        // The colour goes on root_layout, not on danmu_tv, so the whole screen takes it.
        root_layout.setBackgroundColor(bgColorList.get(position).getColor());
    }

    @Override
    public void onDanMuSpeed(int position) {
        // Converts the chip's step to pixels: at density 3.0, 中 (3) becomes 9 and 快 (6) becomes
        // 18.
        danmu_tv.setSpeed(speedList.get(position).getSpeed() * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDanMuCommon(int position) {
        // The position comes from commonAdapter, so it is only correct while commonList is the
        // list that adapter was given.
        showDanMu(commonList.get(position));
    }

    @Override
    public void onCirculationCommonAdded() {
        commonList = CompassSPUtils.getInstance().getCirculationCommon();
        commonAdapter.setList(commonList);
    }
}
