package app.analytics2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.internal.c_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import config.Config;
import debug.DebugFlags;

public final class ReportRequester {
    public final Context context;
    public final String[] keys = {
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", ""),
    };

    public String packageName = c_2.g("", "");

    public ReportRequester(Context ctx) {
        context = ctx;
        packageName = ctx.getPackageName();
    }

    public final String buildPayload(int appVersionCode, String screenSize) {
        JSONObject payload = new JSONObject();
        int r = Config.getPreferences(context).getInt(
                c_2.g("", ""), 2);
        try {
            payload.put(keys[0], Locale.getDefault().getCountry());
            // 时间格式
            SimpleDateFormat format = new SimpleDateFormat(c_2.g("", ""), Locale.ENGLISH);
            String formattedDate = format.format(System.currentTimeMillis());
            // a leading sign character is swapped for a letter
            if (formattedDate.startsWith(c_2.g("", ""))) {
                formattedDate = formattedDate.replace(c_2.g("", ""), c_2.g("", ""));
            } else if (formattedDate.startsWith(c_2.g("", ""))) {
                formattedDate = formattedDate.replace(c_2.g("", ""), c_2.g("", ""));
            }
            payload.put(keys[1], formattedDate);

            payload.put(keys[2], Locale.getDefault().getLanguage());
            payload.put(keys[3], 0);
            payload.put(keys[4], screenSize);
            payload.put(keys[5], appVersionCode);
            payload.put(keys[6], Build.VERSION.SDK_INT);
            payload.put(keys[7], packageName);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            payload.put(keys[8], displayMetrics.density);
            //r为3的情况下，增加以下字段
            if (r == 3) {
                payload.put(keys[9], ("" + Build.MANUFACTURER).toLowerCase());
                payload.put(keys[10], Config.getPreferences(context).getString(c_2.g("", ""), ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String payloadStr = payload.toString();
        return new StringBuffer().append(c_2.g("", "") + r)
                .append(c_2.g("", ""))
                .append(payloadStr).toString();
    }

    public final String sendReport() {
        String response = "";
        OutputStream out = null;
        InputStreamReader reader = null;
        HttpsURLConnection conn = null;
        try {
            String urlString = Config.getReportUrl(context);

            URL url = new URL(urlString);

            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoOutput(true);

            conn.setDoInput(true);

            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(c_2.g("", ""));
            conn.setRequestProperty(c_2.g("", ""), c_2.g("", ""));
            conn.setRequestProperty(c_2.g("", ""), c_2.g("", ""));

            //屏幕尺寸
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            String screenSize = displayMetrics.widthPixels + c_2.g("", "") + displayMetrics.heightPixels;

            //版本
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int appVersionCode = packageInfo.versionCode;

            String payloadString = buildPayload(appVersionCode, screenSize);
            if (payloadString != null) {
                out = conn.getOutputStream();
                out.write(payloadString.getBytes());
                if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                    reader = new InputStreamReader(conn.getInputStream());
                    char[] buffer = new char[1024 * 8];
                    StringBuffer strBuf = new StringBuffer();
                    while (true) {
                        int count = reader.read(buffer);
                        if (count != -1) {
                            strBuf.append(buffer, 0, count);
                        } else {
                            response = strBuf.toString();
                            if (DebugFlags.enabled) {
                                Log.e(c_2.g("", ""), response);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return response;
    }

}
