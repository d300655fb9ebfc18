/*
 * Displays one edited image by loading the file whose path arrives in the "path" extra; it binds
 * no events and handles no clicks.
 */
package com.prilania.vtbwallpaperfour.ui.mime.editImage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.vtbwallpaperfour.R;

import java.io.File;

/** Shows the edited image at the extra "path". */
public class EditImageShowActivity extends BaseActivity<Object> {
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_show);
    }

    @Override
    public void initView() {
        // The extra is treated as a local file path, not as a url.
        Glide.with(this).load(new File(getIntent().getStringExtra("path"))).into(ivImage);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View view) {
    }
}
