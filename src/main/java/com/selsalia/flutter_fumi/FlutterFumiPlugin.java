/*
 * Connects the plugin to the Flutter engine. On engine attach it opens the "flutter_fumi" method
 * channel, builds one MethodCallHandlerFM around that channel, sets it as the channel's handler
 * for calls from Dart, and then hands it the binding. Every later engine, activity and service
 * lifecycle call is forwarded unchanged to that same handler. So onAttachedToEngine must come
 * first.
 */
package com.selsalia.flutter_fumi;

import com.selsalia.flutter_fumi.fumi.MethodCallHandlerFM;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.service.ServicePluginBinding;
import io.flutter.plugin.common.MethodChannel;

/** The class the Flutter engine registers; every lifecycle call goes on to the handler. */
public class FlutterFumiPlugin implements LifeAware {
    /**
     * Null until onAttachedToEngine runs, so an activity or service call that arrives before it
     * throws NullPointerException.
     */
    private MethodCallHandlerFM handler;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "flutter_fumi");
        handler = new MethodCallHandlerFM(channel);
        channel.setMethodCallHandler(handler);
        handler.onAttachedToEngine(binding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        handler.onDetachedFromEngine(binding);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        handler.onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        handler.onDetachedFromActivityForConfigChanges();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        handler.onReattachedToActivityForConfigChanges(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        handler.onDetachedFromActivity();
    }

    @Override
    public void onAttachedToService(ServicePluginBinding binding) {
        handler.onAttachedToService(binding);
    }

    @Override
    public void onDetachedFromService() {
        handler.onDetachedFromService();
    }
}
