/*
 * Wraps a RecyclerView item view and caches its child views by id, so repeated lookups on a reused
 * item skip findViewById.
 */
package com.velrivik.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRvHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = null;

    public BaseRvHolder(@NonNull View rootView) {
        super(rootView);
        views = new SparseArray();
    }

    /*****
     * 通过id获取View，并缓存在SparseArray中，避免重复findViewById
     ***/
    @SuppressWarnings("unchecked")
    public <T> T getViewById(int viewId) {
        View view = views.get(viewId);
        // A missing id yields null, and a stored null looks the same as no entry, so that id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result, not here.
        return (T) view;
    }
}
