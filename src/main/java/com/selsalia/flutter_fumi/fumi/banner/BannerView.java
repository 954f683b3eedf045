/*
 * Platform view that shows a banner ad. The constructor builds a full-size RelativeLayout and asks
 * AdClient to load a banner into it at once, and getView hands that same layout to Flutter.
 */
package com.selsalia.flutter_fumi.fumi.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class BannerView implements PlatformView {
    private Activity activity;
    private final RelativeLayout relativeLayout;
    private MethodChannel channel;

    BannerView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        relativeLayout = new RelativeLayout(activity);
        // MATCH_PARENT makes the container fill whatever size Flutter gives the platform view.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Named per view id, e.g. id 3 gives flutter_fumi/banner_3.
        channel = new MethodChannel(messenger, "flutter_fumi/banner_" + id);
        System.out.println("开始加载bannner:");
        Log.e("开始加载bannner", "222222");
        System.out.println("id");
        AdClient adClient = new AdClient(activity);
        // The SDK receives the container itself and places the ad in it. Only onError is
        // overridden, and it only logs, so Flutter gets no event for a failed banner.
        adClient.requestBannerAd(relativeLayout, "13858", new AdLoadAdapter() {

                    @Override
                    public void onError(int code, String description) {
                        super.onError(code, description);
                        Log.i("yxsspsdk", "Banner失败");
                        Log.i("yxsspsdk", "onError,code:" + code + ",msg:" + description);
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
