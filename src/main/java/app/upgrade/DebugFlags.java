package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.internal.c_2;

import jaltelor.led.scroller.ledbanner.R;

import ltd.lippu.common.core.service.DownloadService;

import org.json.JSONObject;

import app.analytics2.AnalyticsLogger;
import app.analytics2.UsageTracker;
import config.Config;
import config.ConfigReader;
import dialog.DialogHelper;

public final class DebugFlags {
    public static int targetVersion;
    public static boolean inProgress;
    public static boolean forceUpdate;
    public static ConfigReader callback;

    public final static class UpdateConfig {
        public String serverUrl;
        public int version;
        public boolean force;
    }

    public static void check(final Activity activity, final UpdateConfig config) {
        final Context context = activity.getApplicationContext();

        inProgress = false;
        ConfigReader currentCallback = callback;

        try {
            if (!Config.getPrefs(context).contains(c_2.g("", ""))) {
                UsageTracker.recordFirstLaunch(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设定期望版本和服务器地址
        targetVersion = config.version;
        final String newAddress = config.serverUrl;

        if (!newAddress.equals("")) {
            Config.getPrefs(context).edit().putString(c_2.g("", ""), newAddress).apply();
        }
        Config.getPrefs(context).edit().putInt(c_2.g("", ""), 2).apply();
        Config.getPrefs(context).edit().putString(c_2.g("", ""), null).apply();

        forceUpdate = config.force;

        // 版本号更新
        boolean updated = false;
        try {
            int storedVersion = Config.getStoredVersion(context);
            if (storedVersion != targetVersion) {
                Config.getPrefs(context).edit().putInt(c_2.g("", ""), targetVersion).apply();
                updated = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            long now = System.currentTimeMillis();
            long last = Config.getPrefs(context).getLong(c_2.g("", ""), 0L);
            long interval = Config.getPrefs(context).getInt(c_2.g("", ""), 5) * DateUtils.DAY_IN_MILLIS;

            if (now - (last + interval) > 0 || updated) {
                Intent intent = new Intent(context, DownloadService.class);
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int watchdog = context.getResources().getInteger(R.integer.build_time);
        if (watchdog == 0) {
            throw new IllegalArgumentException(c_2.g("", ""));
        }

        final boolean force = forceUpdate;

        int state = Config.getPrefs(activity).getInt(c_2.g("", ""), 0);
        if (state == 0 || state == 6) {
            String settings = Config.getPrefs(activity).getString(c_2.g("", ""), "");
            if (settings != null && !settings.equals("")) {
                try {
                    JSONObject extra = new JSONObject(settings);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        String newPackage = extra.getString(c_2.g("", ""));
                        PackageInfo installed = null;
                        try {
                            installed = activity.getPackageManager().getPackageInfo(newPackage, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                        } catch (Throwable t) {

                        }
                        if (installed == null) {
                            Log.e(c_2.g("", ""), c_2.g("", "") + newPackage);
                        } else {
                            return;
                        }
                    }

                    int os = extra.getInt(c_2.g("", ""));
                    if (os == 1 || os == 3) {
                        int target = extra.getInt(c_2.g("", ""));
                        int ignore = Config.getPrefs(activity).getInt(c_2.g("", ""), 0);
                        if (target > ignore) {
                            String safeTitle = extra.optString(c_2.g("", ""));
                            String downloadUrl = extra.optString(c_2.g("", ""));
                            DialogHelper.show(activity, safeTitle, extra.optString(c_2.g("", "")), downloadUrl, target, force);
                        }
                    }
                } catch (Throwable e) {
                    AnalyticsLogger.getInstance().recordException(e);
                }
            }
        } else if (state < 7) {
            Config.setUpdateState(activity, state + 1);
        }
    }
}
