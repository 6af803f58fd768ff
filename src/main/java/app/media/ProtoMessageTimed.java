/*
 * A protobuf-lite style message with two long sequences and a timestamp. Its default instance is
 * registered in the static block, and dynamicMethod answers the base class's numbered requests
 * with a TimedBuilder.
 */
package app.media;

public final class ProtoMessageTimed extends ProtoMessageBase {
    private static final ProtoMessageTimed DEFAULT_INSTANCE;
    private int bitField;
    private LongSequence endTime = LongSequenceImpl.EMPTY;
    /**
     * Starts as the same shared empty sequence object that endTime holds.
     */
    private LongSequence startTime = endTime;
    private long timestamp;

    static {
        ProtoMessageTimed protoMessageTimed = new ProtoMessageTimed();
        DEFAULT_INSTANCE = protoMessageTimed;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageTimed.class, protoMessageTimed);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase message) {
        // Method 1 returns byte 1; 3 the schema; 4 a new message; 5 a TimedBuilder; 6 the default
        // instance. Method 2, and any number outside 1 to 6, throws.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                }
                return new TimedBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoMessageTimed();
        }
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
