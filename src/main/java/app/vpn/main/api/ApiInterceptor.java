/*
 * Adds an Accept: application/json header to each request passing through the OkHttp chain, then
 * sends it on.
 */
package app.vpn.main.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks the more-apps API for JSON.
 */
public class ApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}
