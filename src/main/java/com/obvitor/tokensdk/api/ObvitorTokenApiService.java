/*
 * Declares two Retrofit form-encoded POSTs to the same relative path, token/v1/, with the same
 * eight fields. They differ only in response type: one is converted to TokenResponse and the other
 * to a String, both by whatever converters the Retrofit instance was built with.
 */
package com.obvitor.tokensdk.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ObvitorTokenApiService {

    @POST("token/v1/")
    @FormUrlEncoded
    Call<TokenResponse> requestToken(@Field("app_key") String app_key,
                                     @Field("app_name") String app_name,
                                     @Field("app_version") String app_version,
                                     @Field("country_code") String country_code,
                                     @Field("public_key") String public_key,
                                     @Field("timestamp") String timestamp,
                                     @Field("vehicle_type") String vehicle_type,
                                     @Field("signature") String signature);

    @POST("token/v1/")
    @FormUrlEncoded
    Call<String> requestObvitorToken(@Field("app_key") String app_key,
                                    @Field("app_name") String app_name,
                                    @Field("app_version") String app_version,
                                    @Field("country_code") String country_code,
                                    @Field("public_key") String public_key,
                                    @Field("timestamp") String timestamp,
                                    @Field("vehicle_type") String vehicle_type,
                                    @Field("signature") String signature);
}
