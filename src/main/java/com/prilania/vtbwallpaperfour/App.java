package com.prilania.vtbwallpaperfour;

import android.app.Application;

import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbwallpaperfour.greendao.gen.DaoMaster;
import com.prilania.vtbwallpaperfour.greendao.gen.DaoSession;

/**
 * Holds the app's one DaoSession, so that the DAOs of every screen, and the async insert, share the
 * same data.
 */
public class App extends Application {
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "wallpaper.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
