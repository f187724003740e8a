package com.jaldafen.logic.bcn.utils.connectors;

import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Uploads one log text to the log upload server in the background, as an HTTP PUT of the object
 * bucket/key under the server's base URL. The base URL is the system property
 * "com.jaldafen.logUploadUrl", or https://s3.logging.example/ when it is unset.
 * <p>
 * Arguments of execute: bucket, key, text, local path of the file the text came from. When done,
 * the delegate gets that local path, or null when the upload failed.
 */
public class S3Client extends AsyncTask<String, Void, String> {

    public static final String BASE_URL_PROPERTY = "com.jaldafen.logUploadUrl";
    private static final String DEFAULT_BASE_URL = "https://s3.logging.example/";
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    public S3Response delegate;

    @Override
    protected String doInBackground(String... params) {
        String bucket = params[0];
        String key = params[1];
        String text = params[2];
        String localPath = params[3];

        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        String url = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + bucket + "/" + key;
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(TEXT, text))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                Timber.i("Uploaded %s to %s", localPath, url);
                return localPath;
            }
            Timber.e("Upload of %s to %s failed: HTTP %d", localPath, url, response.code());
        } catch (IOException e) {
            Timber.e(e, "Upload of %s to %s failed", localPath, url);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String localPath) {
        if (delegate != null) {
            delegate.getS3Response(localPath);
        }
    }
}
