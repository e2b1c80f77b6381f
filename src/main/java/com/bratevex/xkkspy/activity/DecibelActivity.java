/*
 * Measures sound level while the screen is in front. A recorder writes to a temp file, and a
 * Handler samples its peak amplitude every 100 ms. Each sample is converted to decibels, shown on
 * the gauge and as text, and used to highlight the matching one of six level bands. onResume makes
 * sure the file and its folder exist and starts recording, but polling starts only if the recorder
 * does. onPause and onDestroy delete the recorder and drop queued messages, which ends the loop
 * because each message schedules the next.
 */
package com.bratevex.xkkspy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.adapter.DecibelAdapter;
import com.bratevex.xkkspy.entity.Decibel;
import com.bratevex.xkkspy.utils.FileUtil;
import com.bratevex.xkkspy.utils.MyMediaRecorder;
import com.bratevex.xkkspy.widget.DecibelView;
import com.leon.base.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DecibelActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.decibel_view)
    DecibelView decibel_view;

    @BindView(R.id.value_tv)
    TextView value_tv;

    /**
     * The latest raw amplitude reading, overwritten on every sample.
     */
    float volume = 10000;


    //采样刷新间隔（毫秒）
    private static final int refreshTime = 100;


    //录音器
    private MyMediaRecorder mRecorder;

    private DecibelAdapter adapter;
    /**
     * The band list is shared with the adapter, and each sample updates its selected flags in
     * place.
     */
    private List<Decibel> list;

    //接收消息的what
    private static final int msgWhat = 0x1001;

    @Override
    protected int getViewId() {
        return R.layout.activity_decibel;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new DecibelAdapter();
        recycler_view.setAdapter(adapter);
        initData();
        mRecorder = new MyMediaRecorder();
    }

    private void initData(){
        list = new ArrayList<Decibel>();
        // Each band is given a lower and an upper dB bound, used by the matching test in
        // handleMessage.
        list.add(new Decibel(0,20,"0～20dB","极静，几乎感觉不到声音"));
        list.add(new Decibel(20,40,"20～40dB","安静，就像轻声细语的声音"));
        list.add(new Decibel(40,60,"40～60dB","一般，普通室内通话的声音"));
        list.add(new Decibel(60,80,"60～80dB","吵闹，大声说话的声音"));
        list.add(new Decibel(80,90,"80～90dB","很吵，可使神经细胞遭到破坏"));
        list.add(new Decibel(90,110,"90～110dB","吵闹严重，可使听力受损"));
        adapter.setList(list);
    }



    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }

    //音量的分贝值转换
    public int parseDB(float amplitude){
        if (amplitude > 1){
            //乘以20是通过声压值直接计算出分贝的相对值。如果要计算绝对分贝值的话，需要确定一个基准值0db（这个基准值并不是一般认为的最小可听闻值，它是公认的下限声强I0=10-12 W/m2。声压p0是对应这个声强下声场的压强值），这样的话，同样的方法计算出来的分贝值就叫绝对分贝值
            double db = 20 * Math.log10(amplitude / 1);
            return (int) Math.round(db);
        }else{
            return 0;
        }
    }

    private void startListenAudio() {
        // Queues the first sample. Later samples are scheduled by the handler itself.
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If another sample is already queued, this run returns without rescheduling. That
            // keeps a single loop even when startListenAudio runs on every onResume.
            if (handler.hasMessages(msgWhat)) {
                return;
            }
            volume = mRecorder.getMaxAmplitude();   //获取振幅
            // Only readings strictly between 0 and 1,000,000 update the screen. A reading of 0
            // keeps the last value shown, and polling still continues.
            if (volume > 0 && volume < 1000000) {
                int currentDB = parseDB(volume);
                decibel_view.setDecibel(currentDB);
                value_tv.setText(String.valueOf(currentDB));
                for(int i=0;i<list.size();i++){
                    // Bands exclude their start and include their end, so 40 dB selects 20～40 and
                    // 41 selects 40～60. A reading of 0 or above 110 selects no band.
                    if(list.get(i).getStartDecibel()<currentDB && list.get(i).getEndDecibel()>=currentDB){
                        list.get(i).setSelected(true);
                    }else{
                        list.get(i).setSelected(false);
                    }
                }
                // Hands the updated list back to the adapter on every valid sample.
                adapter.setList(list);
            }
            // This self-rescheduling is what keeps sampling going until the messages are removed.
            handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The recording target is recreated on each resume, after onPause has deleted the
        // recorder.
        File audioFile = FileUtil.createFile("temp.amr");
        if (!audioFile.getParentFile().exists()){
            audioFile.getParentFile().mkdirs();
        }
        if (!audioFile.exists()){
            try {
                audioFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startRecord(audioFile);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Deleting the recorder and removing queued messages stops both recording and sampling
        // while the screen is hidden.
        mRecorder.delete();
        handler.removeMessages(msgWhat);
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(msgWhat);
        mRecorder.delete();
        super.onDestroy();
    }

    /**
     * If startRecorder returns false, a failure toast is shown. Any exception shows a toast about
     * the recorder being busy or permission being denied. In both cases no polling starts.
     */
    public void startRecord(File mRecAudioFile) {
        try {
            mRecorder.setMyRecAudioFile(mRecAudioFile);
            if( mRecorder.startRecorder()){
                startListenAudio();
            }else
            {
                Toast.makeText(this,"启动录音失败",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this,"录音机已被占用或录音权限被禁止",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
