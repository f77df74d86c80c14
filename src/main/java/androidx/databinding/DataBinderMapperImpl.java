/*
 * Maps a layout id to its generated binding for the data-binding library. Only
 * global_update_checker_popup_view is known; any other id, any view array, any tag and any BR id
 * resolve to null or 0.
 */
package androidx.databinding;

import android.view.View;
import hr.calririx.globalupdatechecker.R;
import hr.calririx.globalupdatechecker.databinding.GlobalUpdateCheckerPopupViewBinding;

/**
 * The mapper DataBindingUtil loads by this name: builds the binding of each data-bound layout.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.global_update_checker_popup_view ? new GlobalUpdateCheckerPopupViewBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is never a valid resource id, so every tag reads as unknown.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
