/*
 * Bundles the three parts of a message schema in final fields; the objects array is stored as
 * given, not copied.
 */
package app.media;

/**
 * A message's schema as the runtime reads it: its default instance, the encoded field info and
 * the objects (field names, verifiers, classes) that info refers to.
 */
public final class MessageInfo {
    public final ProtoMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(ProtoMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
