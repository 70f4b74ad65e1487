/*
 * Robolectric tests of account flows against the server that TestSupport starts. One checks that a
 * wrong password is refused, then that a correct log-in stores the user in prefs and opens the
 * categories. The other signs up a fresh e-mail, then shows that the same e-mail is refused the
 * second time.
 */
package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import allaren.UserModel;
import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.NewUserActivity;
import evdenix.photoframe.picsartstudio.Activity.Signup_Activity;

/** Log-in and sign-up against the server stand-in and its data file. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test has a server to answer the network calls.
        TestSupport.startServer();
    }

    @Test
    public void logInRefusesWrongPasswordThenStoresUserAndOpensCategories() {
        Signup_Activity login = Robolectric.buildActivity(Signup_Activity.class).setup().get();
        login.emailInput.setText("anna@example.com");
        login.passwordInput.setText("wrong");
        login.loginButton.performClick();
        // The reply arrives asynchronously, so the test idles until the toast has been shown.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // A refused log-in must not start any activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        login.passwordInput.setText("secret1");
        login.loginButton.performClick();
        // Finishing signals that the successful reply was handled.
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(FramesCategory.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Mode 0 is MODE_PRIVATE, and "mypref" is the file UserModel is saved in.
        SharedPreferences prefs = login.getSharedPreferences("mypref", 0);
        assertTrue(prefs.getBoolean("islogin", false));
        assertEquals("Anna", new Gson().fromJson(prefs.getString("user", ""), UserModel.class).first_name);
    }

    @Test
    public void signUpCreatesAccountThenRefusesTheSameEmail() {
        Signup_Activity login = Robolectric.buildActivity(Signup_Activity.class).setup().get();
        login.signupButton.performClick();
        // nanoTime gives an e-mail not seen before, so the first sign-up succeeds even against a
        // data file kept from earlier runs.
        String email = "new" + System.nanoTime() + "@example.com";
        for (int i = 1; i <= 2; i++) {
            NewUserActivity form = Robolectric.buildActivity(NewUserActivity.class,
                    shadowOf(login).peekNextStartedActivity()).setup().get();
            form.firstNameInput.setText("Nils");
            form.lastNameInput.setText("Holm");
            form.mobileInput.setText("5550199");
            form.emailInput.setText(email);
            form.passwordInput.setText("pw");
            form.registerButton.performClick();
            // Copied into a final local so the lambda can read it; i changes between rounds.
            int toasts = i;
            TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals(i == 1 ? "Account created, please log in" : "This e-mail is already registered",
                    ShadowToast.getTextOfLatestToast());
            // Only the accepted sign-up closes the form; the refused one stays open.
            assertEquals(i == 1, form.isFinishing());
        }
    }
}
