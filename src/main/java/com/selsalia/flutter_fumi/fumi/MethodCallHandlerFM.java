/*
 * Bridges a Flutter method channel to an Android ad SDK. Dart calls arrive in onMethodCall, which
 * either requests runtime permissions or starts a full-screen video, reward or interaction ad
 * request through a new AdClient built on the current activity. Ad events flow back to Dart as
 * "dartCallBack" calls that carry an event type and a callback id. Once an activity is attached,
 * the handler also registers three platform view factories. The factories and the ad methods all
 * read the shared activity field, so onAttachedToEngine and then onAttachedToActivity must run
 * before any ad call.
 */
package com.selsalia.flutter_fumi.fumi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selsalia.flutter_fumi.LifeAware;
import com.selsalia.flutter_fumi.fumi.banner.BannerViewFactory;
import com.selsalia.flutter_fumi.fumi.express.ExpressViewFactory;
import com.selsalia.flutter_fumi.fumi.splash.SplashViewFactory;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.service.ServicePluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class MethodCallHandlerFM implements MethodChannel.MethodCallHandler, LifeAware {


    /**
     * The channel is the only route by which callBack sends events to Dart.
     */
    public MethodCallHandlerFM(MethodChannel channel) {
        this.channel = channel;
    }

    private MethodChannel channel;

    /**
     * Null until the first onAttachedToActivity. It is overwritten on reattach and is not cleared
     * by any detach callback; every AdClient and factory view here is built from it.
     */
    private Activity activity;


    /**
     * Kept so that onAttachedToActivity can later read the platform view registry and binary
     * messenger from it.
     */
    private FlutterPlugin.FlutterPluginBinding pluginBinding;


    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.pluginBinding = binding;
    }



    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

    }

    /**
     * Needs pluginBinding, so onAttachedToEngine must run before this. The factories read the
     * activity for each view. The three view type names must match the viewType strings used on
     * the Dart side.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        // Each lambda reads the activity field when it is called, not when it is registered, so
        // factories that run after a config-change reattach get the new activity.
        pluginBinding.getPlatformViewRegistry().registerViewFactory("flutter_fumi/splash", new SplashViewFactory(() -> activity, pluginBinding.getBinaryMessenger()));
        pluginBinding.getPlatformViewRegistry().registerViewFactory("flutter_fumi/banner", new BannerViewFactory(() -> activity, pluginBinding.getBinaryMessenger()));
        pluginBinding.getPlatformViewRegistry().registerViewFactory("flutter_fumi/express", new ExpressViewFactory(() -> activity, pluginBinding.getBinaryMessenger()));

    }
    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Only the field changes; the factories are not registered again, because their lambdas
        // already read this field.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onAttachedToService(ServicePluginBinding binding) {

    }

    @Override
    public void onDetachedFromService() {

    }

    @Override
    public void onDetachedFromActivity() {

    }


    /**
     * Dart must send these exact strings; the first two names have no prefix and the last three
     * start with "flutter_fumi/". Only init and showSplashAD complete result; the three ad methods
     * report progress afterwards through callBack.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        //使用switch语句
        switch (call.method) {//获取方法名
            case "init":
                init(call.<String>argument("appID"), result);
                break;
            case "showSplashAD":
                showSplashAD(call.<String>argument("codeID"), result);
                break;
            case ("flutter_fumi/showFullScreenVideo"):
                showFullScreenVideo();
                break;
            case ("flutter_fumi/showRewardVideo"):
                showRewardVideo();
                break;
            case ("flutter_fumi/showChaping"):
                showChaping();
                break;
        }
    }


    /**
     * Sends one event as a map, e.g. a reward payout arrives in Dart as {type:
     * rewardVideoOnReward, callback_id: 222}. No result handler is passed, so Dart's reply is
     * ignored.
     */
    public void callBack(String type, final String callback_id) {
        channel.invokeMethod("dartCallBack", new HashMap<String, Object>() {{
            put("type", type);
            put("callback_id", callback_id);
        }});
    }



    /**
     * Each permission is checked and requested on its own, both with request code 1, so up to two
     * system prompts can appear. requestPermissions returns before the user answers, so init
     * replies before any grant is known.
     */
    public void handlePermissions() {

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }


    }

    /**
     * Asks for the permissions that are not yet granted, then replies success at once, whatever
     * appID holds, including null.
     */
    public void init(String appID, final MethodChannel.Result result) {
        handlePermissions();

        result.success(null);
    }


    /**
     * Replies success at once and does not read codeID.
     */
    public void showSplashAD(String codeID, MethodChannel.Result result) {
        result.success(null);
    }


    public void showFullScreenVideo() {
        // A new client on each call, bound to whatever activity is current.
        AdClient adClient = new AdClient(activity);
        // Only onError is overridden, so a failed load reaches Dart as fullscreenVideoOnAdClose,
        // while other events of this request send nothing.
        adClient.requestFullScreenVideoAd("8811", new AdLoadAdapter() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callBack("fullscreenVideoOnAdClose", "222");
            }
        });

    }

    public void showRewardVideo() {
        AdClient adClient = new AdClient(activity);
        // Each SDK event maps to one Dart event type. Both load failures, the ad one and the video
        // one, map to the same rewardVideoOnError.
        adClient.requestRewardAd("13856", new RewardVideoAdAdapter() {
            @Override
            public void loadRewardAdSuc(SSPAd sspAd) {
                super.loadRewardAdSuc(sspAd);
                Log.i("yxsspsdk", "loadRewardAdSuc");
                callBack("rewardVideoOnAdLoad", "222");
            }
            @Override
            public void playRewardVideoCompleted(int state) {
                super.playRewardVideoCompleted(state);
                Log.i("yxsspsdk","playRewardVideoCompleted");
                callBack("rewardVideoOnVideoComplete", "222");
            }

            @Override
            public void onReward(int state) {
                super.onReward(state);
                Log.i("yxsspsdk","onReward");
                callBack("rewardVideoOnReward", "222");
            }

            @Override
            public void loadRewardAdFail(String msg) {
                super.loadRewardAdFail(msg);
                Log.i("yxsspsdk","loadRewardAdFail:" + msg);
                callBack("rewardVideoOnError", "222");
            }

            @Override
            public void loadRewardVideoFail(int code, int i1) {
                super.loadRewardVideoFail(code, i1);
                Log.i("yxsspsdk","loadRewardVideoFail");
                callBack("rewardVideoOnError", "222");
            }

            @Override
            public void rewardVideoClosed() {
                Log.i("yxsspsdk", "rewardVideoClosed");
                callBack("rewardVideoOnAdClose", "222");
            }
        });
    }
    public void showChaping() {
        AdClient adClient = new AdClient(activity);
        // Show, error and dismiss map to chapingOnAdShow, chapingOnError and chapingOnAdClose; no
        // other event of this request reaches Dart.
        adClient.requestInteractionAd("13857", new AdLoadAdapter() {
            @Override
            public void onAdShow(SSPAd sspAd) {
                super.onAdShow(sspAd);
                Log.i("yxsspsdk", "插屏广告显示");
                callBack("chapingOnAdShow", "222");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.i("yxsspsdk", "插屏广告onError");
                Log.i("yxsspsdk", "onError,code:" + code + ",msg:" + msg);
                callBack("chapingOnError", "222");
            }

            @Override
            public void onAdDismiss(SSPAd sspAd) {
                super.onAdDismiss(sspAd);
                Log.i("yxsspsdk", "插屏广告onAdDismiss");
                callBack("chapingOnAdClose", "222");
            }
        });
    }


}
