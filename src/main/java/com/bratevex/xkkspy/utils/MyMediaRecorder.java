package com.bratevex.xkkspy.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an AMR file so that the loudest amplitude since the last call can be
 * read.
 */
public class MyMediaRecorder {

    private File myRecAudioFile;
    private MediaRecorder mMediaRecorder;

    /**
     * Must be set before startRecorder, which reads its path.
     */
    public void setMyRecAudioFile(File myRecAudioFile) {
        this.myRecAudioFile = myRecAudioFile;
    }

    /**
     * False when the recorder cannot be prepared; a busy or forbidden microphone throws from
     * start().
     */
    public boolean startRecorder() {
        // The calls follow the order MediaRecorder requires: source, format, encoder, file, then
        // prepare and start.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed prepare no recorder is held, so getMaxAmplitude returns 0 and delete
            // skips the stop.
            mMediaRecorder.release();
            mMediaRecorder = null;
            return false;
        }
        mMediaRecorder.start();
        return true;
    }

    /**
     * The loudest amplitude since the previous call, 0 when not recording.
     */
    public float getMaxAmplitude() {
        if (mMediaRecorder == null) {
            return 0;
        }
        try {
            // The first call after start returns 0, and each call resets the maximum.
            return mMediaRecorder.getMaxAmplitude();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Stops and releases the recorder, then deletes the recording.
     */
    public void delete() {
        if (mMediaRecorder != null) {
            try {
                // stop throws when no valid audio was recorded yet; the release below must run
                // anyway.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (myRecAudioFile != null && myRecAudioFile.exists()) {
            myRecAudioFile.delete();
        }
    }
}
