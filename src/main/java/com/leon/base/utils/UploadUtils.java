/*
 * Sends the file at the given path to the backend's file/upload endpoint through xUtils and
 * reports the outcome only as an UploadResultEvent on EventBus. Subscribers receive the stored
 * file's url on success and null otherwise.
 */
package com.leon.base.utils;

import android.util.Log;

import com.leon.base.event.UploadResultEvent;
import com.leon.base.result.UploadResult;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Uploads one file (multipart, part "file") and posts where the server keeps it, or no address
 * when the upload failed.
 */
public class UploadUtils {

    private static final String TAG = "upload_utils";
    private static UploadUtils instance;

    public static synchronized UploadUtils getInstance() {
        if (instance == null) instance = new UploadUtils();
        return instance;
    }

    public void upload(String path) {
        RequestParams params = new RequestParams(Const.BASE_URL + HttpUtils.API + "file/upload");
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path));
        // The request runs asynchronously, so upload returns at once, and the result comes only
        // through these callbacks.
        x.http().post(params, new HttpUtils.Reply() {
            @Override
            public void onSuccess(String result) {
                UploadResult r = GsonUtil.stringToObject(result, UploadResult.class);
                // A reply counts as success only when it parses, its code is 0 and it carries
                // data; any other body is logged in full and reported as a null url.
                if (r != null && r.getCode() == 0 && r.getData() != null) {
                    EventBus.getDefault().post(new UploadResultEvent(r.getData().getUrl()));
                } else {
                    Log.e(TAG, "upload " + result);
                    EventBus.getDefault().post(new UploadResultEvent(null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, ex.toString());
                EventBus.getDefault().post(new UploadResultEvent(null));
            }
        });
    }
}
