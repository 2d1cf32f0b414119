package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime (not served): the base of the binding classes that the
 * data binding compiler writes for each layout.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Sets the variable with the given BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Applies the variables set since the last call to the views. */
    public abstract void executePendingBindings();
}
