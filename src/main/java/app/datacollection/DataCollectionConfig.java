package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import com.google.firebase.events.Publisher;

public final class DataCollectionConfig {
    public final Context appContext;
    public final boolean dataCollectionEnabled;
    public final Publisher settings;

    public DataCollectionConfig(Context context, String optionsName, Publisher runner) {
        this.appContext = Build.VERSION.SDK_INT >= 24 ? ContextCompat.createDeviceProtectedStorageContext(context) : context;
        boolean collectionEnabled = true;
        SharedPreferences prefs = this.appContext.getSharedPreferences("com.google.firebase.common.prefs:" + optionsName, 0);
        this.settings = runner;
        boolean collectionEnabled2;
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            collectionEnabled2 = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = this.appContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), 128);
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        collectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                    collectionEnabled2 = collectionEnabled;
                } else {
                    collectionEnabled2 = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                collectionEnabled2 = true;
            }
        }
        this.dataCollectionEnabled = collectionEnabled2;
    }
}
