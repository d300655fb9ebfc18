/*
 * Reads and writes edited-image rows through the session held by App: getImageAll returns them in
 * id order, oldest insert first, and insert adds the given entity as it is.
 */
package com.prilania.vtbwallpaperfour.greendao.daoUtils;

import android.content.Context;

import com.prilania.vtbwallpaperfour.App;
import com.prilania.vtbwallpaperfour.entitys.EditImageEntity;
import com.prilania.vtbwallpaperfour.greendao.gen.EditImageEntityDao;

import java.util.List;

public class EditImageDao {
    private final EditImageEntityDao dao;

    public EditImageDao(Context context) {
        dao = ((App) context.getApplicationContext()).getDaoSession().getEditImageEntityDao();
    }

    public List<EditImageEntity> getImageAll() {
        return dao.queryBuilder().orderAsc(EditImageEntityDao.Properties.Id).list();
    }

    public void insert(EditImageEntity entity) {
        dao.insert(entity);
    }
}
