/*
 * Holds the views of the add dialog, each found once by id under the inflated root: the radio
 * group of images, the save and cancel buttons and the name field. A field is null when the root
 * has no view with that id.
 */
package com.seltadex.georgeForSmartLife.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.seltadex.georgeForSmartLife.R;

/**
 * Binding of layout dialog_add, as the data binding compiler would generate it.
 */
public class DialogAddBinding extends ViewDataBinding {
    public final RadioGroup radiogroup;
    public final Button save;
    public final Button cancel;
    public final EditText editTextUsername;

    public DialogAddBinding(View root) {
        super(root);
        radiogroup = root.findViewById(R.id.radiogroup);
        save = root.findViewById(R.id.save);
        cancel = root.findViewById(R.id.cancel);
        editTextUsername = root.findViewById(R.id.editTextUsername);
    }
}
