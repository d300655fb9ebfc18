/*
 * Shows one wallpaper category in a two-column staggered grid with a banner ad, and opens the
 * details screen for a tapped item. The list starts empty and is filled later through setList,
 * which MainActivity calls once its data is stored. The adapter holds the same list object, so
 * setList refills it in place rather than replacing it. Taps on some positions go through a reward
 * video ad before the details screen opens.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.viterbi.basecore.ad.AdShowUtils;
import com.prilania.commonlibrary.base.BaseFragment;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.widget.view.ItemDecorationPading;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.ui.adapter.MainWallpaperAdapter;
import com.prilania.vtbwallpaperfour.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class AokizyFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MainWallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;
    @BindView(R.id.container)
    FrameLayout container;

    public static AokizyFragment newInstance() {
        return new AokizyFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_aokizy;
    }

    @Override
    public void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items keep the columns first assigned to them. The scroll
        // listener below clears those assignments on each scroll so the columns are laid out
        // again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new ItemDecorationPading(10));
        listAda = new ArrayList<>();
        adapter = new MainWallpaperAdapter(mContext, listAda, R.layout.item_main_wallpaper);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) recycler.getLayoutManager()).invalidateSpanAssignments();
                }
            }
        });
        recycler.setAdapter(adapter);
        // The string tag names this banner placement for AdShowUtils, and the ad is placed into
        // container.
        AdShowUtils.getInstance().loadBannerAd(getActivity(), "AokizyFragment", container);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every fourth item shows a reward video before opening the details
                if (position % 4 == 0) {
                    AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        // Details open when the ad is closed or fails to load; the other callbacks
                        // do nothing.
                        @Override
                        public void onAdClose() {

                            startDetails(listAda.get(position));
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onAdLoadError() {
                            startDetails(listAda.get(position));

                        }
                    });
                } else {
                    startDetails(listAda.get(position));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void startDetails(WallpaperEntity entity) {
        Bundle bundle = new Bundle();
        // The entity goes to the details screen as a Serializable under the key wallpaperDetails,
        // which that screen has to read with the same key.
        bundle.putSerializable("wallpaperDetails", entity);
        skipAct(WallpaperDetailsActivity.class, bundle);
    }

    /**
     * A null list leaves the grid unchanged. A call made before initView has created listAda and
     * adapter does nothing, since both checks fail.
     */
    public void setList(List<WallpaperEntity> list) {
        if (list != null ) {
            if  ( listAda != null) {
                listAda.clear();
                listAda.addAll(list);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
