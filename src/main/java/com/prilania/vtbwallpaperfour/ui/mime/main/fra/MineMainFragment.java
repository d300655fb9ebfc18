/*
 * Builds the profile tab: a row of menu entries that open the feedback, about, privacy, agreement
 * and collection screens, plus a three-column grid of saved collections with a count label.
 * onResume reloads the whole collection list and the count from CollectionDao each time the
 * fragment resumes, so changes made on other screens show up on return. Deleting from the grid
 * goes through a confirm dialog and removes the entry through WallpaperDao. It then drops the
 * entry from the in-memory list and rereads the count.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.viterbi.basecore.ad.AdShowUtils;
import com.prilania.commonlibrary.base.BaseFragment;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.baseUi.AboutActivity;
import com.prilania.commonlibrary.baseUi.FeedbackActivity;
import com.prilania.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.commonlibrary.baseUi.baseAdapter.BaseAdapterOnClick;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.commonlibrary.widget.dialog.ConfirmDialog;
import com.prilania.commonlibrary.widget.dialog.DialogUtil;
import com.prilania.commonlibrary.widget.view.ItemDecorationPading;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.CollectionEntity;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.CollectionDao;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.WallpaperDao;
import com.prilania.vtbwallpaperfour.ui.adapter.CollectionAdapter;
import com.prilania.vtbwallpaperfour.ui.mime.exhibition.ExhibitionCollectionActivity;

import java.util.ArrayList;
import java.util.List;

public class MineMainFragment extends BaseFragment implements BaseAdapterOnClick {
    @BindView(R.id.ll_mine_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_mine_download)
    LinearLayout llDown;
    @BindView(R.id.ll_mine_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_mine_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.ll_mine_records)
    LinearLayout llRecords;
    @BindView(R.id.ll_mine_tiaokuan)
    LinearLayout llTiaokuan;
    @BindView(R.id.recyclerView)
    RecyclerView recycler;
    @BindView(R.id.tv_c_count)
    TextView tvCount;
    @BindView(R.id.container)
    FrameLayout container;

    private CollectionDao dao;
    private WallpaperDao wallpaperDao;
    private List<CollectionEntity> listAda;
    private CollectionAdapter adapter;


    public static MineMainFragment newInstance() {
        return new MineMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_mine;
    }

    @Override
    public void initView() {
        // Two DAOs are used: CollectionDao to read the collections and their count, WallpaperDao
        // to delete one.
        dao = new CollectionDao(mContext);
        wallpaperDao = new WallpaperDao(mContext);
        listAda = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ItemDecorationPading(6));
        // Passing this as the BaseAdapterOnClick lets clicks on views inside an item, such as its
        // delete button, reach baseOnClick with the item position.
        adapter = new CollectionAdapter(mContext, listAda, R.layout.item_collection_two, this);
        recycler.setAdapter(adapter);
        AdShowUtils.getInstance().loadBannerAd(getActivity(), "MineMainFragment", container);
    }

    @Override
    public void bindEvent() {
        llMessage.setOnClickListener(this);
        llDown.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llTiaokuan.setOnClickListener(this);
        llRecords.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_message:

                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_download:

                // Download and records both open ExhibitionCollectionActivity and differ only in
                // the startType string that start passes.
                start("download");
                break;

            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);

                break;
            case R.id.ll_mine_yinsi:
                //隐私
                Intent privacyIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The type extra is the enum constant's name: it selects privacy here and
                // agreement in the next case. The other two extras are passed unchanged in both
                // cases.
                privacyIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                privacyIntent.putExtra("replayCompanyName", "Example Software Co., Ltd.");
                privacyIntent.putExtra("replayAppName", "aokizy\u5934\u50cf\u58c1\u7eb8");
                startActivity(privacyIntent);
                break;
            case R.id.ll_mine_tiaokuan:
                Intent agreementIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                agreementIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                agreementIntent.putExtra("replayCompanyName", "Example Software Co., Ltd.");
                agreementIntent.putExtra("replayAppName", "aokizy\u5934\u50cf\u58c1\u7eb8");
                startActivity(agreementIntent);
                break;
            case R.id.ll_mine_records:
                start("records");
                break;

            default:
                break;
        }
    }

    private void start(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("startType", type);
        skipAct(ExhibitionCollectionActivity.class, bundle);
    }

    @Override
    public void baseOnClick(View view, int position, Object o) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Nothing changes until the user confirms; cancel leaves the list as it is.
                DialogUtil.showConfirmRreceiptDialog(mContext, "是否确定删除？", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // The entry's vtbTime, as a string, and its name are handed to
                        // WallpaperDao for the delete. Only after that is the list entry removed;
                        // for example, deleting position 2 of 5 leaves 4 items, with the former
                        // position 3 now at 2.
                        wallpaperDao.deleteAllCollection(String.valueOf(listAda.get(position).getVtbTime()),listAda.get(position).getName());
                        ToastUtils.showShort("删除成功");
                        listAda.remove(position);
                        adapter.notifyDataSetChanged();
                        // The count is read back from CollectionDao rather than decremented
                        // locally, so the label shows what the database holds after the delete.
                        tvCount.setText(dao.getCollectionAllCount() + "条收藏");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Count and list are both reloaded in full. The list is cleared and refilled in place
        // because the adapter holds this same list object.
        tvCount.setText(dao.getCollectionAllCount() + "条收藏");
        listAda.clear();
        listAda.addAll(dao.getCollectionAll());
        adapter.notifyDataSetChanged();
    }
}
