/*
 * Lists the user's accounts in a pull-to-refresh list with slide-to-delete rows. Loads go through
 * the refresh layout: onResume and a successful delete call autoRefresh, whose onRefresh asks the
 * presenter for the list, and getListSuccess refills the shared list and stops the spinner. The
 * header's right area opens AddAccountActivity, and returning here resumes this screen, so a newly
 * added account appears after that refresh.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.widget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExtractAccountActivity extends BaseActivity implements ExtractContarct.View, OnRefreshListener {

    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.right_btn_ly)
    LinearLayout rightBtnLy;
    @BindView(R.id.account_recycle)
    SlideRecyclerView account_recycle;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;

    private ExtractContarct.Presenter mPresenter;
    private ExtractAccountAdapter accountAdapter;
    /**
     * One Intent is reused for every launch of AddAccountActivity.
     */
    private Intent intent = new Intent();
    /**
     * The same list instance is given to the adapter and refilled in place, so an adapter position
     * indexes it directly in the delete handler.
     */
    private List<ExtractAccountBean> extractAccountBeanList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_extract_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        headTitleTv.setText("银行卡");
        mPresenter = new ExtractPresenter(this);
        mPresenter.attachView(this);
        account_recycle.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new ExtractAccountAdapter(extractAccountBeanList);
        accountAdapter.bindToRecyclerView(account_recycle);
        account_recycle.setAdapter(accountAdapter);
        smartRefreshView.setOnRefreshListener(this);
        accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_account:
                        // Only the delete button inside a row is wired, through the adapter's
                        // addOnClickListener; the row's id goes to the presenter and deleteSuccess
                        // reloads the list.
                        mPresenter.deleteAccount(extractAccountBeanList.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @OnClick({R.id.head_back_ly, R.id.right_btn_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.right_btn_ly:
                intent.setClass(this, AddAccountActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from AddAccountActivity, by way of
        // onRefresh.
        smartRefreshView.autoRefresh();

    }

    @Override
    public void getListSuccess(List<ExtractAccountBean> extractAccountBeans) {
        // The spinner is stopped before the data changes; the same guarded call ends the refresh
        // in onEmpty and onError so it does not keep spinning when no list comes back.
        if (smartRefreshView != null)
            smartRefreshView.finishRefresh();
        extractAccountBeanList.clear();
        extractAccountBeanList.addAll(extractAccountBeans);
        // For an empty reply the adapter is given the no-data layout, which it shows while its
        // data is empty.
        if (extractAccountBeanList.size() == 0) {
            accountAdapter.setEmptyView(R.layout.layout_no_datas);
        }
        accountAdapter.setNewData(extractAccountBeanList);
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void deleteSuccess() {
        // Closes the open slide menu before reloading so no row stays swiped open over changed
        // data.
        account_recycle.closeMenu();
        smartRefreshView.autoRefresh();
    }

    @Override
    public void extractSuccess() {
        finish();
    }

    @Override
    public void getCodeSucess() {

    }

    @Override
    public void onEmpty() {
        if (smartRefreshView != null)
            smartRefreshView.finishRefresh();
    }

    @Override
    public void onError() {
        if (smartRefreshView != null)
            smartRefreshView.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Argument 0 is passed as the list type; results come back through getListSuccess, onEmpty
        // or onError, each of which stops the refresh.
        mPresenter.getAccountList(0);
    }
}
