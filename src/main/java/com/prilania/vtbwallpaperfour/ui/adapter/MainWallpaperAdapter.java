/*
 * Binds each WallpaperEntity to a grid cell that shows its name and network image.
 * ClassificationActivity and SearchActivity share this adapter, and each passes the list that it
 * later changes or reads by position.
 */
package com.prilania.vtbwallpaperfour.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;

import java.util.List;

/** Each wallpaper's image, loaded from its url, and its name. */
public class MainWallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {
    public MainWallpaperAdapter(Context context, List<WallpaperEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, WallpaperEntity item, int position) {
        holder.<TextView>getView(R.id.tv_name).setText(item.getName());
        // Glide loads the url off the main thread and drops the cell's earlier request when the
        // cell is reused.
        Glide.with(context).load(item.getUrl()).into(holder.<ImageView>getView(R.id.iv_image));
    }
}
