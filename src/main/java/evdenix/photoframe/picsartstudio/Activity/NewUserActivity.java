/*
 * Registration form shown full screen with five text fields. Its button sends their current text
 * to the API's register call. The reply is handled later by RegisterCallback, which is given this
 * activity.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import allaren.ApiClient;
import allaren.ApiService;
import allaren.RegisterCallback;

import evdenix.photoframe.picsartstudio.R;

public class NewUserActivity extends Activity {

    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public EditText passwordInput;

    public Button registerButton;
    public ApiService apiService;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws when the window
        // is already set up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_new_user);
        context = this;
        apiService = ApiClient.getService();

        firstNameInput = findViewById(R.id.et_Firstname_signup);
        lastNameInput = findViewById(R.id.et_Lastname_signup);
        mobileInput = findViewById(R.id.et_mobile_signup);
        emailInput = findViewById(R.id.et_mail_signup);
        passwordInput = findViewById(R.id.et_password_Signup);
        registerButton = findViewById(R.id.btn_register_Signup);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, with no checks here, and each tap queues
                // another request.
                apiService.register("1", firstNameInput.getText().toString(), lastNameInput.getText().toString(),
                        mobileInput.getText().toString(), emailInput.getText().toString(), passwordInput.getText().toString())
                        .enqueue(new RegisterCallback(NewUserActivity.this));
            }
        });
    }
}
