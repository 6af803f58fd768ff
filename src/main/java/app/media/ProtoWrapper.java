/*
 * Builder type that passes a message to MessageBuilderBase and adds nothing of its own.
 */
package app.media;

public final class ProtoWrapper extends MessageBuilderBase {
    public ProtoWrapper(ProtoMessageBase message) {
        super(message);
    }
}
