package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

/**
 * Helper that views implementing the {@link ExpandableWidget} interface can use to save and
 * restore their expanded state with {@link #onSaveState()} and {@link #onRestoreState(Bundle)}.
 */
public final class ExpandedStateHelper {

    private final View view;
    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    public ExpandedStateHelper(ExpandableWidget view) {
        // The view is kept as a View, so an ExpandableWidget that is not also a View throws
        // ClassCastException here.
        this.view = (View) view;
    }

    private void notifyParentLayout() {
        ViewParent parentLayout = view.getParent();
        // Only a CoordinatorLayout parent is told; any other parent, or a detached view whose
        // parent is null, gets no call.
        if (parentLayout instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parentLayout).dispatchDependentViewsChanged(view);
        }
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onRestoreState(Bundle state) {
        // Keys must match onSaveState; a bundle without them restores as collapsed with hint 0.
        expanded = state.getBoolean("expanded", false);
        expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
        // Tell the parent layout when the view comes back in the expanded state.
        if (expanded)
            notifyParentLayout();
    }

    /**
     * Builds a new Bundle on each call.
     */
    public Bundle onSaveState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return state;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
