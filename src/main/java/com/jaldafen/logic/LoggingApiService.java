package com.jaldafen.logic;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the log upload server.
 */
public interface LoggingApiService {

    /**
     * Uploads one log file as a multipart form: the part "tag" and the file part "data".
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> reportNewLog(@Header("Authorization") String authorization,
                                    @Part("tag") RequestBody tag,
                                    @Part MultipartBody.Part data);
}
