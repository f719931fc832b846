/*
 * Builds a paged list screen: onCreate inflates a shared layout with a title bar and a status-bar
 * placeholder, puts a pull-to-refresh XRecyclerView with empty, header and footer containers in
 * its center, then wires it to a ViewModel taken from the subclass's first type argument.
 * Subclasses supply the adapter in getListAdapter, which runs before the ViewModel exists, and
 * their own setup in initData, which runs after it. Paging state is shared between the view
 * callbacks and the ViewModel observers. Refresh and load-more set pageIndex and call
 * vm.loadListData, the listData observer replaces or appends listData and decides whether more
 * pages remain, and the loadDefeat observer rolls pageIndex back. The activity also registers
 * itself in ActivityStack, sizes the status-bar placeholder, hides the keyboard for password
 * fields, and treats a fast rightward fling as Back.
 */
package com.velrivik.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.base.utils.DialogManager;
import com.velrivik.base.utils.PermissionManager;
import com.velrivik.base.utils.TextHelper;
import com.velrivik.base.utils.ToastUtils;
import com.velrivik.base.utils.StatusBarHelper;
import com.velrivik.base.view.xrecycler.XRecyclerView;
import com.velrivik.tsmart.utils.AppLanguageUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import stack.ActivityStack;

/**
 * VM is resolved at runtime from the first type argument of the direct superclass, so a concrete
 * screen must extend this class directly with explicit types; D is the element type of listData.
 */
