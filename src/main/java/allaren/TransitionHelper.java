/*
 * Finds a fragment's shared-element targets. A recursive depth-first walk from the root collects
 * every view whose transition name is in the given list.
 */
package allaren;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public final class TransitionHelper {
    /**
     * Returns root and the views below it, in tree order, whose transition names are in names.
     * root is the fragment's view.
     */
    public static ArrayList<View> collectTargetViews(FragmentTransitionImpl impl, Object transition, Fragment fragment,
            ArrayList names, View root) {
        ArrayList<View> views = new ArrayList<>();
        // The result depends only on root and names; impl, transition and fragment are not read.
        collect(root, names, views);
        return views;
    }

    private static void collect(View view, ArrayList names, ArrayList<View> views) {
        // A parent is tested before its children, giving pre-order. A view with no transition name
        // matches only if names holds null.
        if (names.contains(view.getTransitionName())) {
            views.add(view);
        }
        // Only ViewGroups have children to descend into; leaf views end the recursion.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), names, views);
            }
        }
    }
}
