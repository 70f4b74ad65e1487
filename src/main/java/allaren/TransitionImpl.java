package allaren;

import android.view.View;

import java.util.ArrayList;

// The transition framework in use; the caller hands in an implementation.
public interface TransitionImpl {
    void addTarget(Object transition, View view);

    // Swaps oldTargets for newTargets among the transition's targets.
    void replaceTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);
}
