// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.api;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiWrapper {
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /** Fetches url when subscribed and gives its JSON parsed into lists, maps and values. */
    public Observable<Object> getWallpaper(String url) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                return gson.fromJson(response.body().string(), Object.class);
            }
        });
    }
}
