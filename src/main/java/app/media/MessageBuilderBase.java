/*
 * Base builder that keeps the default instance and the working instance obtained from it.
 */
package app.media;

/**
 * Builds a message on a fresh mutable instance made by the default instance.
 */
public class MessageBuilderBase {
    public final ProtoMessageBase defaultInstance;
    public ProtoMessageBase instance;

    public MessageBuilderBase(ProtoMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The result of dynamicMethod is cast, so a value of any other type throws
        // ClassCastException here.
        this.instance = (ProtoMessageBase) defaultInstance.dynamicMethod(4, null);
    }
}
