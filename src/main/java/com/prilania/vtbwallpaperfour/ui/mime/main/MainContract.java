/*
 * The view's callback takes lists keyed by string, the same shape WallpaperDao.insertWallpaperAll
 * stores, where each key becomes the type.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main;

import com.prilania.commonlibrary.base.BaseView;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;

import java.util.List;
import java.util.Map;

public interface MainContract {
    interface View extends BaseView {
        void getWallpaperSuccess(Map<String, List<WallpaperEntity>> objMap);
    }

    interface Presenter {
        void getWallpaperAll();
    }
}
