/*
 * Declares the two calls the app makes: a GET of templates filtered by a category query, and a
 * form-encoded POST that counts one view by template id. The view call's answer is typed Void
 * because no body is read from it.
 */
package com.belnovio.vigostatusvideos.webservice;

import com.belnovio.vigostatusvideos.ModelClass.Freetime_ModelVideoListData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * Templates and categories. category is a sort ("random", "popular", "newest", "oldest") or a
     * category's name.
     */
    @GET("templates")
    Call<Freetime_ModelVideoListData> getVideoList(@Query("category") String category);

    /**
     * Counts one view of a template.
     */
    @FormUrlEncoded
    @POST("view")
    Call<Void> viewVideo(@Field("template_id") String templateId);
}
