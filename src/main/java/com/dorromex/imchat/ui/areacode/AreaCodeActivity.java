/*
 * Country code picker. processLogic creates an AreaCodePresenter, attaches this view and asks for
 * the list, and the presenter calls back showAreacodeList. A tapped row returns the pick to the
 * caller and closes the screen. onDestroy detaches the view so a late reply is dropped.
 */
package com.dorromex.imchat.ui.areacode;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

import java.util.List;

//选择国家和地区：点选一行，以 23 返回区号（不带“+”）和国家名
public class AreaCodeActivity extends BaseActivity implements AreaCodeContract.View {

    @BindView(R.id.area_code_recycle)
    RecyclerView areaCodeRecycle;
    private AreaCodeContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_area_code);
        ButterKnife.bind(this);
        setActivityTitle("选择国家和地区");
        areaCodeRecycle.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void processLogic() {
        // The presenter gets this activity as its Context so its request can show a progress
        // dialog.
        presenter = new AreaCodePresenter(this);
        presenter.attachView(this);
        presenter.getAreacodeList();
    }

    @Override
    public void showAreacodeList(final List<AreaCodeBean> areaCodeList) {
        AreaCodeAdapter adapter = new AreaCodeAdapter(areaCodeList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the same list the adapter was built from, so position maps straight to
                // the tapped row.
                AreaCodeBean areaCode = areaCodeList.get(position);
                Intent intent = new Intent();
                // The extra keys are spelled ARECODE and COUTRY_NAME; callers must read them with
                // exactly that spelling.
                intent.putExtra("ARECODE", areaCode.getCode());
                intent.putExtra("COUTRY_NAME", areaCode.getCountry_cn());
                setResult(23, intent);
                finish();
            }
        });
        areaCodeRecycle.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Clears the view before teardown; the presenter's callback checks for null and ignores
        // replies that arrive later.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }
}
