/** Stand-in for the Flutter engine's Android embedding (the host). */
package io.flutter.plugin.common;

/**
 * No encode or decode methods here, unlike the engine's codec.
 */
public interface MessageCodec<T> {
}
