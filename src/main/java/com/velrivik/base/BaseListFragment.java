/*
 * Gives a fragment the same paged list setup as the list activity, with the update logic handed to
 * separate classes. onCreate creates the ViewModel from the subclass's first type argument and
 * attaches loading and toast observers. onViewCreated runs initData, looks up the list views,
 * installs the adapter from getListAdapter and attaches list-data and failure observers plus a
 * refresh/load-more listener. Each of these observers and the listener is constructed with this
 * fragment.
 */
package com.velrivik.base;

import listcallbacks.ListDataObserver;
import listcallbacks.ListLoadingListener;
import listcallbacks.LoadDefeatObserver;
import listcallbacks.LoadingShowObserver;
import listcallbacks.ToastShowObserver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.base.utils.PermissionManager;
import com.velrivik.base.view.xrecycler.XRecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * viewModel is resolved from the first type argument of the direct superclass, so a concrete
 * fragment must extend this class directly with explicit types.
 */
public abstract class BaseListFragment<VM extends BaseListViewModel, D> extends Fragment implements PermissionManager.PermissionCallback, View.OnClickListener {
    /**
     * Set in onAttach only when the host is a BaseActivity and cleared in onDetach; onViewCreated
     * reads statusBarHeight from it, so the host must be a BaseActivity.
     */
    public BaseActivity activity;
    public VM viewModel;
    public View rootView;
    public XRecyclerView xrvListContentContainer;
    public BaseRvAdapter listAdapter;
    public List<D> listData = new ArrayList<>();
    /**
     * Read in onViewCreated just after getListAdapter, so a replacement must be assigned there or
     * earlier.
     */
    public RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    public int pageIndex = 1;
    public PermissionManager permissionsManager;
    public FrameLayout flEmptyLayout;
    public FrameLayout flNoNetworkLayout;
    public View vBottomDivider;

    /**
     * Applied once in onViewCreated, so a change after that has no effect on the current view.
     */
    public boolean canRefresh = true;

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = ((BaseActivity) context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type superClass = getClass().getGenericSuperclass();
        // viewModel is created only when the direct superclass is parameterized;
        // ViewModelProviders.of(this) scopes it to this fragment, not to the host activity.
        if (!(superClass instanceof Class)) {
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass(); //参数化类型
            Class modelClass = (Class) parameterizedType.getActualTypeArguments()[0]; //VM的真实类型
            viewModel = (VM) ViewModelProviders.of(this).get(modelClass);
            // These two observers follow the fragment lifecycle and are added once per fragment,
            // while the list observers in onViewCreated follow the view lifecycle.
            viewModel.getLoadingShow().observe(this, new LoadingShowObserver(this));
            viewModel.getToastShow().observe(this, new ToastShowObserver(this));

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container, so the root keeps its layout parameters.
        View view = inflater.inflate(R.layout.layout_common_fragment_list, container, false);
        // An inflated view with no parent is its own root, so this returns the inflated view.
        rootView = view.getRootView();
        return rootView;
    }

    public abstract BaseRvAdapter getListAdapter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        permissionsManager = new PermissionManager(this);
        int statusBarHeight = activity.statusBarHeight;
        // Runs before the view fields are filled from this layout, but after viewModel exists.
        initData();
        xrvListContentContainer = (XRecyclerView) rootView.findViewById(R.id.xrv_list_content_container);
        flEmptyLayout = (FrameLayout) rootView.findViewById(R.id.fl_empty_layout);
        flNoNetworkLayout = (FrameLayout) rootView.findViewById(R.id.fl_no_network_layout);
        FrameLayout flContentHeader = (FrameLayout) rootView.findViewById(R.id.fl_content_header);
        FrameLayout flContentFooter = (FrameLayout) rootView.findViewById(R.id.fl_content_footer);
        RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
        TextView tvLeft = rootView.findViewById(R.id.tv_left);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        ImageView ivTitleIcon = rootView.findViewById(R.id.iv_title_icon);
        TextView tvRight1 = rootView.findViewById(R.id.tv_right1);
        TextView tvRight2 = rootView.findViewById(R.id.tv_right2);
        vBottomDivider = rootView.findViewById(R.id.v_bottom_divider);
        // Called after the view lookups, so the adapter can use them; a null adapter leaves the
        // list unconfigured.
        listAdapter = getListAdapter();
        if (listAdapter != null) {
            xrvListContentContainer.setLayoutManager(layoutManager);
            xrvListContentContainer.setAdapter(listAdapter);
            xrvListContentContainer.setEmptyView(flEmptyLayout);
            // Unlike the activity, the fragment also registers a no-network view with the list.
            xrvListContentContainer.setNoNetworkView(flNoNetworkLayout);
            xrvListContentContainer.setPullRefreshEnabled(canRefresh);
            xrvListContentContainer.setLoadingMoreEnabled(false);
        }
        //获取监听
        viewModel.getListData().observe(getViewLifecycleOwner(), new ListDataObserver(this));
        viewModel.getLoadDefeat().observe(getViewLifecycleOwner(), new LoadDefeatObserver(this));

        //刷新可以不用自己手动调
        xrvListContentContainer.setLoadingListener(new ListLoadingListener(this));
        if (listAdapter != null) {
            // Passes the list view's header count as it is at this point to the adapter.
            listAdapter.getHeaderCount(xrvListContentContainer.getHeaderCount());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {

    }

    @Override
    public void onPermissionsFailure(int requestCode) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public abstract void initData();

    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsManager == null) {
            return;
        }
        // With no child fragments, the result is forwarded once. Otherwise it is forwarded once
        // when a non-null child is present.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            permissionsManager.onRequestPermissionsResult(requestCode, grantResults);
            return;
        }
        // If every child entry is null, nothing is forwarded.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                permissionsManager.onRequestPermissionsResult(requestCode, grantResults);
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both visibility callbacks only log, under the tag "visible" with the subclass's simple
        // name.
        Log.i("visible", getClass().getSimpleName() + "--setUserVisibleHint:" + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("visible", getClass().getSimpleName() + "--onHiddenChanged:" + hidden);
    }
}
