// Stand-in for the Flutter embedding: how channel values are encoded for Dart. Nothing is encoded
// here, since no Dart code runs.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
