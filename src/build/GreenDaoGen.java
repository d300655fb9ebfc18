import java.io.File;

import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * Build step: generates the app's greenDAO entities, DAOs, DaoMaster and DaoSession into the folder
 * given as the first argument.
 */
public class GreenDaoGen {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.prilania.vtbwallpaperfour.entitys");
        schema.setDefaultJavaPackageDao("com.prilania.vtbwallpaperfour.greendao.gen");

        // One wallpaper as the server's JSON gives it, with the map key it was stored under.
        Entity wallpaper = schema.addEntity("WallpaperEntity");
        wallpaper.implementsSerializable();
        wallpaper.addIdProperty();
        wallpaper.addStringProperty("name");
        wallpaper.addStringProperty("url");
        wallpaper.addStringProperty("classes");
        wallpaper.addStringProperty("type");

        // A collected, downloaded or viewed wallpaper; kind tells which.
        Entity collection = schema.addEntity("CollectionEntity");
        collection.addIdProperty();
        collection.addStringProperty("name");
        collection.addStringProperty("url");
        collection.addLongProperty("vtbTime").notNull();
        collection.addStringProperty("kind");

        Entity editImage = schema.addEntity("EditImageEntity");
        editImage.addIdProperty();
        editImage.addStringProperty("path");
        editImage.addLongProperty("createTime").notNull();

        new File(args[0]).mkdirs();
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
