/*
 * Unit tests for the small helpers in allaren, each driven through its public entry point with
 * hand-built inputs. The inputs are a MatrixCursor, a RecyclerView whose scroller is captured, the
 * static pending-callback map, a view tree with transition names, built WindowInsets, a pre-draw
 * dispatch and PNG files. Most checks trace one call through to an exact value or an exact call
 * order.
 */
package evdenix.photoframe.picsartstudio;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import allaren.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void cursorAdapterShowsRows() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "n"});
        cursor.addRow(asList(1, "a"));
        cursor.addRow(asList(2, "b"));
        // The subclass supplies only bindView. getView(1) has to move the cursor to row 1 and
        // inflate simple_list_item_1, whose root is a TextView, for the cast and the text "b" to
        // hold.
        InflatingCursorAdapter adapter = new InflatingCursorAdapter(app, android.R.layout.simple_list_item_1, cursor, false) {
            @Override public void bindView(View view, Context context, Cursor c) {
                ((TextView) view).setText(c.getString(1));
            }
        };
        assertEquals(2, adapter.getCount());
        assertEquals("b", ((TextView) adapter.getView(1, null, null)).getText().toString());
    }

    @Test
    public void smoothScroll100MsPerInch() throws Exception {
        Object[] started = new Object[1];
        // startSmoothScroll is overridden to capture the scroller instead of running it, so no
        // laid-out RecyclerView or state is needed.
        new SmoothLinearLayoutManager(app, RecyclerView.VERTICAL, false) {
            @Override public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
                started[0] = scroller;
            }
        }.smoothScrollToPosition(new RecyclerView(app), null, 5);
        // calculateTimeForScrolling is not public, so it is reached through reflection on the
        // captured scroller.
        Method time = LinearSmoothScroller.class.getDeclaredMethod("calculateTimeForScrolling", int.class);
        // Robolectric's default density is 160 dpi. At 100 ms an inch that is 100 / 160 = 0.625 ms
        // a pixel, so 1000 pixels take 625 ms.
        time.setAccessible(true);
        // 100 ms an inch at 160 dpi
        assertEquals(625, time.invoke(started[0], 1000));
    }

    @Test
    public void dispatcherDeliversOnce() {
        ArrayList<RequestManager.Result> got = new ArrayList<>();
        // pending is static and shared across tests. Two callbacks are registered under "k", and
        // each one adds what it receives to got.
        RequestManager.pending.put("k", new ArrayList<>(asList(got::add, got::add)));
        RequestManager.Result result = new RequestManager.Result();
        // The first dispatch reaches both callbacks. If the second also found them, got would hold
        // four entries instead of two.
        new PendingCallbackDispatcher("k").onResult(result);
        new PendingCallbackDispatcher("k").onResult(result);
        assertEquals(asList(result, result), got);
    }

    @Test
    public void transitionTargets() {
        // root holds group ("g"), which holds shared ("s"), plus one unnamed view that no name
        // should match.
        FrameLayout root = new FrameLayout(app), group = new FrameLayout(app);
        View shared = new View(app);
        group.setTransitionName("g");
        shared.setTransitionName("s");
        group.addView(shared);
        root.addView(group);
        root.addView(new View(app));
        // calls records the order in which the runnable uses addTarget and replaceTargets.
        ArrayList<Object> calls = new ArrayList<>();
        FragmentTransitionImpl impl = new FragmentTransitionImpl() {
            @Override public void addTarget(Object t, View view) {
                calls.add(view);
            }
            @Override public void replaceTargets(Object t, ArrayList<View> old, ArrayList<View> now) {
                calls.addAll(old);
                calls.addAll(now);
            }
            // the runnable calls none of these
            @Override public boolean canHandle(Object t) { return true; }
            @Override public Object cloneTransition(Object t) { return t; }
            @Override public Object wrapTransitionInSet(Object t) { return t; }
            @Override public void setSharedElementTargets(Object t, View v, ArrayList<View> l) { }
            @Override public void setEpicenter(Object t, View v) { }
            @Override public void setEpicenter(Object t, Rect r) { }
            @Override public void addTargets(Object t, ArrayList<View> l) { }
            @Override public Object mergeTransitionsTogether(Object a, Object b, Object c) { return a; }
            @Override public Object mergeTransitionsInSequence(Object a, Object b, Object c) { return a; }
            @Override public void scheduleHideFragmentView(Object t, View v, ArrayList<View> l) { }
            @Override public void beginDelayedTransition(ViewGroup g, Object t) { }
            @Override public void scheduleRemoveTargets(Object a, Object b, ArrayList<View> c, Object d,
                    ArrayList<View> e, Object f, ArrayList<View> g) { }
            @Override public void swapSharedElementTargets(Object t, ArrayList<View> a, ArrayList<View> b) { }
            @Override public void removeTarget(Object t, View v) { }
        };
        ArrayList<View> targets = new ArrayList<>();
        ArrayList<Object> names = new ArrayList<>(asList("old"));
        new SharedElementTransitionRunnable(1, impl, root, new Fragment(),
                new ArrayList<>(asList("s", "g")), targets, names, 2).run();
        // Targets come out as group then shared, in tree order, even though the names were given
        // as "s" then "g".
        assertEquals(asList(group, shared), targets);
        // Expected: addTarget with root, then replaceTargets with the old contents ["old"] and the
        // new [root]. After this, names holds only root.
        assertEquals(asList(root, "old", root), calls);
        assertEquals(asList(root), names);
    }

    @Test
    public void insetsGoToOwner() {
        // animated starts true, so reading false afterwards proves that updateInsets(false) was
        // called.
        boolean[] animated = {true};
        ScrollableHost host = new ScrollableHost(new ScrollableHost.Owner() {
            @Override public void updateInsets(boolean animate) {
                animated[0] = animate;
            }
        });
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(
                new WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 48)).build());
        // The listener passes the same insets object on. The bottom value 48 from Insets.of(0, 24,
        // 0, 48) ends up in the owner's bottomInset.
        assertSame(insets, new WindowInsetsListener(host, new PaddingRef(0)).onApplyWindowInsets(new View(app), insets));
        assertEquals(48, host.owner.bottomInset);
        assertFalse(animated[0]);
    }

    @Test
    public void drawOnceRunsOnce() {
        View view = new View(app);
        int[] runs = {0};
        DrawOnceListener.attach(view, () -> runs[0]++);
        view.getViewTreeObserver().dispatchOnPreDraw();
        view.getViewTreeObserver().dispatchOnPreDraw();
        // The second pre-draw dispatch must not run the action again.
        assertEquals(1, runs[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapLoaderSubsamples() throws Exception {
        File file = new File(app.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Limits 500x400 against a 2000x1000 source give ratios of 4 for width and 2.5 for height.
        // The result, 500x250, keeps the 2:1 shape and fits both limits.
        Bitmap bitmap = BitmapLoader.loadScaledBitmap(app, Uri.fromFile(file), 500, 400);
        assertEquals(500, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
        // The same file is overwritten with text, and the loader has to return null rather than
        // throw.
        Files.write(file.toPath(), "no image".getBytes());
        assertNull(BitmapLoader.loadScaledBitmap(app, Uri.fromFile(file), 500, 400));
    }
}
