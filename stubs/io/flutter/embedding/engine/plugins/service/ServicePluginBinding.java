/** Stand-in for the Flutter engine's Android embedding (the host). */
package io.flutter.embedding.engine.plugins.service;

/**
 * Empty here; the engine's binding gives the service and its lifecycle.
 */
public interface ServicePluginBinding {
}
