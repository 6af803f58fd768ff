/*
 * Retrofit call that fetches an UpdateResponse from a full URL supplied on each call.
 */
package com.norvino.tv.api;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface UpdateService {
    @GET
    Call<UpdateResponse> checkUpdate(@Url String url);
}
