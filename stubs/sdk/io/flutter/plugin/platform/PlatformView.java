// Stand-in for the Flutter embedding: a native view shown inside Flutter content.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {

    View getView();

    void dispose();
}
