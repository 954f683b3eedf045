/** Stand-in for the Flutter engine's Android embedding (the host). It carries MethodCall objects. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call);

    /**
     * Takes a method handler directly, whereas the engine's messenger takes a byte-level message
     * handler.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
