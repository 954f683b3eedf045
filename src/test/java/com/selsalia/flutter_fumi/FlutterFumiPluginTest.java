/*
 * Checks the plugin end to end through Example.Host. It covers the channel handler and three view
 * factories the plugin registers, the permissions init requests, and each ad method's reply and
 * Dart callbacks. It also checks how many child views each platform view ends up with. Ad outcomes
 * come from the AdClient stub, whose static fill switch some tests turn off to force the failure
 * path; resetFill turns it back on after every test so that state cannot leak into the next one.
 * Callbacks for full-screen ads reach Dart on "flutter_fumi" as dartCallBack with callback_id 222
 * and a type naming the event.
 */
package com.selsalia.flutter_fumi;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.selsalia.flutter_fumi.fumi.MethodCallHandlerFM;
import com.youxiao.ssp.ad.core.AdClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FlutterFumiPluginTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a freshly attached plugin, a
     * new activity and empty maps.
     */
    private final Example.Host host = new Example.Host();

    @After
    public void resetFill() {
        AdClient.fill = true;
    }

    /**
     * Rebuilds the exact line Host.send records. For example, type "chapingOnAdShow" gives
     * "flutter_fumi dartCallBack {callback_id=222, type=chapingOnAdShow}".
     */
    private static String dartCallBack(String type) {
        return "flutter_fumi dartCallBack {callback_id=222, type=" + type + "}";
    }

    /** The framework starts the first request and drops a second one while the first is open. */
    private String[] firstAsked() {
        return shadowOf(host.activity).getNextStartedActivityForResult().intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    }

    /**
     * The permissions named in the most recent request, whether or not the framework started it.
     */
    private String[] lastAsked() {
        return shadowOf(host.activity).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void attachRegistersHandlerAndViewFactories() {
        assertTrue(host.handlers.get("flutter_fumi") instanceof MethodCallHandlerFM);
        assertEquals(Set.of("flutter_fumi/splash", "flutter_fumi/banner", "flutter_fumi/express"), host.factories.keySet());
        // A second Host only supplies a distinct activity, which stands in for the activity
        // recreated after a configuration change.
        var next = new Example.Host().activity;
        host.plugin.onReattachedToActivityForConfigChanges(() -> next);
        // The banner factory reads its supplier on each create, so a view made after reattach gets
        // the new activity as its context.
        assertEquals(next, host.view("flutter_fumi/banner", 8, null).getContext());
    }

    @Test
    public void initRepliesSuccessAndAsksForBothPermissions() {
        assertEquals("success(null)", host.call("init", Map.of("appID", "1")));
        // Two separate requests are made, phone state first and then storage. Only the first is
        // started, so the storage request shows up only as the last one requested.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, firstAsked());
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, lastAsked());
    }

    @Test
    public void initAsksOnlyForPhoneStateWhenStorageIsGranted() {
        shadowOf(host.activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        host.call("init", null);
        // With storage already granted, phone state is the only request made, so it is also the
        // last.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, lastAsked());
    }

    @Test
    public void initAsksOnlyForStorageWhenPhoneStateIsGranted() {
        shadowOf(host.activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        host.call("init", null);
        // With phone state granted, storage is the only request, so it is the one the framework
        // starts.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, firstAsked());
    }

    @Test
    public void showSplashADRepliesSuccess() {
        assertEquals("success(null)", host.call("showSplashAD", Map.of("codeID", "13855")));
    }

    @Test
    public void unknownMethodGetsNoReply() {
        // An unknown method never calls success, so Host.call returns null.
        assertNull(host.call("flutter_fumi/unknown", null));
    }

    @Test
    public void fullScreenVideoReportsOnlyAMissingAdAsClose() {
        // The full-screen video call gives no reply, and a served ad sends nothing to Dart. Only a
        // missing ad is reported, and it is reported as a close.
        assertNull(host.call("flutter_fumi/showFullScreenVideo", null));
        assertEquals(List.of(), host.toDart);
        AdClient.fill = false;
        host.call("flutter_fumi/showFullScreenVideo", null);
        assertEquals(List.of(dartCallBack("fullscreenVideoOnAdClose")), host.toDart);
    }

    @Test
    public void rewardVideoSendsEachEventInOrderOrAnError() {
        assertNull(host.call("flutter_fumi/showRewardVideo", null));
        // The stub fires load, completion, reward and close in that order within the one call, and
        // each arrives as its own callback.
        assertEquals(List.of(dartCallBack("rewardVideoOnAdLoad"), dartCallBack("rewardVideoOnVideoComplete"),
                dartCallBack("rewardVideoOnReward"), dartCallBack("rewardVideoOnAdClose")), host.toDart);
        host.toDart.clear();
        // With fill off, the stub calls loadRewardAdFail, and that reaches Dart as a single
        // rewardVideoOnError with no close.
        AdClient.fill = false;
        host.call("flutter_fumi/showRewardVideo", null);
        assertEquals(List.of(dartCallBack("rewardVideoOnError")), host.toDart);
    }

    @Test
    public void chapingSendsShowThenCloseOrAnError() {
        assertNull(host.call("flutter_fumi/showChaping", null));
        // Interaction ads take the screen in the stub, so show is followed by dismiss at once,
        // arriving as show then close.
        assertEquals(List.of(dartCallBack("chapingOnAdShow"), dartCallBack("chapingOnAdClose")), host.toDart);
        host.toDart.clear();
        AdClient.fill = false;
        host.call("flutter_fumi/showChaping", null);
        assertEquals(List.of(dartCallBack("chapingOnError")), host.toDart);
    }

    @Test
    public void bannerViewHoldsTheAd() {
        assertEquals(1, host.view("flutter_fumi/banner", 3, null).getChildCount());
    }

    @Test
    public void expressViewHoldsTheAdOrClosesWithoutOne() {
        // The stub's express request gets no container, so the one child is added by the express
        // view itself. Nothing reaches Dart while the ad is there.
        assertEquals(1, host.view("flutter_fumi/express", 4, null).getChildCount());
        assertEquals(List.of(), host.toDart);
        AdClient.fill = false;
        // Without an ad nothing is added, and the close goes out on the per-view channel for id 5.
        assertEquals(0, host.view("flutter_fumi/express", 5, null).getChildCount());
        assertEquals(List.of("flutter_fumi/express_5 onAdClose 信息流结束"), host.toDart);
    }

    @Test
    public void splashViewShowsTheAdThenClosesOrClosesWithoutCodeID() {
        // The splash ad is added to the layout and then dismissed inside the same request. So the
        // view has one child and onAdClose has already been sent.
        assertEquals(1, host.view("flutter_fumi/splash", 6, Map.of("codeID", "13855")).getChildCount());
        assertEquals(List.of("flutter_fumi/splash_6 onAdClose 开屏结束"), host.toDart);
        host.toDart.clear();
        // An empty codeID counts as no ad, so onError sends the same close text and no child is
        // added.
        assertEquals(0, host.view("flutter_fumi/splash", 7, Map.of("codeID", "")).getChildCount());
        assertEquals(List.of("flutter_fumi/splash_7 onAdClose 开屏结束"), host.toDart);
    }
}
