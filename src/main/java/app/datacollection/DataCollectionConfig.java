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
    public final Publisher publisher;

    public DataCollectionConfig(Context context, String optionsName, Publisher publisher) {
        this.appContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ContextCompat.createDeviceProtectedStorageContext(context) : context;
        boolean metaDataEnabled = true;
        SharedPreferences prefs = this.appContext.getSharedPreferences("com.google.firebase.common.prefs:" + optionsName, Context.MODE_PRIVATE);
        this.publisher = publisher;
        boolean enabled;
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = this.appContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        metaDataEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                    enabled = metaDataEnabled;
                } else {
                    enabled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                enabled = true;
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
