// Stand-in for the Flutter embedding: runs Dart code and carries channel messages. No Dart code runs
// here: an entrypoint is accepted and nothing executes.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    }

    public static class DartEntrypoint {

        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /**
         * The app's "main" function.
         */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
