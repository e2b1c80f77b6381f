/*
 * Notifies the implementer once the guide image download is complete.
 */
package com.leon.base.listener;

public interface OnDownLoadGuideImagesListener {
    void onDownloadGuideComplete();
}
