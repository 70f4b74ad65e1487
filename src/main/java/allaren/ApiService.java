/*
 * Retrofit interface for the server's endpoints, relative to the base url set in ApiClient.
 * Register and log-in are form posts that return a UserModel. Categories and frames come back as
 * raw maps, which callers wrap in JSONObject, and favourites are fetched per user.
 */
package allaren;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server. Categories and frames come as JSON objects, which the screens keep as
 * org.json objects.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("register")
    Call<UserModel> register(@Field("type") String type, @Field("first_name") String firstName,
                             @Field("last_name") String lastName, @Field("mobile") String mobile,
                             @Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("login")
    Call<UserModel> login(@Field("type") String type, @Field("email") String email,
                          @Field("password") String password);

    /**
     * The token is sent as a request header named token, not as a query parameter.
     */
    @GET("categories")
    Call<List<Map<String, Object>>> getCategories(@Header("token") String token);

    @GET("frames")
    Call<List<Map<String, Object>>> getAllFrames();

    /**
     * Same path as getAllFrames, with the category_id query narrowing the list; Retrofit leaves a
     * null query value out of the url.
     */
    @GET("frames")
    Call<List<Map<String, Object>>> getFramesByCategory(@Query("category_id") String categoryId);

    /** A null user asks for every favourite. */
    @GET("favourites")
    Call<FavouritesResponse> getFavourites(@Query("user_id") String userId);
}
