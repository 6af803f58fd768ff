/*
 * A MessageBuilderBase seeded with a ProtoMessageTimed default instance; it adds no behaviour of
 * its own.
 */
package app.media;

public final class TimedBuilder extends MessageBuilderBase {
    public TimedBuilder(ProtoMessageTimed defaultInstance) {
        super(defaultInstance);
    }
}
