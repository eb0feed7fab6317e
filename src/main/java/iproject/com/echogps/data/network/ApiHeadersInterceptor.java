/*
 * Adds JSON Accept and Content-Type headers to each outgoing request and then passes it on down
 * the chain.
 */
package iproject.com.echogps.data.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Header interceptor for the Dominos API: asks for JSON answers.
 */
public class ApiHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value of the same name already on the request instead of adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        return chain.proceed(request);
    }
}
