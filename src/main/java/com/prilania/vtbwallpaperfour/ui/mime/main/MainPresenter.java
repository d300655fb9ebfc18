/*
 * Fetches five wallpaper JSON files from the VTBUrl wallpaper base in parallel, combines them into
 * one map of lists, and hands that map to the view. Observable.zip runs apply only after every
 * request has emitted, so if one request errors, onNext is never reached. Each untyped response is
 * converted by serializing it with Gson and parsing it back as a list of WallpaperEntity.
 */
package com.prilania.vtbwallpaperfour.ui.mime.main;

import com.google.gson.reflect.TypeToken;
import com.prilania.commonlibrary.api.SimpleMyCallBack;
import com.prilania.commonlibrary.api.VTBUrl;
import com.prilania.commonlibrary.base.BaseCommonPresenter;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BaseCommonPresenter<MainContract.View> implements MainContract.Presenter {


    public MainPresenter(MainContract.View rootView) {
        super(rootView);

    }

    @Override
    public void getWallpaperAll() {
        view.showLoadingDialog();
        // Each URL is the shared base plus a file name. Without .json, the names reappear as map
        // keys in apply, except jingtai, whose list is merged into new_wallpaper_data.
        String jingtai=  VTBUrl.getWallpaperUrl()+"jingtai_wallpaper_data.json";
        String  newWallpaper=  VTBUrl.getWallpaperUrl()+"new_wallpaper_data.json";
        String touxiang=  VTBUrl.getWallpaperUrl()+"touxiang_wallpaper_data.json";
        String biaoqingBao=  VTBUrl.getWallpaperUrl()+"biaoqing_bao_data.json";
        String aokizy=  VTBUrl.getWallpaperUrl()+"aokizy_dataSource.json";
        newMyConsumer(Observable.zip(
                mApiWrapper.getWallpaper(jingtai),
                mApiWrapper.getWallpaper(newWallpaper),
                mApiWrapper.getWallpaper(touxiang),
                mApiWrapper.getWallpaper(biaoqingBao),
                mApiWrapper.getWallpaper(aokizy),
                new Function5<Object, Object, Object, Object, Object, Object>() {
                    @Override
                    public Object apply(Object o, Object o2, Object o3, Object o4, Object o5) throws Exception {
                        // Round-tripping through JSON turns the loosely typed response into
                        // WallpaperEntity objects; a JSON null gives a null list.
                        List<WallpaperEntity> dataJing = mGson.fromJson(mGson.toJson(o), new TypeToken<List<WallpaperEntity>>() {
                        }.getType());
                        List<WallpaperEntity> data = mGson.fromJson(mGson.toJson(o2), new TypeToken<List<WallpaperEntity>>() {
                        }.getType());
                        List<WallpaperEntity> dataTx = mGson.fromJson(mGson.toJson(o3), new TypeToken<List<WallpaperEntity>>() {
                        }.getType());
                        List<WallpaperEntity> databq = mGson.fromJson(mGson.toJson(o4), new TypeToken<List<WallpaperEntity>>() {
                        }.getType());
                        List<WallpaperEntity> aokizy = mGson.fromJson(mGson.toJson(o5), new TypeToken<List<WallpaperEntity>>() {
                        }.getType());
                        // Static and new wallpapers are merged into one list
                        if ( dataJing != null  &&  data != null) {
                            dataJing.addAll(data);
                        } else  if ( data != null){
                            dataJing = data;
                        }
                        // These keys are the strings MainActivity passes to
                        // WallpaperDao.getWallpaperInType, so renaming one breaks that lookup.
                        Map<String, List<WallpaperEntity>> map = new HashMap<>();
                        map.put("new_wallpaper_data", dataJing);
                        map.put("touxiang_wallpaper_data", dataTx);
                        map.put("biaoqing_bao_data", databq);
                        map.put("aokizy_dataSource", aokizy);
                        return map;
                    }
                }
        ), new SimpleMyCallBack<Map<String, List<WallpaperEntity>>>() {
            @Override
            public void onNext(Map<String, List<WallpaperEntity>> objMap) {
                view.getWallpaperSuccess(objMap);
            }
        });
    }

}
