/** Stand-in for the youxiao SSP ad SDK (an ad service, not rebuilt here). */
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

public class AdLoadAdapter {
    public void onAdLoad(SSPAd sspAd) {
    }

    public void onAdShow(SSPAd sspAd) {
    }

    public void onAdDismiss(SSPAd sspAd) {
    }

    public void onError(int code, String msg) {
    }
}
