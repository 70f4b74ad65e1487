/*
 * Handles the log-in answer for Signup_Activity. On success it saves a logged-in flag and the
 * user, as Gson JSON, in private preferences, then opens FramesCategory and closes the sign-up
 * screen. On an HTTP error it shows the server's message.
 */
package allaren;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.Signup_Activity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a log-in: the user is stored in "mypref" and the categories open, or the
 * server's reason for refusing is shown.
 */
public class LoginCallback implements Callback<UserModel> {
    public Signup_Activity activity;

    public LoginCallback(Signup_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
        if (!response.isSuccessful()) {
            Toast.makeText(activity, reason(response), Toast.LENGTH_LONG).show();
            return;
        }
        // apply writes in the background, but the new values are visible at once to the next
        // screen reading the same preferences.
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true)
                .putString("user", new Gson().toJson(response.body()))
                .apply();
        activity.startActivity(new Intent(activity, FramesCategory.class));
        // Finishing removes the sign-up screen, so Back from the categories does not return to it.
        activity.finish();
    }

    @Override
    public void onFailure(Call<UserModel> call, Throwable t) {
        Toast.makeText(activity, "Could not reach the server", Toast.LENGTH_LONG).show();
    }

    /** The reason the server gives for a refusal: {"message": ...}. */
    static String reason(Response<?> response) {
        try {
            // Example: a 401 with body {"message":"Wrong password"} shows Wrong password; an empty
            // or non-JSON body falls through to the text with the code.
            return new JSONObject(response.errorBody().string()).getString("message");
        } catch (Exception e) {
            return "Refused by the server (" + response.code() + ")";
        }
    }
}
