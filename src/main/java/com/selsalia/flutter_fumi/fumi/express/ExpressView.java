/*
 * Platform view that shows an express ad. The constructor creates a full-size container and a
 * per-view channel, then requests the ad right away. When the ad loads, its view replaces the
 * container's children. Both dismissal and load errors send onAdClose over the channel, so Dart
 * handles either one the same way.
 */
package com.selsalia.flutter_fumi.fumi.express;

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

public class ExpressView implements PlatformView {
    private Activity activity;
    private final RelativeLayout relativeLayout;
    private MethodChannel channel;

    ExpressView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // For example, id 0 gives flutter_fumi/express_0, and Dart must listen on that exact name
        // to receive onAdClose.
        channel = new MethodChannel(messenger, "flutter_fumi/express_" + id);


        AdClient adClient = new AdClient(activity);
        adClient.requestExpressAd("13859", new AdLoadAdapter() {
                    @Override
                    public void onAdShow(SSPAd sspAd) {
                        super.onAdShow(sspAd);
                    }

                    //广告加载成功
                    @Override
                    public void onAdLoad(SSPAd sspAd) {
                        super.onAdLoad(sspAd);
                        System.out.println("开始加载信息流:");
                        Log.e("开始加载express", "开始加载信息流");
                        System.out.println("开始加载信息流");
                        // Clearing first means the container holds only one ad view, even if
                        // onAdLoad fires again.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(sspAd.getView());
                    }

                    @Override
                    public void onAdDismiss(SSPAd sspAd) {
                        super.onAdDismiss(sspAd);
                        Log.i("yxsspsdk", "信息流关闭");
                        // Sends the same method and argument as the error path, so Dart cannot
                        // tell a dismissal from a load failure.
                        channel.invokeMethod("onAdClose", "信息流结束");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        Log.i("yxsspsdk", "模板广告加载失败:错误码=>" + code + ",msg=>" + msg);
                        // A failed load closes the view on the Dart side as if the ad had been
                        // dismissed.
                        channel.invokeMethod("onAdClose", "信息流结束");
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
