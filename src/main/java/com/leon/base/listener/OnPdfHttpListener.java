/*
 * Delivers a list of PDF models on success, or a message on error.
 */
package com.leon.base.listener;

import com.leon.base.model.PDF;

import java.util.List;

public interface OnPdfHttpListener {
    void onSuccess(List<PDF> pdfList);

    void onError(String message);
}
