/*
 * Fills each grid cell with an edited image, read from the local file path stored in its row.
 */
package com.prilania.vtbwallpaperfour.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.EditImageEntity;

import java.io.File;
import java.util.List;

/** Each stored edited image, from its file. */
public class EditImageAdapter extends BaseRecylerAdapter<EditImageEntity> {
    public EditImageAdapter(Context context, List<EditImageEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, EditImageEntity item, int position) {
        // Wrapping the path in a File makes Glide decode it from local storage rather than treat
        // it as a url.
        Glide.with(context).load(new File(item.getPath())).into(holder.<ImageView>getView(R.id.iv_image));
    }
}
