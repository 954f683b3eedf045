/*
 * Builds a BannerView for each banner platform view that Dart creates. The activity is read from
 * the supplier on every create rather than once, so a view made after a configuration change gets
 * the reattached activity. The Context the engine passes is not used, and the creation arguments
 * are cast unchecked to a map.
 */
package com.selsalia.flutter_fumi.fumi.banner;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;
import java.util.function.Supplier;

public class BannerViewFactory extends PlatformViewFactory {
    /**
     * Each create asks this supplier for the current activity.
     */
    private final Supplier<Activity> activity;
    private final BinaryMessenger messenger;

    public BannerViewFactory(Supplier<Activity> activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new BannerView(activity.get(), messenger, viewId, (Map<String, Object>) args);
    }
}
