/**
 * Stand-in for the youxiao SSP ad SDK (an ad service, not rebuilt here). No ad network is reachable,
 * so while fill is on a request with a code ID is served at once with a plain View as the ad.
 */
package com.youxiao.ssp.ad.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

public class AdClient {
    /**
     * This switch exists only in the stub and is read on every request. The tests turn it off to
     * force the failure callbacks and turn it back on after each test.
     */
    public static boolean fill = true;

    private final Activity activity;

    public AdClient(Activity activity) {
        this.activity = activity;
    }

    public void requestBannerAd(ViewGroup container, String codeId, AdLoadAdapter listener) {
        serve(container, codeId, listener, false);
    }

    public void requestSplashAd(ViewGroup container, String codeId, AdLoadAdapter listener) {
        serve(container, codeId, listener, true);
    }

    public void requestExpressAd(String codeId, AdLoadAdapter listener) {
        serve(null, codeId, listener, false);
    }

    public void requestInteractionAd(String codeId, AdLoadAdapter listener) {
        serve(null, codeId, listener, true);
    }

    public void requestFullScreenVideoAd(String codeId, AdLoadAdapter listener) {
        serve(null, codeId, listener, true);
    }

    public void requestRewardAd(String codeId, RewardVideoAdAdapter listener) {
        if (!filled(codeId)) {
            listener.loadRewardAdFail("no ad for " + codeId);
            return;
        }
        listener.loadRewardAdSuc(new SSPAd(new View(activity)));
        listener.playRewardVideoCompleted(1);
        listener.onReward(1);
        listener.rewardVideoClosed();
    }

    private static boolean filled(String codeId) {
        return fill && codeId != null && !codeId.isEmpty();
    }

    /** An ad that takes the screen ends after it is shown; a banner or express ad stays. */
    private void serve(ViewGroup container, String codeId, AdLoadAdapter listener, boolean takesScreen) {
        if (!filled(codeId)) {
            listener.onError(-1, "no ad for " + codeId);
            return;
        }
        SSPAd ad = new SSPAd(new View(activity));
        if (container != null) {
            container.addView(ad.getView());
        }
        listener.onAdLoad(ad);
        listener.onAdShow(ad);
        if (takesScreen) {
            listener.onAdDismiss(ad);
        }
    }
}
