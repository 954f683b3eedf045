/** Stand-in for the Flutter engine's Android embedding (the host). */
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
