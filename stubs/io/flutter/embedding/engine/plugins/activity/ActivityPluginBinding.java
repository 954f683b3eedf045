/** Stand-in for the Flutter engine's Android embedding (the host). */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Only getActivity here; the engine's binding also adds activity-result and permission-result
 * listeners.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
