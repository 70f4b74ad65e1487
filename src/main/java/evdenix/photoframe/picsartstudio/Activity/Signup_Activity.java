/*
 * Login screen shown full screen. Its login button sends the typed email and password to the API's
 * login call, and the reply is handled later by LoginCallback. Its signup button opens
 * NewUserActivity. When the islogin preference in "mypref" is already true, onCreate goes straight
 * to FramesCategory and closes this screen.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import allaren.ApiClient;
import allaren.ApiService;
import allaren.LoginCallback;

import evdenix.photoframe.picsartstudio.R;

public class Signup_Activity extends Activity {

    public Button signupButton;
    public Button loginButton;
    public EditText emailInput;
    public EditText passwordInput;
    public ApiService apiService;
    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, as the window features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_signup_);
        context = this;
        apiService = ApiClient.getService();
        emailInput = findViewById(R.id.et_mail_login);
        passwordInput = findViewById(R.id.et_password_login);
        loginButton = findViewById(R.id.btn_login);
        signupButton = findViewById(R.id.btn_signup);

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewUserActivity.class);
                startActivity(intent);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap queues a new login request with the text exactly as typed, with no
                // local checks.
                apiService.login("5", emailInput.getText().toString(), passwordInput.getText().toString())
                        .enqueue(new LoginCallback(Signup_Activity.this));
            }
        });

        // The saved-login check runs last, after the views and listeners are already set up.
        SharedPreferences preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        boolean login = preferences.getBoolean("islogin", false);
        if (login) {
            startActivity(new Intent(context, FramesCategory.class));
            // finish removes the login screen, so pressing back from the categories does not
            // return to it.
            finish();
        }
    }
}
