/*
 * Declares one Retrofit GET to moreapps/list that passes the publisher as a query parameter.
 */
package app.vpn.main.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The more-apps API.
 */
public interface ApiService {
    @GET("moreapps/list")
    Call<AppListResponse> getMoreApps(@Query("publisher") String publisher);
}
