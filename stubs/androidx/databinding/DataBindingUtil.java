// Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil, which no registry here
// serves. Only what the app calls: inflate a layout and bind it to the class that the data binding
// compiler would have generated for it (layout dialog_add: <app package>.databinding.DialogAddBinding).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        StringBuilder name = new StringBuilder(inflater.getContext().getPackageName()).append(".databinding.");
        // Builds the binding class name from the layout's resource name, so dialog_add gives
        // DialogAddBinding, and loads it by reflection. The library looks the binding up in a
        // generated mapper instead.
        for (String part : inflater.getContext().getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (T) Class.forName(name.append("Binding").toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding for layout " + layoutId, e);
        }
    }
}