public abstract class BaseListActivity<VM extends BaseListViewModel, D> extends AppCompatActivity implements View.OnClickListener, PermissionManager.PermissionCallback {
    public VM vm;
    public FrameLayout layoutCenter;
    public RelativeLayout rlTitleBar;
    public TextView tvLeft, tvTitle, tvRight1, tvRight2;
    public ImageView iv_title_icon;
    private View viewTop;
    public XRecyclerView xrvListContentContainer;
    /**
     * Holds whatever getListAdapter returned; when that is null the recycler view gets no layout
     * manager, adapter, empty view or refresh settings, and the list observer skips notifying.
     */
    public BaseRvAdapter listAdapter;
    public FrameLayout flEmptyLayout;
    public FrameLayout flContentHeader;
    public FrameLayout flContentFooter;
    public View vBottomDivider, emptyView;
    private View layoutBase;
    /**
     * Pending callbacks and messages on this handler are all removed in onDestroy.
     */
    public Handler mHandler = new Handler();
    /**
     * Never reassigned: page 1 results replace its contents and later pages are appended, so any
     * reference to this list stays current.
     */
    public List<D> listData = new ArrayList<>();
    private boolean isExit;
    /**
     * Read once in setCenterView, right after getListAdapter, so setLayoutManager only takes
     * effect when called from getListAdapter or earlier.
     */
    private RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    /**
     * 1-based number of the last requested page; onRefresh resets it to 1, onLoadMore increments
     * it, and a reported failure decrements it when above 1.
     */
    public int pageIndex = 1;
    public PermissionManager permissionsManager;
    /**
     * Applied only in setCenterView, so setCanRefresh must be called from getListAdapter or
     * xrvListOtherSet to have any effect.
     */
    private boolean canRefresh = true;
    /**
     * Read on every list update, so setCanLoadMore takes effect from the next page delivered.
     */
    private boolean canLoadMore = true;
    public TextView textAddShare;
    /**
     * Pixel height found in setStatuesBar; stays 0 if that lookup throws.
     */
    private int statusBarHeight;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so it precedes every view inflated in this method.
        AppLanguageUtils.changeAppLanguage(this);
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(ActivityStack.getInstance());
        // Added here and removed at the end of onDestroy, so each instance stays in the shared
        // list from creation until it is destroyed.
        ActivityStack.activities.add(this);
        setContentView(R.layout.activity_base);
        permissionsManager = new PermissionManager(this);
        // Order matters: initUi calls getListAdapter before initVM creates vm, so the adapter must
        // not use vm; initData runs once vm exists but before initListener attaches the list
        // observers and the refresh/load-more listener.
        initUi();
        iniAdapter();
        initVM();
        setStatuesBar();
        StatusBarHelper.setStatusBarDark(this, true);
        initData();
        initListener();
        initFlingBack();
    }


    private void iniAdapter() {
    }

    /**
     * Hook called from setCenterView only when an adapter exists, after the adapter and empty view
     * are set but before pull-refresh is set to canRefresh and load-more is turned off, so changes
     * to those two settings made here are overwritten.
     */
    public void xrvListOtherSet() {
    }

    /**
     * Called once from setCenterView during onCreate, before vm exists; returning null leaves the
     * list unconfigured.
     */
    public abstract BaseRvAdapter getListAdapter();

    /**
     * Called after vm is created and before the list observers are attached.
     */
    public abstract void initData();


    @Override
    public void onPermissionsSuccess(int requestCode) {
    }

    @Override
    public void onPermissionsFailure(int requestCode) {
    }


    @Override
    public void setTitle(int titleId) {
        // Writes to the toolbar TextView instead of the window title; tvTitle is only set once
        // initUi has run inside onCreate.
        tvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * 设置控制栏的显示
     *
     * @param bShow
     */
    public void setToolbarShow(boolean bShow) {
        // GONE rather than INVISIBLE, so a hidden title bar also gives up its space.
        if (bShow) {
            rlTitleBar.setVisibility(View.VISIBLE);
        } else {
            rlTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * toolBar 左按钮监听
     */
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the left toolbar view is handled; clicks from any other view are ignored unless a
        // subclass overrides this.
        if (v == tvLeft) {
            onBackPressed();
        }
    }

    public boolean isExit() {
        // Becomes true once onDestroy has run, so callbacks can check whether the activity is
        // gone.
        return isExit;
    }

    /**
     * 初始化UI
     */
    public void initUi() {
        // Fills the title-bar fields from activity_base and then builds the list area; all of
        // these stay null until this runs inside onCreate.
        layoutCenter = (FrameLayout) findViewById(R.id.layout_center);
        rlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right1);
        tvRight2 = (TextView) findViewById(R.id.tv_right2);
        viewTop = findViewById(R.id.view_top);
        layoutBase = findViewById(R.id.layout_base);
        setCenterView();
    }

    private void setCenterView() {
        // Inflated with no parent, so the layout's own root params are dropped and replaced by the
        // MATCH_PARENT params passed to addView.
        View centerView = getLayoutInflater().inflate(R.layout.common_list_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutCenter.addView(centerView, layoutParams);
        xrvListContentContainer = centerView.findViewById(R.id.xrv_list_content_container);
        flEmptyLayout = centerView.findViewById(R.id.fl_empty_layout);
        flContentHeader = centerView.findViewById(R.id.fl_content_header);
        flContentFooter = centerView.findViewById(R.id.fl_content_footer);
        iv_title_icon = centerView.findViewById(R.id.iv_title_icon);
        vBottomDivider = centerView.findViewById(R.id.v_bottom_divider);
        textAddShare = centerView.findViewById(R.id.text_add_share);
        listAdapter = getListAdapter();
        if (listAdapter != null) {
            xrvListContentContainer.setLayoutManager(layoutManager);
            xrvListContentContainer.setAdapter(listAdapter);
            xrvListContentContainer.setEmptyView(flEmptyLayout);
            xrvListOtherSet();
            xrvListContentContainer.setPullRefreshEnabled(canRefresh);
            // Load-more starts disabled and is turned on only by the list observer, once a
            // reported total exceeds the page size.
            xrvListContentContainer.setLoadingMoreEnabled(false);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private void initVM() {
        Type superClass = getClass().getGenericSuperclass();
        // vm is created only when the direct superclass is parameterized, that is when the
        // subclass extends BaseListActivity with type arguments; otherwise vm stays null.
        if (!(superClass instanceof Class)) {
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass(); //参数化类型
            // Index 0 is VM: a screen declared as extends BaseListActivity<FooViewModel, Foo> gets
            // FooViewModel here.
            Class modelClass = (Class) parameterizedType.getActualTypeArguments()[0]; //VM的真实类型
            // ViewModelProviders returns the instance already held in this activity's
            // ViewModelStore when one exists, so a recreated activity gets the same vm.
            vm = (VM) ViewModelProviders.of(this).get(modelClass);
            vm.getLoadingShow().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    // A null or false value dismisses the dialog; only true shows it.
                    Boolean isShow = (Boolean) o;
                    if (isShow != null && isShow) {
                        showLoading();
                    } else {
                        dismissLoading();
                    }
                }
            });
            // Bound to this activity's lifecycle, so it is removed when the activity is
            // destroyed.
            vm.getToastShow().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    // The value is cast straight to String, and a null message is passed on to
                    // playToast as is.
                    String msg = (String) o;
                    playToast(msg);
                }
            });

        }
    }


    /**
     * Needs vm, so it runs after initVM; it attaches the paging observers and the view's refresh
     * and load-more listener.
     */
    public void initListener() {
        vm.getListData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                List<D> ljData = (List<D>) o;

                // total is read when the page arrives, so the ViewModel must set it before posting
                // listData. Example: with pageSize 10, a total of 25 enables load-more when
                // canLoadMore is true, and a total of 8 disables it.
                int total = vm.getTotal();
                if (total <= vm.getPageSize()) {
                    xrvListContentContainer.setLoadingMoreEnabled(false);
                } else {
                    xrvListContentContainer.setLoadingMoreEnabled(canLoadMore);
                }

                // Page 1, including the reset done by onRefresh, replaces the list; later pages
                // append. A null page counts as empty.
                if (pageIndex <= 1) {
                    listData.clear();
                }
                if (ljData == null)
                    ljData = new ArrayList<D>();
                listData.addAll(ljData);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                xrvListContentContainer.finishLoading();

                // Example: with total 25 and 10 per page, pages 1 and 2 leave 10 and 20 items, and
                // page 3 reaches 25 and marks no more. A total of 0 marks no more at once, even
                // with an empty list.
                if (listData.size() >= total) {
                    xrvListContentContainer.setNoMore(true);
                }
            }
        });

        vm.getLoadDefeat().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (o instanceof Boolean) {
                    if ((Boolean) o) {
                        // Undoes the increment done by onLoadMore, so the next load-more asks for
                        // the same page again: a failure on page 3 sets pageIndex to 2, and the
                        // next onLoadMore requests 3. False or non-Boolean values are ignored.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        xrvListContentContainer.finishLoading();
                    }
                }
            }
        });

        //刷新可以不用自己手动调
        xrvListContentContainer.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next list update clear listData before adding.
                pageIndex = 1;
                vm.loadListData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the loadDefeat observer undoes it on failure.
                pageIndex++;
                vm.loadListData(pageIndex);
            }
        });

        if (listAdapter != null) {
            // Passes the list view's header count as it is at this point; headers added to the
            // view later are not reflected in this call.
            listAdapter.getHeaderCount(xrvListContentContainer.getHeaderCount());
        }
    }

    public void onRightClick(View view) {
    }


    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void refreshList() {
        // Posted to the list view, so the check and the call run later on the UI thread, after
        // work already queued there; onRefresh is called only when both conditions tested on the
        // view hold.
        xrvListContentContainer.post(new Runnable() {
            @Override
            public void run() {

                XRecyclerView xrvListContentContainer = BaseListActivity.this.xrvListContentContainer;
                if (xrvListContentContainer.k && xrvListContentContainer.h != null) {
                    xrvListContentContainer.h.onRefresh();
                }
            }
        });
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void addEmptyView(int layoutId) {
        // Inflated with no parent, so the layout's root params are replaced by the MATCH_PARENT
        // params in addEmptyView(View).
        View view = getLayoutInflater().inflate(layoutId, null);
        addEmptyView(view);
    }

    public void addEmptyView(View view) {
        // Replaces any earlier empty view and shows the container at once; setCenterView
        // registered this container as the list's empty view only when an adapter was supplied.
        flEmptyLayout.removeAllViews();
        emptyView = view;
        flEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        flEmptyLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setCenterBg(int Resids) {
        layoutCenter.setBackgroundResource(Resids);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleBg(int Resids) {
        rlTitleBar.setBackgroundResource(Resids);
    }

    public void setStatusBarBg(int Resids) {
        viewTop.setBackgroundResource(Resids);
    }

    public void setBaseBg(int Resids) {
        layoutBase.setBackgroundResource(Resids);
    }

    public void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);

    }

    public void setRight1TextColor(int color) {
        tvRight1.setTextColor(color);

    }

    public void setRight2TextColor(int color) {
        tvRight2.setTextColor(color);

    }

    public void setRight1Image(int resId) {
        TextHelper.setDrawables(this, tvRight1, 0, 0, resId, 0);
    }

    public void setRight1Image(String right_msg, int resId) {
        setRight1Image(resId);
        setRight1Text(right_msg);
    }

    public void setRight1Text(String text) {
        tvRight1.setText(text);
    }

    public void setRight2Image(int resId) {
        TextHelper.setDrawables(this, tvRight2, 0, 0, resId, 0);
    }

    public void setRight2Image(String right_msg, int resId) {
        setRight2Image(resId);
        setRight2Text(right_msg);
    }

    public void setRight2Text(String text) {
        tvRight2.setText(text);
        // Unlike setRight1Text, this also makes the second right view visible.
        tvRight2.setVisibility(View.VISIBLE);
    }

    public void hintViewTop() {//隐藏状态栏
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        // setStatuesBar runs after initUi and resets this height when its lookup succeeds, so a
        // call from getListAdapter or xrvListOtherSet is overwritten, while a call from initData
        // or later sticks.
        layoutParams.height = 0;
        viewTop.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isExit = true;
        try {
            // Hides the keyboard of whatever view still has focus; any exception is only printed,
            // so the rest of teardown still runs.
            if (getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null token removes every pending callback and message on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        Objects.requireNonNull(ActivityStack.getInstance());
        ActivityStack.activities.remove(this);
    }

    public void playToast(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    public void playToast(int msgId) {
        ToastUtils.showToast(getApplicationContext(), getString(msgId));
    }

    public void showLoadingCancelable() {
        DialogManager.showLoadingDialog(this, "", true);
    }

    public void showLoading() {
        DialogManager.showLoading(this, "");
    }

    public void dismissLoading() {
        DialogManager.dismissLoadingDialog();
    }

    public void setLeftImage(int resId) {
        TextHelper.setDrawables(this, tvLeft, resId, 0, 0, 0);
    }

    public void setLeftImage(String left_msg, int resId) {
        setLeftText(left_msg);
        setLeftImage(resId);
    }

    public void showAddShare(String str) {
        textAddShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requestCode and grantResults reach the PermissionManager; the permission names are
        // not passed on.
        if (permissionsManager != null) {
            permissionsManager.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden if the focused EditText's input type has the
        // TYPE_TEXT_VARIATION_PASSWORD variation.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                EditText editText = ((EditText) v);
                if ((editText.getInputType() & InputType.TYPE_MASK_VARIATION) == (InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        // Only ACTION_DOWN goes through Activity.dispatchTouchEvent; other actions go straight to
        // the window, and anything the window does not consume falls to onTouchEvent, where the
        // fling detector sees it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return this.onTouchEvent(ev);
    }

    /**
     * 沉浸式状态栏，动态设置占位块高度
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatuesBar() {
        setStatusBarBg(R.color.transparency);
        try {
            // Reads the platform's internal status_bar_height resource id by reflection, then
            // turns it into pixels for this device with getDimensionPixelSize.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField("status_bar_height").get(object).toString();
            int temp = Integer.parseInt(height);
            int statuesBarHeight = getResources().getDimensionPixelSize(temp);
            //动态设置占位块高度
            ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
            // Sizes the placeholder to the status bar, so content starts below it once the status
            // bar is made translucent.
            layoutParams.height = statuesBarHeight;
            statusBarHeight = statuesBarHeight;
            viewTop.setLayoutParams(layoutParams);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Exception e) {
            // If the lookup throws, only the translucent flag is set: the placeholder keeps its
            // layout height and statusBarHeight stays 0.
            Window window = this.getWindow();
            WindowManager.LayoutParams l = window.getAttributes();
            l.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | l.flags);
            window.setAttributes(l);
        }
    }

    public void addContentHeader(View view) {
        flContentHeader.removeAllViews();
        // Replaces any earlier header; it fills the width and is as tall as its content.
        flContentHeader.addView(view, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        flContentHeader.setVisibility(View.VISIBLE);
    }

    public void addContentFooter(View view) {
        flContentFooter.removeAllViews();
        // Same as the header: replaces any earlier footer, full width and content height.
        flContentFooter.addView(view, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        flContentFooter.setVisibility(View.VISIBLE);
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Checked on every touch that reaches onTouchEvent, so a change takes effect immediately.
     */
    private boolean enableFlingBack = true;

    public boolean isEnableFlingBack() {
        return enableFlingBack;
    }

    public void setEnableFlingBack(boolean enable) {
        enableFlingBack = enable;
    }

    private GestureDetector mGestureDetector;

    private void initFlingBack() {
        // Created last in onCreate; onTouchEvent uses it whenever enableFlingBack is true.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The absolute horizontal speed must be at least 100, and horizontal travel must
                // exceed 150 px. For example, 200 px to the right triggers back, and 200 px to the
                // left is consumed with no action. A slower fling, or one with a missing event, is
                // also consumed.
                if (e1 != null && e2 != null && !(Math.abs(velocityX) < 100)) {
                    if ((e2.getRawX() - e1.getRawX()) > 150) { // 往右滑

                        onBackPressed(); // 调用手机的返回键
                        return true;
                    } else if ((e1.getRawX() - e2.getRawX()) > 150) { // 左滑无返回事件
                        return true;
                    }
                } else {
                    return true;
                }
                // Reached by a fast fling whose horizontal travel is 150 px or less in either
                // direction; the default listener returns false, leaving the event unconsumed.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableFlingBack) {
            // When enabled, the detector's result replaces Activity.onTouchEvent, so super never
            // sees the event.
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
