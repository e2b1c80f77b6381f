package com.leon.base.model;

/**
 * Data of UploadResult: where the uploaded file can be fetched.
 */
public class UploadData {

    /**
     * Null when the reply's data has no url field.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
