/** Stand-in for the youxiao SSP ad SDK (an ad service, not rebuilt here). */
package com.youxiao.ssp.ad.bean;

import android.view.View;

public class SSPAd {
    private final View view;

    public SSPAd(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
