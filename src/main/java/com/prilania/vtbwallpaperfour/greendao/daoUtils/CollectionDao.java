/*
 * Stores user actions on wallpapers as rows of one table, told apart by the kind column. insert
 * copies a wallpaper's name and url with the current time, and the reads filter on kind. The DAO
 * comes from the session that App holds, so the rows written here are the ones WallpaperDao and
 * the screens read.
 */
package com.prilania.vtbwallpaperfour.greendao.daoUtils;

import android.content.Context;

import com.prilania.vtbwallpaperfour.App;
import com.prilania.vtbwallpaperfour.entitys.CollectionEntity;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.greendao.gen.CollectionEntityDao;
import com.prilania.vtbwallpaperfour.utils.VTBTimeUtils;

import java.util.List;

/** Collected, downloaded and viewed wallpapers; the last two kinds are the exhibition's startType values. */
public class CollectionDao {
    public static final String COLLECTION = "collection";
    public static final String DOWNLOAD = "download";
    public static final String RECORDS = "records";

    private final CollectionEntityDao dao;

    public CollectionDao(Context context) {
        // The application context must be App; any other Application class fails this cast.
        dao = ((App) context.getApplicationContext()).getDaoSession().getCollectionEntityDao();
    }

    public void insert(String kind, WallpaperEntity wallpaper) {
        // A null id lets greenDAO assign a new row id, so inserting the same wallpaper twice gives
        // two rows.
        dao.insert(new CollectionEntity(null, wallpaper.getName(), wallpaper.getUrl(), VTBTimeUtils.currentDateParserLong(), kind));
    }

    public List<CollectionEntity> getInKind(String kind) {
        return dao.queryBuilder().where(CollectionEntityDao.Properties.Kind.eq(kind))
                .orderAsc(CollectionEntityDao.Properties.Id).list();
    }

    public List<CollectionEntity> getCollectionAll() {
        return getInKind(COLLECTION);
    }

    public long getCollectionAllCount() {
        return dao.queryBuilder().where(CollectionEntityDao.Properties.Kind.eq(COLLECTION)).count();
    }
}
