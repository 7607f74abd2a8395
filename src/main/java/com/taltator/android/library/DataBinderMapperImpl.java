/*
 * Turns a layout resource id and its inflated root view into the matching generated binding
 * object. A static table maps each of the five known layout ids to a local case number.
 * getDataBinder looks that number up, checks that the view's tag is the expected "layout/<name>_0"
 * string, and constructs that layout's binding class. collectDependencies hands back the
 * baseAdapters mapper as the one dependency.
 */
package com.taltator.android.library;

import resources.LayoutIds;

import bindings.BannerItemBindingImpl;
import bindings.NoInternetBindingImpl;
import bindings.SpinnerItemBindingImpl;
import bindings.SpinnerItemsBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout ids and values are the local case numbers 1 to 5; SparseIntArray.get returns
     * 0 for an absent key, so 0 means the layout is not known here.
     */
    private static final SparseIntArray layoutTypes = new SparseIntArray(5);

    static {
        layoutTypes.put(LayoutIds.banner_item, 1);
        layoutTypes.put(LayoutIds.load_state_item, 2);
        layoutTypes.put(LayoutIds.no_internet, 3);
        layoutTypes.put(LayoutIds.spinner_item, 4);
        layoutTypes.put(LayoutIds.spinner_items, 5);
    }

    @Override
    public int getLayoutId(String tag) {
        // As in the app's mapper: callers pass the layout id, none looks a layout up by tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // As in the app's mapper: no BR ids are generated in this build.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependency mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, LayoutIds.no_internet maps to 3, so the view must carry the tag
        // "layout/no_internet_0" or an IllegalArgumentException is thrown.
        int localizedLayoutId = layoutTypes.get(layoutId);
        // Layouts missing from the table skip the tag checks entirely and fall through to null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout without a tag fails before any case runs, so the binding constructors
            // never see an untagged view.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each case accepts only the exact "_0" tag string for its layout; any other
                    // tag, even one naming a different known layout, throws instead of returning
                    // null.
                    if ("layout/banner_item_0".equals(tag)) {
                        return new BannerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/load_state_item_0".equals(tag)) {
                        return new bindings.LoadStateItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for load_state_item is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/no_internet_0".equals(tag)) {
                        return new NoInternetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for no_internet is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/spinner_item_0".equals(tag)) {
                        return new SpinnerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/spinner_items_0".equals(tag)) {
                        return new SpinnerItemsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for spinner_items is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in the table, since every case 1 to 5 either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted, so views[0] below
        // always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutTypes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for known layouts.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload yields null for known and
        // unknown layouts alike.
        return null;
    }
}
