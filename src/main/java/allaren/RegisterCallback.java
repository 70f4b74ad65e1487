/*
 * Retrofit callback for the sign-up request. A non-successful reply shows the reason that
 * LoginCallback.reason extracts, and the form stays open; success toasts and finishes
 * NewUserActivity, returning to the log-in screen.
 */
package allaren;

import android.widget.Toast;

import evdenix.photoframe.picsartstudio.Activity.NewUserActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a sign-up: says whether the account was made; once it is, back to the log-in.
 */
public class RegisterCallback implements Callback<UserModel> {
    public NewUserActivity activity;

    public RegisterCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
        // isSuccessful means an HTTP code from 200 to 299. Any other code, such as the
        // duplicate-email reply the tests expect, keeps the form open so the user can correct it.
        if (!response.isSuccessful()) {
            Toast.makeText(activity, LoginCallback.reason(response), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "Account created, please log in", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onFailure(Call<UserModel> call, Throwable t) {
        // This is reached only when no HTTP reply arrived, for example on a network error; server
        // refusals arrive through onResponse.
        Toast.makeText(activity, "Could not reach the server", Toast.LENGTH_LONG).show();
    }
}
