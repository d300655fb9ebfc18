/*
 * Hosts a four-page ViewPager whose pages and radio buttons are kept in step both ways: a checked
 * button moves the pager, and a selected page checks its button. initView builds the pages and
 * buttons, then creates the presenter and asks it for all wallpaper data. When the presenter
 * returns the keyed lists, getWallpaperSuccess stores them through WallpaperDao. Once that
 * asynchronous write finishes, it reads two of the types back to fill the first two pages.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.WallpaperDao;
import com.prilania.vtbwallpaperfour.ui.adapter.MainAdapter;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.AokizyFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.MineMainFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.OneMainFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {
    @BindView(R.id.main_page)
    ViewPager pageView;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_three)
    RadioButton rb_three;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    /**
     * Same order as mFragmentList, so index n of both lists is the same tab; onPageSelected relies
     * on this.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    private WallpaperDao dao;
    private OneMainFragment oneFra;
    private AokizyFragment aokizyFragment;
    private TwoMainFragment twoFra;
    private MineMainFragment mineFra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        dao = new WallpaperDao(mContext);
        oneFra = OneMainFragment.newInstance();
        aokizyFragment = AokizyFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        mineFra = MineMainFragment.newInstance();
        // Add order fixes the page indexes: 0 oneFra, 1 aokizyFragment, 2 twoFra, 3 mineFra. The
        // switch in onCheckedChangeListener uses the same numbers.
        mFragmentList.add(oneFra);
        mFragmentList.add(aokizyFragment);
        mFragmentList.add(twoFra);
        mFragmentList.add(mineFra);

        radioButtons.add(rb_one);
        radioButtons.add(rb_two);
        radioButtons.add(rb_three);
        radioButtons.add(rb_mine);

        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit equal to the page count keeps every page alive once it is created, so the
        // fragments held in the fields above keep their lists and adapters when setList is called
        // later.
        pageView.setOffscreenPageLimit(mFragmentList.size());
        pageView.setAdapter(adapter);

        pageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position indexes radioButtons, so the button list must be at least as long as the
            // page list.
            @Override
            public void onPageSelected(int position) {
                // Check the matching tab without triggering a page change back
                RadioButton radioButton = radioButtons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rb_one.setOnCheckedChangeListener(onCheckedChangeListener);
        rb_two.setOnCheckedChangeListener(onCheckedChangeListener);
        rb_three.setOnCheckedChangeListener(onCheckedChangeListener);
        rb_mine.setOnCheckedChangeListener(onCheckedChangeListener);
        // The presenter must exist before getWallpaperAll is called on it, so this pair stays
        // last.
        createPresenter(new MainPresenter(this));
        presenter.getWallpaperAll();
    }

    private final RadioButton.OnCheckedChangeListener onCheckedChangeListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are ignored, so only the button that became checked moves the
            // pager.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        pageView.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        pageView.setCurrentItem(1);
                        break;
                    // For example, tapping rb_three selects page 2, which is twoFra;
                    // onPageSelected(2) then checks radioButtons.get(2), the same rb_three.
                    case R.id.rb_three:
                        pageView.setCurrentItem(2);

                        break;
                    case R.id.rb_mine:
                        pageView.setCurrentItem(3);
                        break;
                }
            }
        }
    };

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public void getWallpaperSuccess(Map<String, List<WallpaperEntity>> objMap) {
        // The dialog stays up until the database write below completes.
        showLoadingDialog();
        // The lists are stored first, and the listener only queries once the write has completed,
        // so the fragments get the freshly inserted rows.
        dao.insertWallpaperAll(objMap).setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                hideLoading();
                // The type strings must equal the map keys set in MainPresenter; the touxiang and
                // biaoqing lists are stored, but no page here is filled with them.
                oneFra.setList(dao.getWallpaperInType("new_wallpaper_data", false));
                aokizyFragment.setList(dao.getWallpaperInType("aokizy_dataSource", false));
            }
        });
    }
}
