package ltd.lippu.common.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.internal.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.Config;
import task.DownloadRunnable;
import app.analytics2.HashUtils;

public class DownloadService extends Service {
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 0) {
                Log.e(c_2.g("", ""), c_2.g("", ""));
                DownloadService.this.stopSelf();
            }
        }
    };

    public static void downloadMissing(DownloadService downloadService, Context context) {
        try {
            String json = Config.getPreferences(context).getString(c_2.g("", ""), "");
            if (json == null || json.equals("")) {
                return;
            }
            JSONArray array = new JSONArray(json);
            JSONArray downloaded = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                try {
                    String url = item.getString(c_2.g("", ""));
                    String sha1Hex = HashUtils.sha1Hex(url);
                    File file = new File(Config.getDownloadDir(context) + c_2.g("", "") + sha1Hex);
                    if (!file.exists()) {
                        if (downloadToFile(file, url) == null) {
                            continue;
                        }
                    }
                    item.put(c_2.g("", ""), file.getAbsolutePath());
                    downloaded.put(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Config.saveDownloadList(context, downloaded.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateLocalPaths(DownloadService downloadService, Context context) {
        try {
            String json = Config.getPreferences(context).getString(c_2.g("", ""), "");
            if (json == null || json.equals("")) {
                return;
            }
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String url = item.optString(c_2.g("", ""), "");
                String extraUrl = item.optString(c_2.g("", ""), "");
                String marker = item.optString(c_2.g("", ""), "");
                try {
                    if (!marker.equals("") && !url.equals("")) {
                        String sha1Hex = HashUtils.sha1Hex(url);
                        File file = new File(Config.getDownloadDir(context) + c_2.g("", "") + sha1Hex);
                        if (file.exists() || downloadToFile(file, url) != null) {
                            item.put(c_2.g("", ""), file.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!marker.equals("") && !extraUrl.equals("")) {
                        String sha1Hex = HashUtils.sha1Hex(extraUrl);
                        File file = new File(Config.getDownloadDir(context) + c_2.g("", "") + sha1Hex);
                        if (file.exists() || downloadToFile(file, extraUrl) != null) {
                            item.put(c_2.g("", ""), file.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String result = array.toString();
            Config.getPreferences(context).edit().putString(c_2.g("", ""), result).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateNestedLocalPaths(DownloadService downloadService, Context context) {
        try {
            String json = Config.getPreferences(context).getString(c_2.g("", ""), "");
            if (json == null || json.equals("")) {
                return;
            }
            JSONObject groups = new JSONObject(json);
            Iterator<String> keys = groups.keys();
            while (keys.hasNext()) {
                String group = keys.next();
                JSONArray array = groups.getJSONArray(group);
                JSONArray updated = new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject item = array.getJSONObject(i);
                        String url = item.getString(c_2.g("", ""));
                        String sha1Hex = HashUtils.sha1Hex(url);
                        File file = new File(Config.getDownloadDir(context) + c_2.g("", "") + sha1Hex);
                        boolean available = true;
                        if (!file.exists() && downloadToFile(file, url) == null) {
                            available = false;
                        }
                        if (available) {
                            item.put(c_2.g("", ""), file.getAbsolutePath());
                        }
                        updated.put(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                        updated.put(array.opt(i));
                    }
                }
                groups.put(group, updated);
            }
            String result = groups.toString();
            Config.getPreferences(context).edit().putString(c_2.g("", ""), result).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String downloadToFile(File file, String url) {
        FileOutputStream output = null;
        InputStream input = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(c_2.g("", ""));
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            if (!file.exists() || file.length() == 0L) {
                file.createNewFile();
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            return file.getAbsolutePath();
        } catch (Exception | Error e) {
            // drop the partially written file
            if (output != null) {
                try {
                    output.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (file.exists()) {
                file.delete();
            }
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(c_2.g("", ""), c_2.g("", ""));
        synchronized (this) {
            new Thread(new DownloadRunnable(this, this)).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
