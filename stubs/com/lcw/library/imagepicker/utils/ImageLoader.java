// Stand-in for lcw ImagePicker's image loader hook (com.lcw.library.imagepicker.utils.ImageLoader);
// see ImagePicker.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
