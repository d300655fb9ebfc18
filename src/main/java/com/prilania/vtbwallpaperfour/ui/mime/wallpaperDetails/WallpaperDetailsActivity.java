/*
 * Shows a wallpaper passed in as a serialized entity and records user actions on it through
 * CollectionDao. Each opening adds a records row, each collect tap adds a collection row, and a
 * finished download adds a download row. The download runs on an io thread with the shared OkHttp
 * client and reports back on the main thread.
 */
package com.prilania.vtbwallpaperfour.ui.mime.wallpaperDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.greendao.daoUtils.CollectionDao;
import com.prilania.vtbwallpaperfour.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One wallpaper, from the extra "wallpaperDetails": its image and name. Opening it records the
 * visit; it can be collected and downloaded.
 */
public class WallpaperDetailsActivity extends BaseActivity<Object> {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    @BindView(R.id.btn_download)
    Button btnDownload;

    /**
     * One client serves every instance, so its connection pool and threads are reused instead of
     * being built for each screen.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private WallpaperEntity entity;
    private CollectionDao dao;

    public static void start(Context context, WallpaperEntity entity) {
        // The entity goes in as a Serializable extra, under the key that initView reads back.
        context.startActivity(new Intent(context, WallpaperDetailsActivity.class).putExtra("wallpaperDetails", entity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
    }

    @Override
    public void initView() {
        entity = (WallpaperEntity) getIntent().getSerializableExtra("wallpaperDetails");
        dao = new CollectionDao(mContext);
        tvName.setText(entity.getName());
        Glide.with(this).load(entity.getUrl()).into(ivImage);
        // Runs each time initView runs, so opening the same wallpaper twice adds two records rows.
        dao.insert(CollectionDao.RECORDS, entity);
    }

    @Override
    public void bindEvent() {
        btnCollect.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_collect:
                // Nothing checks for an existing row, so each tap adds another collection row with
                // its own time.
                dao.insert(CollectionDao.COLLECTION, entity);
                ToastUtils.showShort("收藏成功");
                break;
            case R.id.btn_download:
                download();
                break;
        }
    }

    /** Saves the image's bytes in the background; the download is recorded once the file is written. */
    private void download() {
        Observable.fromCallable(() -> {
            // The file is named after the url's last path segment. For a url ending in
            // images/red.png it is red.png in the pictures folder, and a later download with the
            // same name overwrites it.
            File file = FileUtils.genDownloadFile(entity.getUrl());
            try (Response response = CLIENT.newCall(new Request.Builder().url(entity.getUrl()).build()).execute();
                 FileOutputStream out = new FileOutputStream(file)) {
                // A non-2xx answer such as 404 becomes an IOException with the message "HTTP 404",
                // which the error handler shows in its toast.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                out.write(response.body().bytes());
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            // The download is recorded only here, after the file is written, so a failed download
            // leaves no download row.
            dao.insert(CollectionDao.DOWNLOAD, entity);
            ToastUtils.showShort("已下载到 " + file.getPath());
        }, throwable -> ToastUtils.showShort("下载失败：" + throwable.getMessage()));
    }
}
