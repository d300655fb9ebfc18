/*
 * Lists the rows of one CollectionDao kind, chosen by the "startType" extra, in a three-column
 * grid without delete icons.
 */
package com.prilania.vtbwallpaperfour.ui.mime.exhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.CollectionDao;
import com.prilania.vtbwallpaperfour.ui.adapter.CollectionAdapter;

/** The downloads or the viewing records, as the extra "startType" says. */
public class ExhibitionCollectionActivity extends BaseActivity<Object> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("startType");
        // Only DOWNLOAD gets the download title; every other value, RECORDS included, gets the
        // records title.
        tvTitle.setText(CollectionDao.DOWNLOAD.equals(type) ? R.string.mine_download : R.string.mine_records);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The startType string is passed unchanged as the kind filter, so it must equal DOWNLOAD
        // or RECORDS exactly. The rows are read once, oldest first, and the null callback hides
        // each cell's delete icon.
        recycler.setAdapter(new CollectionAdapter(mContext, new CollectionDao(mContext).getInKind(type), R.layout.item_collection_two, null));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View view) {
    }
}
