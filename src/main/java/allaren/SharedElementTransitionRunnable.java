/*
 * Runs deferred transition setup for an entering fragment view. With transitionData present,
 * inFragmentView becomes one of its targets and the views that TransitionHelper collects are
 * appended to the shared targetViews list. With a target-name list present, its entries are
 * swapped in transitionInfo for inFragmentView, and the list is then reset to hold only that view.
 */
package allaren;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public final class SharedElementTransitionRunnable implements Runnable {
    public final Object transitionData;
    public final FragmentTransitionImpl transitionImpl;
    public final View inFragmentView;
    public final Fragment inFragment;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList targetViews;
    public final ArrayList sharedElementTargetNames;
    public final Object transitionInfo;

    public SharedElementTransitionRunnable(Object transitionData, FragmentTransitionImpl transitionImpl, View inFragmentView, Fragment inFragment, ArrayList sharedElementSourceNames, ArrayList targetViews, ArrayList sharedElementTargetNames, Object transitionInfo) {
        this.transitionData = transitionData;
        this.transitionImpl = transitionImpl;
        this.inFragmentView = inFragmentView;
        this.inFragment = inFragment;
        this.sharedElementSourceNames = sharedElementSourceNames;
        this.targetViews = targetViews;
        this.sharedElementTargetNames = sharedElementTargetNames;
        this.transitionInfo = transitionInfo;
    }

    @Override
    public void run() {
        if (transitionData != null) {
            transitionImpl.addTarget(transitionData, inFragmentView);
            // targetViews is the caller's list and is added to, not replaced, so views it already
            // held stay in it.
            targetViews.addAll(TransitionHelper.collectTargetViews(transitionImpl, transitionData, inFragment, sharedElementSourceNames, inFragmentView));
        }
        // Each null check gates its own step, so either block can run without the other.
        if (sharedElementTargetNames != null) {
            if (transitionInfo != null) {
                ArrayList<View> tempViews = new ArrayList<>();
                tempViews.add(inFragmentView);
                // The list is passed while it still holds its old entries; clearing it first would
                // hand replaceTargets nothing to replace.
                transitionImpl.replaceTargets(transitionInfo, sharedElementTargetNames, tempViews);
            }
            sharedElementTargetNames.clear();
            sharedElementTargetNames.add(inFragmentView);
        }
    }
}
