/*
 * Retrofit description of the app server's GET endpoints: each method returns an RxJava 2 Single
 * whose JSON body Gson turns into the named bean. INSTANCE is the one shared proxy, and callers
 * pass each Single through RxUtils so the request runs off the main thread.
 */
package com.valnedor.zjwt.http;

import com.valnedor.zjwt.bean.AutoBeans;
import com.valnedor.zjwt.bean.HomeCardBean;
import com.valnedor.zjwt.bean.PlaceBean;
import com.valnedor.zjwt.bean.SpotBean;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface HttpUtil {

    /** Port 80: Home drops ports from banner URLs. */
    String BASE_URL = "http://localhost/";

    /**
     * Built once, on first use of the interface; Retrofit rejects a base URL that does not end in
     * a slash.
     */
    HttpUtil INSTANCE = new Retrofit.Builder().baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(HttpUtil.class);

    static HttpUtil getInstance() {
        return INSTANCE;
    }

    @GET("getImgs")
    Single<AutoBeans> getImgs(@Query("id") int id);

    @GET("homeCards")
    Single<HomeCardBean> homeCards(@Query("id") int id, @Query("page") int page);

    /** type: a place id. */
    @GET("getSpots")
    Single<SpotBean> getSpots(@Query("type") int type);

    @GET("getPlaces")
    Single<List<PlaceBean>> getPlaces();
}
