/*
 * Shows one category of the stored wallpapers in a two-column grid. The "type" extra picks the
 * title and is the type value that WallpaperDao matches, and tapping a cell opens
 * WallpaperDetailsActivity with that wallpaper. The list is read once in initView from the local
 * database.
 */
package com.prilania.vtbwallpaperfour.ui.mime.classification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.WallpaperDao;
import com.prilania.vtbwallpaperfour.ui.adapter.MainWallpaperAdapter;
import com.prilania.vtbwallpaperfour.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.List;

/** The stored wallpapers of the category in the extra "type". */
public class ClassificationActivity extends BaseActivity<Object> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private List<WallpaperEntity> list;
    private MainWallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("type");
        // Only two type values have a title of their own; any other value, for example
        // new_wallpaper_data, falls to default and gets the class_new title.
        switch (type) {
            case "touxiang_wallpaper_data":
                tvTitle.setText(R.string.class_touxiang);
                break;
            case "biaoqing_bao_data":
                tvTitle.setText(R.string.class_biaoqing);
                break;
            default:
                tvTitle.setText(R.string.class_new);
                break;
        }
        // The query matches type exactly, so a type that no stored entry carries gives an empty
        // grid.
        list = new WallpaperDao(mContext).getWallpaperInType(type, false);
        adapter = new MainWallpaperAdapter(mContext, list, R.layout.item_main_wallpaper);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter shows, and that list is never changed
                // after initView.
                WallpaperDetailsActivity.start(mContext, list.get(position));
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
