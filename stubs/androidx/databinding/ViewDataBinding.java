// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding, which no registry here
// serves. Only what the app calls: the root view of a binding.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * Takes only the root, unlike the library's constructor, which also takes a binding component
     * and a field count.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
