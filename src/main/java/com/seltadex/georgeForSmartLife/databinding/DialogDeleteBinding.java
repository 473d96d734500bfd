/*
 * Holds the delete and cancel buttons of the delete dialog, found by id under the root view.
 * DataBindingUtil calls this constructor after it inflates the layout.
 */
package com.seltadex.georgeForSmartLife.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.seltadex.georgeForSmartLife.R;

/**
 * Binding of layout dialog_delete, as the data binding compiler would generate it.
 */
public class DialogDeleteBinding extends ViewDataBinding {
    public final Button delete;
    public final Button cancel;

    public DialogDeleteBinding(View root) {
        super(root);
        delete = root.findViewById(R.id.delete);
        cancel = root.findViewById(R.id.cancel);
    }
}
