/*
 * Shows the images the user has edited, loaded from EditImageDao into a two-column staggered grid,
 * and runs a pick-then-edit flow. Tapping add, once PermissionUtil reports every permission
 * granted, plays a reward video ad and then opens the picture chooser. The chosen path is stored
 * in the path field and handed to the image editor along with a new output file. When the editor
 * reports a real edit, the result is opened in the show screen, stored through the dao, and the
 * grid is reloaded from the dao. onActivityResult sends each result to its handler by request
 * code.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.viterbi.basecore.ad.AdShowUtils;
import com.prilania.commonlibrary.base.BaseFragment;
import com.prilania.commonlibrary.utils.LogUtil;
import com.prilania.commonlibrary.utils.PermissionUtil;
import com.prilania.commonlibrary.widget.view.ItemDecorationPading;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.EditImageEntity;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.EditImageDao;
import com.prilania.vtbwallpaperfour.ui.adapter.EditImageAdapter;
import com.prilania.vtbwallpaperfour.ui.mime.editImage.EditImageShowActivity;
import com.prilania.vtbwallpaperfour.utils.FileUtils;
import com.prilania.vtbwallpaperfour.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment  extends BaseFragment {
    public static final int REQUEST_PERMISSION_STORAGE = 1;
    public static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * Request codes that onActivityResult switches on; each must differ from the others so results
     * are not mixed up.
     */
    public static final int SELECT_GALLERY_IMAGE_CODE = 7;
    public static final int TAKE_PHOTO_CODE = 8;
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private List<EditImageEntity> listAda;
    private EditImageAdapter adapter;
    /**
     * Persistent store of edited images; listAda is always refilled from it rather than appended
     * to.
     */
    private EditImageDao dao;


    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }


    /**
     * handleTakePhoto goes ahead only when this is non-null.
     */
    private Uri photoURI = null;
    private Bitmap mainBitmap;
    /**
     * Screen size in pixels, captured in initView; the bitmap decode asks for a quarter of each.
     */
    private int imageWidth, imageHeight;
    /**
     * Source image path, set by the result handlers and read by editImageClick, so it must be set
     * before the editor starts.
     */
    private String path;

    @Override
    public void initView() {
        dao=new EditImageDao(mContext);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        imageWidth = displayMetrics.widthPixels;
        imageHeight = displayMetrics.heightPixels;


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new ItemDecorationPading(4));
        listAda=new ArrayList<>();
        // The grid starts with every stored image in the order the dao returns them.
        listAda.addAll(dao.getImageAll());
        adapter=new EditImageAdapter(mContext,listAda,R.layout.item_main_wallpaper);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) recycler.getLayoutManager()).invalidateSpanAssignments();
                }
            }
        });
        recycler.setAdapter(adapter);
        AdShowUtils.getInstance().loadBannerAd(getActivity(),"TwoMainFragment",container);


    }

    @Override
    public void bindEvent() {
        ivAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_add:
               // Without all permissions the tap does nothing.
               if(PermissionUtil.getAllPermissions(mContext)){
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
                           // Ad failure and ad close both continue to the album, so picking never
                           // depends on the ad playing.
                           selectFromAlbum();
                       }

                       @Override
                       public void onAdClose() {
                           selectFromAlbum();
                       }
                   });

               }

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, before any handler reads data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case SELECT_GALLERY_IMAGE_CODE:
                handleSelectFromAlbum(data);
                break;

            case TAKE_PHOTO_CODE:
                handleTakePhoto(data);
                break;

            case ACTION_REQUEST_EDITIMAGE:
                handleEditorImage(data);
                break;


        }
    }

    private void handleTakePhoto(Intent data) {
        if (photoURI != null) {
            path = photoURI.getPath();
            startLoadTask();
        }
    }

    private void handleEditorImage(Intent data) {
       // The editor hands back the output path under the same "extra_output" key the request used.
       // "image_is_edit" defaults to false, so an unedited image is only logged, and nothing is
       // saved or opened.
       String newFilePath = data.getStringExtra("extra_output");
       boolean isEdit = data.getBooleanExtra("image_is_edit", false);
        if (isEdit) {
            LogUtil.e("--------------",newFilePath);
            Bundle bundle = new Bundle();
            bundle.putString("path", newFilePath);
            // The show screen is launched first, yet the save and reload below still run in this
            // same call.
            skipAct(EditImageShowActivity.class, bundle);
            EditImageEntity entity=new EditImageEntity();
            entity.setCreateTime(VTBTimeUtils.currentDateParserLong());
            entity.setPath(newFilePath);
            dao.insert(entity);
            // The whole list is reloaded from the dao instead of appending the entity, so the grid
            // keeps the dao's ordering.
            listAda.clear();
            listAda.addAll(dao.getImageAll());
            adapter.notifyDataSetChanged();
        }
        Log.d("image is edit", isEdit + "");
    }

    private void selectFromAlbum() {
        openAlbum();

    }


    private void editImageClick() {

            // genEditFile supplies the destination the editor writes to; its absolute path returns
            // later in the result intent.
            File outputFile = FileUtils.genEditFile();
            Intent intent = new Intent(mContext, EditImageActivity.class);
            intent.putExtra("file_path", path);
            intent.putExtra("extra_output", outputFile.getAbsolutePath());
            startActivityForResult(intent, ACTION_REQUEST_EDITIMAGE);

    }




    private void openAlbum() {
        /**跳转到选择图片的界面了**/
        Intent intent = new Intent(mContext, SelectPictureActivity.class);
        startActivityForResult(intent, SELECT_GALLERY_IMAGE_CODE);
    }

    private void handleSelectFromAlbum(Intent data) {
        // The chooser returns the picked file's path under "imgPath".
        path = data.getStringExtra("imgPath");
        startLoadTask();
    }

    /**
     * Goes straight to the editor, without decoding a bitmap first.
     */
    private void startLoadTask() {
        editImageClick();
    }

    /**
     * 异步加载bitmap
     */
    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread and decodes the first parameter, sampled toward a quarter
            // of the screen size; a 1080x2340 screen gives a 270x585 target.
            return BitmapUtils.getSampledBitmap(params[0], imageWidth / 4, imageHeight / 4);
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Recycles the previous bitmap on the main thread, freeing its pixel memory before
            // mainBitmap points at the new result.
            if (mainBitmap != null) {
                mainBitmap.recycle();
                mainBitmap = null;
                System.gc();
            }
            mainBitmap = result;
        }


    }
}
