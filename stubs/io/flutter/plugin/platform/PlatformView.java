/** Stand-in for the Flutter engine's Android embedding (the host). */
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
