package com.bratevex.xkkspy.utils;

import com.bratevex.xkkspy.App;

import java.io.File;

public class FileUtil {

    /**
     * A file of the given name in the app's external files folder; neither the file nor the folder
     * is created here.
     */
    public static File createFile(String name) {
        // With no external storage the folder is null, and the name is used as a relative path.
        return new File(App.app.getExternalFilesDir(null), name);
    }
}
