/*
 * Maps layout resource ids and layout tags to generated binding classes for the data binding
 * runtime. A static table turns a layout resource id into a small local code, and getDataBinder
 * switches on that code. It then checks the root view's tag and builds the matching binding.
 * getLayoutId goes the other way, from tag string to layout resource id. collectDependencies hands
 * the runtime the base adapters mapper so that mapper's bindings are resolved as well.
 */
package com.velrivik.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrivik.base.databinding.DialogPasswordVerifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to local code. SparseIntArray.get returns 0 for a missing key, so codes
     * start at 1 and 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(1);

    public static class BrIds {
        /**
         * Binding variable ids to names; only id 0 ("_all") is registered.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIds {
        /**
         * Tag string to layout resource id, read by getLayoutId.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

        static {
            layoutIds.put("layout/dialog_password_verify_0", Integer.valueOf(R.layout.dialog_password_verify));
        }
    }

    static {
        layoutCodes.put(R.layout.dialog_password_verify, 1);
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layout id gives 0, and returning null lets the runtime try the mappers
        // from collectDependencies.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag2 = view.getTag();
        if (tag2 == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match the expected string exactly. A tag that is present but different
        // throws IllegalArgumentException instead of falling back to null.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/dialog_password_verify_0".equals(tag2)) {
                    return new DialogPasswordVerifyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_password_verify is invalid. Received: " + tag2);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layout is registered here, so this overload never builds a binding. It
        // returns null for a null or empty array, an unknown layout, or a first view that has a
        // tag. It throws only when a known layout's first view has no tag.
        if (views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or an unregistered tag both give 0 rather than throwing.
        if (tag == null || (tmpVal = LayoutIds.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
