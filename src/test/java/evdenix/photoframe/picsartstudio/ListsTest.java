/*
 * Checks the three list screens against data from the local server. Categories and frames load
 * when their activities are built, and taps start the next screen with the row's JSON or frame URL
 * as an extra. Favourites depend on the user id stored in "mypref" and on the server's favourites
 * list, which one test replaces by PUT and then restores. Each test waits with idleUntil for the
 * asynchronous loads before it asserts.
 */
package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import evdenix.photoframe.picsartstudio.Activity.Edit_activity;
import evdenix.photoframe.picsartstudio.Activity.Favourite_Activity;
import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/** Categories, frames and favourites from the server stand-in (ads off, the served default). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Write-storage permission is granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void categoriesShownAndTapOpensTheirFrames() throws Exception {
        FramesCategory screen = Robolectric.buildActivity(FramesCategory.class).setup().get();
        // Three category rows have to be attached before the progress bar is checked.
        TestSupport.idleUntil(() -> screen.recyclerView.getChildCount() == 3);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        View love = screen.recyclerView.getChildAt(1);
        assertEquals("Love", ((TextView) love.findViewById(R.id.tv_category_name)).getText().toString());
        love.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Frames_Activity.class.getName(), next.getComponent().getClassName());
        // The tapped row, child 1, has to pass a category JSON whose id is "2".
        assertEquals("2", new JSONObject(next.getStringExtra("category")).getString("id"));
    }

    @Test
    public void framesShownAndTapOpensEditorWithTheFrame() {
        // The category arrives as a JSON string with an id and a name. The name is shown as the
        // screen's title.
        Intent intent = new Intent().putExtra("category", "{\"id\":\"3\",\"category_name\":\"Nature\"}");
        Frames_Activity screen = Robolectric.buildActivity(Frames_Activity.class, intent).setup().get();
        assertEquals("Nature", screen.categoryNameText.getText().toString());
        // the progress bar goes once a frame image has shown
        TestSupport.idleUntil(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
        // Tapping child 1 has to open the editor with that frame's image URL, 32.png on the local
        // server.
        screen.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Edit_activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/images/frame/32.png", next.getStringExtra("url"));
    }

    @Test
    public void favouritesShownElseNoFavouritesText() throws Exception {
        // The user is stored before the screen is built, because it reads the id when it loads.
        logIn("1");
        Favourite_Activity screen = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        // Both rows have to be attached, and child 1 has to hold a loaded image, before the empty
        // text is checked.
        TestSupport.idleUntil(() -> screen.recyclerView.getChildCount() == 2
                && ((ImageView) screen.recyclerView.getChildAt(1)).getDrawable() != null);
        assertEquals(View.GONE, screen.noFavouritesText.getVisibility());
        logIn("2"); // has none
        Favourite_Activity other = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        // favourites stops being null once the load is done. Only then can the visibility of the
        // empty text be trusted.
        TestSupport.idleUntil(() -> other.favourites != null);
        assertEquals(View.VISIBLE, other.noFavouritesText.getVisibility());

        // The served list is saved first and put back in finally, so other tests still see the
        // original favourites even if an assertion fails.
        String kept = favourites("GET", null);
        favourites("PUT", "{\"favourites\":[]}");
        try {
            Favourite_Activity none = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
            TestSupport.idleUntil(() -> none.favourites != null);
            assertEquals(View.VISIBLE, none.noFavouritesText.getVisibility());
            assertEquals(0, none.recyclerView.getAdapter().getItemCount());
        } finally {
            favourites("PUT", kept);
        }
    }

    private static void logIn(String id) {
        // commit writes at once, so the activity built next reads the new user.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit()
                .putString("user", "{\"id\":\"" + id + "\"}").commit();
    }

    /** The server's favourites, read or replaced. */
    private static String favourites(String method, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/favourites").openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // The whole response body is returned. After a GET it is the exact JSON that a later PUT
        // puts back.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
