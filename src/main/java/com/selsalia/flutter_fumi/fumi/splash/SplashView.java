/*
 * Shows a splash ad as a Flutter platform view. The constructor makes a RelativeLayout that fills
 * its parent, opens a per-view channel named "flutter_fumi/splash_" plus the view id, and at once
 * asks the ad client to put the ad for params' codeID into that layout. Whether the ad is
 * dismissed or fails to load, Dart gets the same onAdClose call with the same text. So Dart cannot
 * tell the two apart; the error code and message reach only the log.
 */
package com.selsalia.flutter_fumi.fumi.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class SplashView implements PlatformView {
    private Activity activity;
    private final RelativeLayout relativeLayout;
    private MethodChannel channel;

    SplashView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The view id makes the channel unique per view, e.g. id 6 gives "flutter_fumi/splash_6".
        channel = new MethodChannel(messenger, "flutter_fumi/splash_" + id);

        AdClient adClient = new AdClient(activity);
        // params must be a non-null map, or this throws NullPointerException; a missing codeID is
        // passed on as null.
        adClient.requestSplashAd(relativeLayout, (String) params.get("codeID"), new AdLoadAdapter() {
                    @Override
                    public void onAdDismiss(SSPAd sspAd) {
                        super.onAdDismiss(sspAd);
                        Log.i("yxsspsdk", "开屏关闭");
                        channel.invokeMethod("onAdClose", "开屏结束");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        Log.i("yxsspsdk", "开屏广告加载失败:错误码=>" + code + ",msg=>" + msg);
                        channel.invokeMethod("onAdClose", "开屏结束");
                    }
                }
        );
    }

    @Override
    public View getView() {
        return relativeLayout;
    }

    @Override
    public void dispose() {
    }
}
