/*
 * Generic RecyclerView adapter that owns a data list and a context, and leaves layout choice and
 * binding to subclasses through getLayoutViewId and convert. onCreateViewHolder inflates the
 * layout for a view type and then calls the viewCreated hook. onBindViewHolder attaches or clears
 * the item click, long-click and child-view click listeners, using the optional item-type filters,
 * and then calls convert. The listener wrappers read the callback fields only when a click
 * happens, and they report the holder's adapter position minus headerCount.
 */
package com.velrivik.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivik.base.BaseRvHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvHolder> {
    /**
     * Subtracted from the adapter position in all three click wrappers and set through
     * getHeaderCount(int). It defaults to 0, so positions pass through unchanged.
     */
    private int headerCount = 0;
    /**
     * Null or empty means every row gets the item click and long-click listeners.
     */
    private int[] itemTypesForItem;
    /**
     * Null or empty means every row gets the child-view listeners; set through setItemTypesInItem.
     */
    private int[] itemTypesForViewInItem;
    public Context context;
    public List<T> data;
    private OnItemClickCallback onRvItemClickListener;
    private OnItemLongClickCallback onRvItemLongClickListener;
    private OnViewInItemClickCallback onRvViewInItemClickListener;
    /**
     * Ids of child views looked up with getViewById on each bind.
     */
    private int[] viewIdsInItem;

    public abstract void convert(BaseRvHolder baseRvHolder, T t, int i);

    public abstract int getLayoutViewId(int i);

    public BaseRvAdapter(@NonNull Context context, @NonNull List<T> list) {
        this.data = list;
        this.context = context;
    }

    public interface OnViewInItemClickCallback {
        void onViewInItemClick(View view, int i);
    }

    public interface OnItemClickCallback {
        void onItemClick(View view, int i);
    }

    public interface OnItemLongClickCallback {
        void onItemLongClick(View view, int i);
    }

    public BaseRvAdapter(@NonNull Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setOnRvItemClickListener(OnItemClickCallback clickListener) {
        this.onRvItemClickListener = clickListener;
    }

    /**
     * Only rows whose getItemType value is in types get the listeners. With the default
     * getItemType, passing types 0 and 2 makes only rows 0 and 2 clickable.
     */
    public void setOnRvItemClickListener(OnItemClickCallback clickListener, int... types) {
        this.onRvItemClickListener = clickListener;
        this.itemTypesForItem = types;
    }

    public void setOnRvItemLongClickListener(OnItemLongClickCallback longClickListener) {
        this.onRvItemLongClickListener = longClickListener;
    }

    public void setOnRvViewInItemClickListener(OnViewInItemClickCallback viewInItemClickListener, int... viewInItemIds) {
        this.viewIdsInItem = viewInItemIds;
        this.onRvViewInItemClickListener = viewInItemClickListener;
    }

    public void setItemTypesInItem(int... types) {
        this.itemTypesForViewInItem = types;
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int i) {
        // Holders are recycled, so the else branch must clear the listeners. Without it, a holder
        // first bound to a matching row would stay clickable at a row that should not be.
        if (isNeedSetClickListener(i)) {
            holder.itemView.setOnClickListener(new ItemClickListener(holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(holder));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }
        // A child id that is missing from the layout is skipped because getViewById returns null
        // for it.
        if (this.viewIdsInItem != null && this.viewIdsInItem.length > 0 && isNeedSetViewInItemClickListener(i)) {
            int j = 0;
            while (true) {
                if (j >= this.viewIdsInItem.length) {
                    break;
                }
                View view = holder.getViewById(this.viewIdsInItem[j]);
                if (view != null) {
                    view.setOnClickListener(new ViewInItemClickListener(holder, this.viewIdsInItem[j]));
                }
                j++;
            }
        } else if (this.viewIdsInItem != null) {
            for (int k = 0; k < this.viewIdsInItem.length; k++) {
                View view = holder.getViewById(this.viewIdsInItem[k]);
                if (view != null) {
                    view.setOnClickListener(null);
                }
            }
        }
        // convert runs after the listeners are set, so a subclass can replace them for a
        // particular row.
        convert(holder, this.data.get(i), i);
    }

    /**
     * Hook called once for each newly created holder, before any bind, for setup that does not
     * depend on the row.
     */
    public void viewCreated(BaseRvHolder baseViewHolder, int viewType) {
    }

    /**
     * Returns true when no filter is set. Otherwise it does a linear search of the filter for this
     * row's item type.
     */
    private boolean isNeedSetClickListener(int position) {
        if (this.itemTypesForItem == null || this.itemTypesForItem.length == 0) {
            return true;
        }
        int itemType = getItemType(position);
        for (int i = 0; i < this.itemTypesForItem.length; i++) {
            if (itemType == this.itemTypesForItem[i]) {
                return true;
            }
        }
        return false;
    }

    private boolean isNeedSetViewInItemClickListener(int position) {
        if (this.itemTypesForViewInItem == null || this.itemTypesForViewInItem.length == 0) {
            return true;
        }
        int itemType = getItemType(position);
        for (int i = 0; i < this.itemTypesForViewInItem.length; i++) {
            if (itemType == this.itemTypesForViewInItem[i]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        if (this.data != null) {
            return this.data.size();
        }
        return 0;
    }

    /**
     * Returns the position itself, not getItemViewType, so the type filters compare against
     * positions unless a subclass overrides this.
     */
    public int getItemType(int position) {
        return position;
    }

    public void remove(T t) {
        // Removes the first element equal to t. If none is found the list is unchanged, but the
        // whole list is still redrawn.
        this.data.remove(t);
        notifyDataSetChanged();
    }

    public void getHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the parent's layout params apply, while
        // RecyclerView does the attaching itself.
        BaseRvHolder holder = new BaseRvHolder(LayoutInflater.from(this.context).inflate(getLayoutViewId(viewType), parent, false));
        viewCreated(holder, viewType);
        return holder;
    }

    public class ItemClickListener implements View.OnClickListener {
        public BaseRvHolder holder;

        public ItemClickListener(BaseRvHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (BaseRvAdapter.this.onRvItemClickListener != null) {
                // The position is read at click time, so it reflects moves since binding. For
                // example, adapter position 3 with headerCount 1 reports 2.
                BaseRvAdapter.this.onRvItemClickListener.onItemClick(view, this.holder.getAdapterPosition() - BaseRvAdapter.this.headerCount);
            }
        }
    }

    public class ItemLongClickListener implements View.OnLongClickListener {
        public BaseRvHolder holder;

        public ItemLongClickListener(BaseRvHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            if (BaseRvAdapter.this.onRvItemLongClickListener != null) {
                BaseRvAdapter.this.onRvItemLongClickListener.onItemLongClick(v, this.holder.getAdapterPosition() - BaseRvAdapter.this.headerCount);
            }
            // Returns true even when no callback is set, which consumes the long press so no
            // ordinary click follows it.
            return true;
        }
    }

    public class ViewInItemClickListener implements View.OnClickListener {
        public BaseRvHolder holder;

        public ViewInItemClickListener(BaseRvHolder holder, int viewId) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (BaseRvAdapter.this.onRvViewInItemClickListener != null) {
                BaseRvAdapter.this.onRvViewInItemClickListener.onViewInItemClick(v, this.holder.getAdapterPosition() - BaseRvAdapter.this.headerCount);
            }
        }
    }

    public T getItem(int pos) {
        // Indexes data directly and does not subtract headerCount.
        return this.data.get(pos);
    }

    public void updateList(List<T> items) {
        // Stores the caller's list itself, so later changes to items are seen by the adapter.
        this.data = items;
        notifyDataSetChanged();
    }
}
