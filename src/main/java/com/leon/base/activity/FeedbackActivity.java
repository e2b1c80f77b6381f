/*
 * Collects a feedback message, a category, a contact address and up to five images, uploads the
 * images one after another, then submits everything through AppUtils. Images enter through a
 * third-party picker when the release major version is below 13, and through the system GetContent
 * launcher otherwise. mImageList holds the chosen paths and keeps an "add" entry at index 0 for
 * the add tile while fewer than five images are held. Handlers marked @Subscribe drive the flow:
 * image add and remove events edit the list, each UploadResultEvent advances the upload chain, and
 * FeedbackResultEvent ends it. Commit strips the "add" entry first so the chain walks only real
 * paths.
 */
package com.leon.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;
import com.lcw.library.imagepicker.ImagePicker;
import com.leon.base.adapter.FeedbackImgAdapter;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.dialog.AdComplaintDialog;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.AddImageEvent;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.RemoveImageEvent;
import com.leon.base.event.UploadResultEvent;
import com.leon.base.listener.OnHeaderViewListener;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.GlideLoader;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.UploadUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.HeaderView;
import com.leon.base.widget.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, OnHeaderViewListener {
    private LoadingDialog loadingDialog;
    private YesNoDialog yesNoDialog;
    private PermissionDialog permissionDialog;
    private AdComplaintDialog adComplaintDialog;
    private HeaderView header_view;
    private TextView tvMessageNumber;
    private EditText edtMessage;
    private EditText edtContact;
    private RecyclerView img_rv;
    private FeedbackImgAdapter imgAdapter;
    /**
     * Only seeds the grid with the initial "add" tile; every later grid update passes mImageList.
     */
    private List<String> imageList;
    private ActivityResultLauncher<String> mGalleryLauncher;
    private TextView email_tv;
    /**
     * Major number of the user-visible release string, not the API level, e.g. "12.1" gives 12; it
     * chooses between the picker path and the GetContent path.
     */
    private int sdkVersion;
    TextView type_0_tv, type_1_tv, type_2_tv, type_3_tv;

    /**
     * Sent as is when no category is tapped; feedbackTypeSelect of -1 means none was tapped.
     */
    private String feedbackType = "功能异常";
    private int feedbackTypeSelect = -1;
    /**
     * Image paths, with "add" at index 0 while fewer than five images are held; the grid is always
     * redrawn from this list.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Paired with the reset in onDestroy, so the flag stays on only while this screen exists.
        BaseApp.app.setUnShowBackAd(true);
        // Cuts everything from the first dot, e.g. "12.1" becomes "12"; a release with no dot,
        // such as "13", is parsed whole.
        String sdkV = Build.VERSION.RELEASE;
        if (sdkV.contains(".")) {
            sdkV = sdkV.substring(0, sdkV.indexOf("."));
        }
        sdkVersion = Integer.parseInt(sdkV);
        // Registered during setup, because the result API requires registration before the
        // activity reaches the started state.
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::handleGalleryResult);
        setAppCodeColorBlack();
        initView();
    }

    @Override
    public void onBack() {
        finish();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);

        // Confirming opens the gallery and stores the flag, so the permission prompt appears only
        // on the first add; both buttons also close the PermissionDialog shown with it.
        yesNoDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                mGalleryLauncher.launch("image/*");
                SPUtils.getInstance(FeedbackActivity.this).setFeedbackImagePermission(true);
            }
        });

        permissionDialog = new PermissionDialog(this);
        adComplaintDialog = new AdComplaintDialog(this);

        header_view = findViewById(R.id.header_view);
        Log.d("feed_back", "header_view " + (header_view == null));
        header_view.setTitle("意见反馈");
        header_view.setOnHeaderViewListener(this);
        tvMessageNumber = findViewById(R.id.tv_message_number);
        edtContact = findViewById(R.id.edt_contact);
        edtContact.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        Button btnNotification = findViewById(R.id.btn_notification);
        btnNotification.setOnClickListener(this);
        edtMessage = findViewById(R.id.edt_message);
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before trimming; pasting to 230 characters displays
                // "230/200", then delete edits the Editable, the watcher runs again and shows
                // "200/200".
                int length = s.length();
                tvMessageNumber.setText(length + "/200");
                if (length > 200) {
                    s.delete(200, length);
                }
            }
        });

        type_0_tv = findViewById(R.id.type_0_tv);
        type_0_tv.setOnClickListener(this);
        type_1_tv = findViewById(R.id.type_1_tv);
        type_1_tv.setOnClickListener(this);
        type_2_tv = findViewById(R.id.type_2_tv);
        type_2_tv.setOnClickListener(this);
        type_3_tv = findViewById(R.id.type_3_tv);
        type_3_tv.setOnClickListener(this);

        email_tv = findViewById(R.id.email_tv);

        // The stored address is wrapped in bold and underline tags, and Html.fromHtml turns them
        // into styled text.
        String email = "如您还有其他问题，可联系我们(<b><u>" + SPUtils.getInstance(this).getEmail() + "</u></b>)";
        email_tv.setText(Html.fromHtml(email));
        email_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance().email(FeedbackActivity.this);
            }
        });

        img_rv = findViewById(R.id.img_rv);
        // Four tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        img_rv.setLayoutManager(layoutManager);
        imgAdapter = new FeedbackImgAdapter(this);
        img_rv.setAdapter(imgAdapter);
        imageList = new ArrayList<>();
        // Starts with only the add tile.
        imageList.add("add");
        imgAdapter.setList(imageList);
    }

    @Override
    public void onClick(View v) {
        // The category label is read from the selected view only at commit, so taps before commit
        // just move the index; with none tapped the default text stays.
        if (v.getId() == R.id.btn_commit) {
            if (feedbackTypeSelect > -1) {
                switch (feedbackTypeSelect) {
                    case 0:
                        feedbackType = type_0_tv.getText().toString();
                        break;
                    case 1:
                        feedbackType = type_1_tv.getText().toString();
                        break;
                    case 2:
                        feedbackType = type_2_tv.getText().toString();
                        break;
                    case 3:
                        feedbackType = type_3_tv.getText().toString();
                        break;

                }
            }
            uploadFeedbackImages();
        }

        // A category tap records its index and restyles the four labels; nothing is sent.
        if (v.getId() == R.id.type_0_tv) {
            feedbackTypeSelect = 0;
            feedbackTypeChange();
        } else if (v.getId() == R.id.type_1_tv) {
            feedbackTypeSelect = 1;
            feedbackTypeChange();
        } else if (v.getId() == R.id.type_2_tv) {
            feedbackTypeSelect = 2;
            feedbackTypeChange();
        } else if (v.getId() == R.id.type_3_tv) {
            feedbackTypeSelect = 3;
            feedbackTypeChange();
        } else if (v.getId() == R.id.btn_notification) {
            //投诉
            adComplaintDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no item reaches the default handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void feedbackResultEvent(FeedbackResultEvent event) {
        loadingDialog.dismiss();
        MyToast.show(this, event.getMessage());
        if (event.isSuccess()) {
            this.finish();
        }
    }

    private void feedbackTypeChange() {
        // Resets all four labels to the plain style, then highlights the selected one; -1 would
        // leave all four plain.
        type_0_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_0_tv.setTextColor(getResources().getColor(R.color.color_101010));
        type_1_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_1_tv.setTextColor(getResources().getColor(R.color.color_101010));
        type_2_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_2_tv.setTextColor(getResources().getColor(R.color.color_101010));
        type_3_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_3_tv.setTextColor(getResources().getColor(R.color.color_101010));

        switch (feedbackTypeSelect) {
            case 0:
                type_0_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type_0_tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                type_1_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type_1_tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                type_2_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type_2_tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                type_3_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                type_3_tv.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.setUnShowBackAd(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addImageEvent(AddImageEvent event) {
        Log.e("feed_back", "sdkVersion " + sdkVersion);
        // Picker path: the "add" entry is removed so only real paths are passed back as the
        // previous selection, capped at five, with request code 1121 answered in onActivityResult.
        if (sdkVersion < 13) {
            mImageList.remove("add");
            ImagePicker.getInstance()
                    .setTitle("图片选择")//设置标题
                    .showCamera(false)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setMaxCount(5)//设置最大选择图片数目
                    .setImagePaths(mImageList)//保存上一次选择图片的状态
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(FeedbackActivity.this, 1121);
        } else {
            // GetContent path: the first use shows the permission and confirm dialogs; once
            // confirmed, later taps open the gallery directly.
            if (!SPUtils.getInstance(this).getFeedbackImagePermission()) {
                permissionDialog.show();
                permissionDialog.setPermission("读写权限", "读取手机图片");
                yesNoDialog.show();
                yesNoDialog.setTitle("当前操作会访问手机图片资源，是否确定？");
            } else {
                mGalleryLauncher.launch("image/*");
            }

        }
    }

    private void handleGalleryResult(Uri uri) {
        // A null Uri (pick cancelled) changes nothing.
        if (uri != null) {
            try {
                // The picked image is decoded and written out again as a JPEG, so the list holds a
                // local file path, not a content Uri.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                String path = getImagePath(bitmap);
                Log.d("feed_back", "-------------> " + path);
                if (!TextUtils.isEmpty(path)) {
                    // The new path goes last and "add" returns to the front while under five, e.g.
                    // ["add", a, b] plus c gives ["add", a, b, c]; a fifth image leaves five paths
                    // and no add tile.
                    mImageList.remove("add");
                    mImageList.add(path);
                    if (mImageList.size() < 5) {
                        mImageList.add(0, "add");
                    }
                    imgAdapter.setList(mImageList);
                }
            } catch (Exception e) {
                // Any decoding or writing failure ends here with a toast, and the list is left as
                // it was.
                e.printStackTrace();
                MyToast.show(this, "图片添加失败");
            }
        }
    }

    private String getImagePath(Bitmap bitmap) {
        // Files are named by the current time in milliseconds under the feed_back cache folder and
        // written at JPEG quality 100; null on a failed compress or write tells the caller to skip
        // the image.
        String filePath = getImagePath(this) + new Date().getTime() + ".jpg";
        File file = new File(filePath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return filePath;
    }

    private String getImagePath(Context context) {
        String cachePath;
        // External cache is used when storage is mounted or not removable, otherwise the internal
        // cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        // The trailing separator lets the caller append a file name directly; mkdirs creates the
        // folder on first use.
        String path = cachePath + File.separator + "feed_back" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeImageEvent(RemoveImageEvent event) {
        mImageList.remove(event.getPosition());
        // Re-adds the add tile once the count drops under five, also when the list became empty.
        if (mImageList.size() < 5 && (mImageList.isEmpty() || !mImageList.get(0).equals("add"))) {
            mImageList.add(0, "add");
        }
        imgAdapter.setList(mImageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only on the picker path; GetContent results come through
        // handleGalleryResult.
        if (sdkVersion < 13) {
            if (RESULT_OK == resultCode) {
                switch (requestCode) {
                    case 1121: {
                        // The returned selection replaces the whole list, and "add" is put back in
                        // front while under five.
                        mImageList = data.getStringArrayListExtra("selectItems");
                        if (mImageList.size() < 5) {
                            mImageList.add(0, "add");
                        }
                        imgAdapter.setList(mImageList);
                    }
                    break;
                }
            } else {
                // A cancelled pick gives the add tile back.
                mImageList.add(0, "add");
            }
        }
    }

    /**
     * Index into mImageList of the image now uploading; reset to 0 on each commit.
     */
    private int uplodIndex = 0;

    private void uploadFeedbackImages() {
        String message = edtMessage.getText().toString();
        // An empty message stops here, before the loading dialog or any upload.
        if (TextUtils.isEmpty(message)) {
            MyToast.show(this, "请编辑意见与建议");
            return;
        }
        loadingDialog.show();
        // Resetting the index and joined URLs lets a retry after a failed upload start from the
        // first image.
        uplodIndex = 0;
        urls = "";
        if (mImageList.size() > 0) {
            // Strips the sentinel so only real paths get uploaded; uplodIndex walks mImageList
            // from here on, and the grid shows the images alone.
            if (mImageList.get(0).equals("add")) {
                mImageList.remove("add");
                imgAdapter.setList(mImageList);
            }
        }
        // With no images the feedback is sent at once with an empty URL string.
        if (mImageList.size() > 0) {
            upload(mImageList.get(uplodIndex));
        } else {
            String contact = edtContact.getText().toString();
            AppUtils.getInstance().feedback(FeedbackActivity.this, message, feedbackType, contact, urls);
        }
    }

    private void upload(String path) {
        Log.d("feed_back", "path " + path);
        // The result arrives later as an UploadResultEvent, which uploads the next image or sends
        // the feedback.
        UploadUtils.getInstance().upload(path);
    }

    /**
     * Comma-joined URLs of uploaded images, built in upload order.
     */
    private String urls;

    /**
     * Each successful upload appends its URL, adds a comma unless it was the last image, then
     * uploads the next; after the last, sends the feedback with the joined list, e.g. "u1,u2,u3"
     * for three images. An event with an empty URL (a failed upload) stops the chain and closes
     * the loading dialog, so the user can commit again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadResultEvent(UploadResultEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getUrl())) {
            urls += event.getUrl();
            if (uplodIndex < mImageList.size() - 1) {
                urls += ",";
            }
            Log.d("upload_feedback", "url " + event.getUrl() + " , index " + uplodIndex);
            if (uplodIndex < mImageList.size() - 1) {
                ++uplodIndex;
                upload(mImageList.get(uplodIndex));
            } else {
                loadingDialog.dismiss();
                Log.d("upload_feedback", "上传完成");
                String message = edtMessage.getText().toString();
                // Message and contact are read again at the end, so text edited during the uploads
                // is what gets sent.
                if (TextUtils.isEmpty(message)) {
                    MyToast.show(this, "请编辑意见与建议");
                    return;
                }
                String contact = edtContact.getText().toString();
                AppUtils.getInstance().feedback(FeedbackActivity.this, message, feedbackType, contact, urls);
            }
        } else {
            loadingDialog.dismiss();
            MyToast.show(this, "图片上传失败");
        }
    }

    @Override
    protected int getViewId() {
        // Layout inflated by the base class.
        return R.layout.activity_feedback;
    }
}
