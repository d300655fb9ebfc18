/*
 * Binds each CollectionEntity to a grid cell and sends taps on its delete icon to the given
 * callback.
 */
package com.prilania.vtbwallpaperfour.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.baseUi.baseAdapter.BaseAdapterOnClick;
import com.prilania.vtbwallpaperfour.R;
import com.prilania.vtbwallpaperfour.entitys.CollectionEntity;

import java.util.List;

/** Each entry's image and name; iv_delete taps go to onClick, and without one it is hidden. */
public class CollectionAdapter extends BaseRecylerAdapter<CollectionEntity> {
    private final BaseAdapterOnClick onClick;

    public CollectionAdapter(Context context, List<CollectionEntity> datas, int layoutId, BaseAdapterOnClick onClick) {
        super(context, datas, layoutId);
        this.onClick = onClick;
    }

    @Override
    protected void convert(ViewHolder holder, CollectionEntity item, int position) {
        holder.<TextView>getView(R.id.tv_name).setText(item.getName());
        Glide.with(context).load(item.getUrl()).into(holder.<ImageView>getView(R.id.iv_image));
        View delete = holder.getView(R.id.iv_delete);
        // Set on every bind, since recycled cells keep their last state; a null callback, as
        // ExhibitionCollectionActivity passes, hides the icon.
        delete.setVisibility(onClick == null ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reports the row's current place, which stays correct after
                // earlier rows are removed; item is the entity bound here.
                onClick.baseOnClick(v, holder.getAdapterPosition(), item);
            }
        });
    }
}
