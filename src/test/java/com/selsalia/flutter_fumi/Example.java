/*
 * Runs the plugin under Robolectric with a small Host standing in for the engine. Host is both the
 * messenger and the platform view registry, so the plugin's channel handler and view factories
 * land in its maps. Every invokeMethod toward Dart is recorded there as a line of text. The run
 * test attaches the plugin, sends a fixed list of calls as if from Dart, and then creates each
 * platform view type. After each step it prints the reply, child count and what reached Dart.
 */
package com.selsalia.flutter_fumi;

import android.app.Activity;
import android.view.ViewGroup;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the Flutter engine's part and no more, and prints what reaches Dart.
 * Run with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** The engine: a messenger that records what reaches Dart, and the platform view registry. */
    public static class Host implements BinaryMessenger, PlatformViewRegistry {
        /**
         * A real Robolectric activity, built and set up once per Host. It is what the plugin
         * receives on activity attach, and also the Context passed to the view factories.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
        final Map<String, PlatformViewFactory> factories = new HashMap<>();
        /**
         * Each entry is channel, method and arguments joined by spaces, in sending order.
         */
        final List<String> toDart = new ArrayList<>();
        final FlutterFumiPlugin plugin = new FlutterFumiPlugin();

        public Host() {
            // Engine attach must come first, because it creates the handler that the activity
            // attach is forwarded to. Swapping these two lines would hit a null handler.
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(this, this));
            // ActivityPluginBinding has a single method here, so a lambda returning the activity
            // serves as the binding.
            plugin.onAttachedToActivity(() -> activity);
        }

        @Override
        public void send(String channel, MethodCall call) {
            // Example entry: a splash view with id 6 closing is recorded as "flutter_fumi/splash_6
            // onAdClose 开屏结束".
            toDart.add(channel + " " + call.method + " " + call.arguments);
        }

        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            // A second handler for the same channel replaces the first.
            handlers.put(channel, handler);
        }

        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            factories.put(viewTypeId, factory);
            return true;
        }

        /** Calls method from Dart on "flutter_fumi"; returns the reply, or null when none comes. */
        public String call(String method, Object arguments) {
            // A one-element array lets the lambda store the reply. It stays null when the handler
            // never calls success, which is how the tests detect a call with no reply.
            String[] reply = {null};
            // Throws NullPointerException if no handler was set for "flutter_fumi"; the
            // constructor always attaches first, so one exists.
            handlers.get("flutter_fumi").onMethodCall(new MethodCall(method, arguments), result -> reply[0] = "success(" + result + ")");
            return reply[0];
        }

        public ViewGroup view(String viewType, int id, Object params) {
            // An unregistered viewType gives a null factory and a NullPointerException. The
            // factories shown ignore this Context and use their supplied activity instead.
            return (ViewGroup) factories.get(viewType).create(activity, id, params).getView();
        }

        void printToDart() {
            toDart.forEach(sent -> System.out.println("  to Dart: " + sent));
            // Clearing after printing means each step shows only the messages it caused.
            toDart.clear();
        }
    }

    @Test
    public void run() {
        Host host = new Host();
        System.out.println("factories: " + host.factories.keySet());
        // Rows of method name and arguments; a null second element sends the call with no argument
        // map.
        Object[][] calls = {{"init", Map.of("appID", "1001")}, {"showSplashAD", Map.of("codeID", "13855")},
                {"flutter_fumi/showFullScreenVideo", null}, {"flutter_fumi/showRewardVideo", null}, {"flutter_fumi/showChaping", null}};
        for (Object[] call : calls) {
            System.out.println("call " + call[0] + " " + call[1] + " -> reply " + host.call((String) call[0], call[1]));
            host.printToDart();
        }
        Object[][] views = {{"flutter_fumi/splash", Map.of("codeID", "13855")}, {"flutter_fumi/banner", null}, {"flutter_fumi/express", null}};
        // The row index doubles as the view id, so the splash view here talks on
        // "flutter_fumi/splash_0".
        for (int id = 0; id < views.length; id++) {
            int children = host.view((String) views[id][0], id, views[id][1]).getChildCount();
            System.out.println("view " + views[id][0] + " id " + id + ": " + children + " child view(s)");
            host.printToDart();
        }
    }
}
