/*
 * Holds the state a list screen observes: the current page of items in listData, a failure flag in
 * loadDefeat, the page size (10 by default) and the total item count. loadListData does nothing
 * here; screens call it with a 1-based page number.
 */
package com.velrivik.base;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class BaseListViewModel<D> extends BaseViewModel {
    public MutableLiveData<List<D>> listData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadDefeat = new MutableLiveData<>();
    private int pageSize = 10;
    private int total;

    public MutableLiveData<List<D>> getListData() {
        return listData;
    }

    public MutableLiveData<Boolean> getLoadDefeat() {
        return loadDefeat;
    }


    public void loadListData(int pageIndex) {

    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * List observers read the total when a page is delivered, so set it before posting listData.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
