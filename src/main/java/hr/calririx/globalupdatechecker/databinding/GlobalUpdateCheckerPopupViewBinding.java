/*
 * Binding for the update-checker popup layout, which has no bound variables. The constructor looks
 * up five views by id once and exposes them as final fields, while every binding hook does
 * nothing.
 */
package hr.calririx.globalupdatechecker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import hr.calririx.globalupdatechecker.R;

/**
 * Binding for layout global_update_checker_popup_view, as data binding generates it for a layout
 * with ids and no variables.
 */
public class GlobalUpdateCheckerPopupViewBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; these slot numbers must
     * match the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 0);
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.buttonUrl, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    public final TextView title;
    public final TextView description;
    public final Button button;
    public final Button buttonUrl;
    public final ImageView icon;

    public GlobalUpdateCheckerPopupViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 sizes the bindings array to the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GlobalUpdateCheckerPopupViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since the layout binds no variables.
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[0];
        this.description = (TextView) bindings[1];
        this.button = (Button) bindings[2];
        this.buttonUrl = (Button) bindings[3];
        this.icon = (ImageView) bindings[4];
        // Tags the root view with this binding, so the binding can later be found from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every setVariable call reports that the id was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
