/*
 * Shows a two-column staggered grid of wallpapers, a search entry, three category entries and a
 * banner ad, and loads an interstitial ad. The grid's adapter is built around listAda, the same
 * list instance that setList later clears and refills, so a notifyDataSetChanged call is enough to
 * redraw the grid. Taps on the grid and on two of the category entries go through a reward video
 * ad first. Both the ad's load-error callback and its close callback continue to the same screen,
 * so the user gets there whether or not the ad plays. bindEvent uses adapter, so it relies on
 * initView having run before it.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.prilania.vtbwallpaperfour.ui.mime.classification.ClassificationActivity;
import com.prilania.vtbwallpaperfour.ui.mime.search.SearchActivity;
import com.prilania.vtbwallpaperfour.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment {


    /**
     * Holder for the banner ad that initView loads.
     */
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_title_search)
    LinearLayout llSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MainWallpaperAdapter adapter;
    /**
     * Backing list shared with adapter; setList replaces its contents, and tap positions index
     * into it.
     */
    private List<WallpaperEntity> listAda;


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


    @Override
    public void initView() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        // With no gap handling, the layout manager never moves items between columns by itself;
        // the scroll listener below forces that recalculation instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need no full relayout of the view.
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new ItemDecorationPading(10));
        listAda=new ArrayList<>();
        adapter=new MainWallpaperAdapter(mContext,listAda,R.layout.item_main_wallpaper);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event makes the layout manager recompute which column every item
                // belongs to.
                if (recycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) recycler.getLayoutManager()).invalidateSpanAssignments();
                }
            }
        });
        recycler.setAdapter(adapter);
        // Both ads are keyed by the fragment's name; the interstitial loaded here is released
        // under the same key in onDestroy.
        AdShowUtils.getInstance().loadBannerAd(getActivity(),"OneMainFragment",container);
        AdShowUtils.getInstance().loadInterstitialAD(getActivity(),AdShowUtils.getInstance().getInterstitialAdKey("OneMainFragment"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the interstitial loaded in initView.
        AdShowUtils.getInstance().destoryInterstitalAd("OneMainFragment");
    }

    @Override
    public void bindEvent() {
        // The fragment itself handles these clicks, and onClick tells them apart by view id.
        llSearch.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // Every fourth position goes through a reward video ad first. For example,
                // position 8 gives 8 % 4 == 0 and shows the ad, while position 5 gives 1 and opens
                // details at once.
                if(position%4==0){
                    AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {
                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        }

                        @Override
                        public void onAdLoadError() {
                            // The list is read only when the callback runs, so it gets whatever
                            // entry sits at that index then.
                            startDetails(listAda.get(position));
                        }

                        @Override
                        public void onAdClose() {
                            startDetails(listAda.get(position));
                        }
                    });
                }else{
                    startDetails(listAda.get(position));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_title_search:
                // Search and the first category open at once; the other two categories go through
                // a reward video ad first.
                skipAct(SearchActivity.class);
                break;
            case R.id.tv_one:
                startClass("touxiang_wallpaper_data");
                break;
            case R.id.tv_two:
                AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {
                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onAdLoadError() {
                        // Reached from either an ad error or an ad close, so the category always
                        // opens.
                        startClass("new_wallpaper_data");
                    }

                    @Override
                    public void onAdClose() {
                        startClass("new_wallpaper_data");
                    }
                });

                break;
            case R.id.tv_three:
                AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {
                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onAdLoadError() {
                        startClass("biaoqing_bao_data");
                    }

                    @Override
                    public void onAdClose() {
                        startClass("biaoqing_bao_data");
                    }
                });

                break;
        }
    }
    /**
     * The entity goes under the key "wallpaperDetails"; putSerializable only compiles if
     * WallpaperEntity is Serializable.
     */
    private   void  startDetails(WallpaperEntity entity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("wallpaperDetails", entity);
        skipAct(WallpaperDetailsActivity.class, bundle);
    }

    /**
     * The category type string goes under the key "type", which the category screen reads.
     */
    private void startClass(String type){
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        skipAct(ClassificationActivity.class, bundle);
    }


    /**
     * A null list leaves everything untouched. Otherwise listAda is cleared and only entries whose
     * getClasses() equals "aokizy系列" exactly are kept, in their input order. For example, classes
     * [A, "aokizy系列", B] keep one entry, and an empty list empties the grid. Calls made before
     * initView skip the copy, because listAda is still null.
     */
    public void setList(List<WallpaperEntity> list){
        if(list!=null){
            if(listAda!=null){
                listAda.clear();
            if(list!=null&&list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getClasses().equals("aokizy系列")){
                        listAda.add(list.get(i));
                    }

                }
            }

            }
            // Null before initView; after it, the grid redraws from the refilled list.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

}
