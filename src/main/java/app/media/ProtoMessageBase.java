/*
 * Keeps one static map from message class to default instance, filled by registerDefaultInstance.
 * Each subclass carries out the per-message operations in its own dynamicMethod.
 */
package app.media;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages. Each message class registers its default instance when it loads.
 * dynamicMethod answers the runtime by number: 1 memoized is-initialized, 3 message info,
 * 4 new mutable instance, 5 new builder, 6 default instance.
 */
public abstract class ProtoMessageBase extends SharedProtoBase {
    /**
     * ConcurrentHashMap lets classes register from whichever thread loads them. Registering a type
     * twice keeps the later instance, and a null type or instance throws NullPointerException.
     */
    private static final Map<Class<?>, ProtoMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProtoMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, ProtoMessageBase message);
}
