/*
 * Scans the app's files directory and uploads each file whose name starts with com.jaldafen.bcn.
 * If the intent's northBrabantVersion extra is true, each file is posted as a multipart form
 * through a Retrofit LoggingApiService and deleted in the response callback. Otherwise it goes to
 * an S3Client whose delegate is this receiver, and getS3Response deletes the path it is given.
 * Uploads finish asynchronously, so onReceive returns before any file is deleted.
 */
package com.jaldafen.logic.bcn.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaldafen.logic.LoggingApiService;
import com.jaldafen.logic.bcn.utils.connectors.S3Client;
import com.jaldafen.logic.bcn.utils.connectors.S3Response;
import com.jaldafen.logic.bcn.utils.converters.FileConverter;
import com.jaldafen.ui.utils.AppUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import timber.log.Timber;

/**
 * Uploads every file in the app files directory whose name starts with com.jaldafen.bcn. A file is
 * deleted only after its upload succeeds.
 */
public class LoggingAlarmReceiver extends BroadcastReceiver implements S3Response {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("logging", "LoggingAlarmReceiver:onReceive");
        // getFilesDir is the app's internal files directory. Only its top level is listed, not its
        // subfolders.
        String externalDir = context.getFilesDir().getPath();
        File logFolder = new File(externalDir);
        // json is overwritten for each file. Only the S3Client branch passes it on.
        String json = "";

        List<File> fileList = new ArrayList<>();

        // Each file is handled on its own, so a failed upload leaves that file on disk while the
        // loop continues with the others.
        for (File file : logFolder.listFiles()) {
            if (file.getName().startsWith("com.jaldafen.bcn")) {
                Log.i("logging", "Detected logFile: " + file.getAbsolutePath() + ". Sending to server");

                fileList.add(file);

                // The whole file is read into a string before the branch is chosen, in both
                // branches.
                json = FileConverter.build().fileToString(file);
                Log.i("logging" , "New file name: " + file.getAbsolutePath());
                // The extra defaults to false, so an intent without it takes the S3Client branch.
                boolean isNorthBrabantVersion = intent.getBooleanExtra("northBrabantVersion",false);
                if (isNorthBrabantVersion) {
                    Log.i("logging","northBrabantVersion");
                    try {
                        // Only request lines are logged so the Authorization header stays out of the logs
                        OkHttpClient client = new OkHttpClient.Builder()
                                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                .build();

                        // A fresh OkHttp client and Retrofit instance are built for every matching
                        // file. The Moshi converter is lenient.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://s3.logging.example/")
                                .client(client)
                                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()).asLenient())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();

                        LoggingApiService apiService = retrofit.create(LoggingApiService.class);

                        Log.i("logging", "New file name: " + file.getAbsolutePath());
                        // The request body streams the file itself; its content is not taken from
                        // json.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The upload name appends the STATIONID system property, plus _baseline
                        // when AppUtils.isBaselineMode is true. For example, com.jaldafen.bcn.log
                        // with station 42 in normal mode becomes com.jaldafen.bcn.log.42. If the
                        // property is unset, the text null is appended.
                        String newFileName = file.getName() + "." + System.getProperty("STATIONID") + (AppUtils.isBaselineMode(context) ? "_baseline" : "");
                        // The multipart field is named data and carries newFileName as its
                        // filename.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("data", newFileName, requestFile);
                        // A second part carries the constant tag cmobilelogging, the same string
                        // the S3Client branch passes as its first argument.
                        RequestBody basicTag = RequestBody.create(MediaType.parse("multipart/form-data"), "cmobilelogging");
                        Log.i("logging", "Sending " + newFileName + " to Northwind's server");
                        // enqueue runs the request asynchronously, so the loop moves on to the
                        // next file without waiting for the response.
                        apiService.reportNewLog("Basic BASIC_AUTH_CREDENTIALS_PLACEHOLDER", basicTag, body).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    // Only a 2xx response deletes the local file. Any other status
                                    // keeps it on disk.
                                    if (response.isSuccessful()) {
                                        boolean result = file.delete();
                                        Timber.i("LogFile " + file.getName() + " deleted result: " + result);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Timber.e("Error reading log file " + file.getName() + " response from Northwind: " + e.getStackTrace());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // On a transport failure the file is kept on disk.
                                t.printStackTrace();
                                Timber.e("Error sending log file " + file.getName() + ": " + t.getStackTrace());

                            }
                        });
                    } catch (Exception e) {
                        // Catches exceptions thrown while building or enqueueing the request, so
                        // one file's setup error does not stop the loop.
                        Log.i("logging", e.getMessage() + " " + e.getStackTrace());
                    }
                } else {
                    Log.i("logging", "barcelonaVersion");
                    Log.i("logging", "s3Client");
                    // Uses the same naming as the other branch, but with no _baseline suffix.
                    // serverPath equals newFileName.
                    String newFileName = file.getName() + "." + System.getProperty("STATIONID");
                    String serverPath = newFileName;
                    S3Client s3Client = new S3Client();
                    // Sets the delegate to this receiver, which implements S3Response through
                    // getS3Response.
                    s3Client.delegate = this;
                    // Passes the tag cmobilelogging, serverPath, the file text and the absolute
                    // local path.
                    s3Client.execute("cmobilelogging", serverPath, json, file.getAbsolutePath());
                }
            }
        }
    }


    @Override
    public void getS3Response(String file) {
        // A null argument deletes nothing. Any other value is deleted as a local file path.
        if (file != null) {
            File file1 = new File(file);
            boolean isDel = file1.delete();
            Timber.i("LogFile " + file1.getName() + " deleted result: " + isDel);
        }
    }
}
