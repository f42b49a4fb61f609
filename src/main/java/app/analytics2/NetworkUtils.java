package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import android.widget.Toast;

import com.google.gson.internal.c_2;

import jaltelor.led.scroller.ledbanner.R;

public final class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        boolean hasConnected = false;
        try {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(c_2.g("", ""));
            if (connectivity != null) {
                Network[] allNetwork = connectivity.getAllNetworks();
                if (allNetwork != null) {
                    for (int i = 0; i < allNetwork.length; i++) {
                        NetworkInfo info = connectivity.getNetworkInfo(allNetwork[i]);
                        if (info != null) {
                            if (info.isConnected()) {
                                hasConnected = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasConnected;
    }

    public static void showNetworkError(Activity activity) {
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
