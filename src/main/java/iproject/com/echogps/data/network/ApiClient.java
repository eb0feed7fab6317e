/*
 * Builds and caches one Retrofit instance in a static field, with 30-second read and connect
 * timeouts, Stetho network inspection, Gson conversion and RxJava2 call adapters. The base URL
 * comes from the static BASE_URL, with either "/api/" or "/<segment>/rest/api/" added depending on
 * the flavor check in HelperUtils. getClient builds the client lazily on first use, while
 * setupRetrofitClient replaces both BASE_URL and the cached instance, so calls made after it go to
 * the new host.
 */
package iproject.com.echogps.data.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit = null;
    public static String BASE_URL = "https://www.tracking-service.example";

    private SharedPreferencesUtils sharedPreferencesUtils;
    private static ApiClient instance = null;

    public ApiClient(SharedPreferencesUtils sharedPreferencesUtils) {
        this.sharedPreferencesUtils = sharedPreferencesUtils;
    }

    /**
     * Creates the instance on the first call only; later calls return that same instance and
     * ignore the preferences passed in.
     */
    public static ApiClient getInstance(SharedPreferencesUtils sharedPreferencesUtils) {
        if (instance == null) {
            instance = new ApiClient(sharedPreferencesUtils);
        }
        return instance;
    }

    public Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS);

            // The header interceptor is added only in this flavor and only in this method;
            // setupRetrofitClient builds its client without it.
            if (HelperUtils.isDominosFlavor()) {
                httpClient.addInterceptor(new ApiHeadersInterceptor());
            }

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(HelperUtils.isDominosFlavor() ? BASE_URL + "/api/" : BASE_URL + "/" + getEcho() + "/rest/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * Re-write an instance of Retrofit with proper base url
     *
     * @param baseURL specify base url which is the companies web
     * @return Retrofit instance
     */
    public static Retrofit setupRetrofitClient(String baseURL) {
        // Overwrites the shared BASE_URL before building, so getEcho, getBaseUrl and any later
        // getClient call see the new value.
        ApiClient.BASE_URL = baseURL;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS);


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HelperUtils.isDominosFlavor() ? BASE_URL + "/api/" : BASE_URL + "/" + getEcho() + "/rest/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        retrofit = builder.build();
        return retrofit;
    }

    private static String getEcho() {
        List<String> local = new ArrayList<>();
        local.add("vendor.example");
        local.add("www.vendor.example");

        String path = "admin";
        if (local.contains(BASE_URL)) {
            path = "echo4";
        }
        return path;
    }

    public static String getBaseUrl() {
        return BASE_URL + "/" + getEcho();
    }


}
