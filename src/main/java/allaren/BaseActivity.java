package allaren;

import android.app.Activity;

/**
 * Base of the screens that show ads.
 */
public class BaseActivity extends Activity {
}
