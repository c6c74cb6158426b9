// Stand-in for the Flutter embedding: the engine side that channels send messages through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
