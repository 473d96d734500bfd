/*
 * Holds the views of the update dialog, each found by id under the root: the radio group, the
 * update and cancel buttons and the name field. The group and the name field share their ids with
 * the add dialog, so one helper in JobsTest fills either dialog.
 */
package com.seltadex.georgeForSmartLife.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.seltadex.georgeForSmartLife.R;

/**
 * Binding of layout dialog_update, as the data binding compiler would generate it.
 */
public class DialogUpdateBinding extends ViewDataBinding {
    public final RadioGroup radiogroup;
    public final Button update;
    public final Button cancel;
    public final EditText editTextUsername;

    public DialogUpdateBinding(View root) {
        super(root);
        radiogroup = root.findViewById(R.id.radiogroup);
        update = root.findViewById(R.id.update);
        cancel = root.findViewById(R.id.cancel);
        editTextUsername = root.findViewById(R.id.editTextUsername);
    }
}
