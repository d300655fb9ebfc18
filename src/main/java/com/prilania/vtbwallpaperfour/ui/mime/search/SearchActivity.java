/*
 * Searches the stored wallpapers by name. A tap on the search button trims the keyword, refills
 * the one list the adapter shows and redraws the grid, and a tap on a result opens its details.
 * The list is final and shared with the adapter, so it is changed in place and never replaced.
 */
package com.prilania.vtbwallpaperfour.ui.mime.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.WallpaperDao;
import com.prilania.vtbwallpaperfour.ui.adapter.MainWallpaperAdapter;
import com.prilania.vtbwallpaperfour.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/** Lists the stored wallpapers whose name holds the keyword. */
public class SearchActivity extends BaseActivity<Object> {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private final List<WallpaperEntity> list = new ArrayList<>();
    private MainWallpaperAdapter adapter;
    private WallpaperDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        dao = new WallpaperDao(mContext);
        adapter = new MainWallpaperAdapter(mContext, list, R.layout.item_main_wallpaper);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        // The activity is the listener only for this button, so onClick never has to check which
        // view was tapped.
        btnSearch.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                WallpaperDetailsActivity.start(mContext, list.get(position));
            }
        });
    }

    @Override
    public void onClick(View view) {
        String keyword = etKeyword.getText().toString().trim();
        // Clearing first means a blank search also empties the grid of earlier results, not just
        // shows the prompt.
        list.clear();
        if (keyword.isEmpty()) {
            ToastUtils.showShort("请输入关键词");
        } else {
            // The keyword sits inside a LIKE pattern, so a % or _ that the user types acts as a
            // wildcard.
            list.addAll(dao.getWallpaperByName(keyword));
        }
        adapter.notifyDataSetChanged();
    }
}
