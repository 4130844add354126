// Stand-in for the data-binding runtime's DataBinderMapper: the app's DataBinderMapperImpl implements it.
package android.databinding;

import android.view.View;

abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);
}
