package com.leon.base.event;

/**
 * Result of UploadUtils.upload: the address of the uploaded file, null when the upload failed.
 */
public class UploadResultEvent {

    private final String url;

    /**
     * A null url means the upload failed; subscribers must check before use.
     */
    public UploadResultEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
