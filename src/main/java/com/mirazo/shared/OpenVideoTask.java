/*
 * Opens a video off the UI thread and hands it to the camera activity's MJPEG view. doInBackground
 * calls openVideo with the first argument as the source, and onPostExecute passes the result to
 * onVideoReady on the UI thread.
 */
package com.mirazo.shared;

import android.os.AsyncTask;

import com.mirazo.ffmpeg.Video;

class OpenVideoTask extends AsyncTask<String, Integer, Video> {

    final CameraViewActivity activity;

    OpenVideoTask(CameraViewActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    protected Video doInBackground(String... param) {
        return openVideo(param);
    }

    @Override
    protected void onPostExecute(Video result) {
        onVideoReady(result);
    }

    protected Video openVideo(String... param) {
        Video result = null;
        try {
            Video video = new Video();
            int status = video.init(param[0], true);
            // A positive init status counts as success. Zero or negative leaves the result null.
            if (status > 0) {
                result = video;
            }
        } catch (Exception x) {
            activity.showErrorSnackbar(x.getMessage());
            x.printStackTrace();
        }
        return result;
    }

    protected void onVideoReady(Video result) {
        // The spinner is hidden before the check, so it also goes away on failure.
        activity.hideSpinner();
        if (result != null) {
            activity.mjpegView.setVideo(result, activity);
        } else {
            activity.showErrorSnackbar("Could not open video!");
        }
    }
}
