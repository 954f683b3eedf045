/** Stand-in for the youxiao SSP ad SDK (an ad service, not rebuilt here). */
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

public class RewardVideoAdAdapter {
    public void loadRewardAdSuc(SSPAd sspAd) {
    }

    public void playRewardVideoCompleted(int state) {
    }

    public void onReward(int state) {
    }

    public void loadRewardAdFail(String msg) {
    }

    public void loadRewardVideoFail(int code, int i1) {
    }

    public void rewardVideoClosed() {
    }
}
