// Stand-in for the Flutter embedding: engines kept by id so activities can share one.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {

    private static FlutterEngineCache instance;

    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    public boolean contains(String engineId) {
        return engines.containsKey(engineId);
    }

    public FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    /**
     * A null engine is stored here; Flutter's cache removes the id instead.
     */
    public void put(String engineId, FlutterEngine engine) {
        engines.put(engineId, engine);
    }
}
