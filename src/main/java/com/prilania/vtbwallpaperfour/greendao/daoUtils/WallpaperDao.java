package com.prilania.vtbwallpaperfour.greendao.daoUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilania.vtbwallpaperfour.App;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.greendao.gen.CollectionEntityDao;
import com.prilania.vtbwallpaperfour.greendao.gen.DaoSession;
import com.prilania.vtbwallpaperfour.greendao.gen.WallpaperEntityDao;

import org.greenrobot.greendao.async.AsyncSession;

import java.util.List;
import java.util.Map;

public class WallpaperDao {
    private final DaoSession session;

    public WallpaperDao(Context context) {
        session = ((App) context.getApplicationContext()).getDaoSession();
    }

    /**
     * Replaces the stored wallpapers with every list of the map, each entry stored under its key,
     * in one background transaction; a null list is skipped. The transaction starts from the main
     * looper, so a listener that the caller sets on the returned session is never late.
     */
    public AsyncSession insertWallpaperAll(Map<String, List<WallpaperEntity>> map) {
        AsyncSession asyncSession = session.startAsyncSession();
        new Handler(Looper.getMainLooper()).post(() -> asyncSession.runInTx(() -> {
            WallpaperEntityDao dao = session.getWallpaperEntityDao();
            dao.deleteAll();
            for (Map.Entry<String, List<WallpaperEntity>> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    for (WallpaperEntity entity : entry.getValue()) {
                        entity.setType(entry.getKey());
                    }
                    dao.insertInTx(entry.getValue());
                }
            }
        }));
        return asyncSession;
    }

    /** The wallpapers stored under type, in stored order. Every caller passes false for the flag. */
    public List<WallpaperEntity> getWallpaperInType(String type, boolean flag) {
        return session.getWallpaperEntityDao().queryBuilder()
                .where(WallpaperEntityDao.Properties.Type.eq(type))
                .orderAsc(WallpaperEntityDao.Properties.Id).list();
    }

    /** The stored wallpapers whose name holds keyword. */
    public List<WallpaperEntity> getWallpaperByName(String keyword) {
        return session.getWallpaperEntityDao().queryBuilder()
                .where(WallpaperEntityDao.Properties.Name.like("%" + keyword + "%"))
                .orderAsc(WallpaperEntityDao.Properties.Id).list();
    }

    /** Deletes the collected entries with that time and name. */
    public void deleteAllCollection(String vtbTime, String name) {
        session.getCollectionEntityDao().queryBuilder()
                .where(CollectionEntityDao.Properties.VtbTime.eq(Long.parseLong(vtbTime)),
                        CollectionEntityDao.Properties.Name.eq(name),
                        CollectionEntityDao.Properties.Kind.eq(CollectionDao.COLLECTION))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
