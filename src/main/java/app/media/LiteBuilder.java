/*
 * A concrete builder that adds nothing to MessageBuilderBase's setup.
 */
package app.media;

public final class LiteBuilder extends MessageBuilderBase {
    public LiteBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
