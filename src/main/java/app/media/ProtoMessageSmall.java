/*
 * A protobuf-lite style message with two int fields and a bit field. The static block registers
 * its default instance with the base class, and dynamicMethod serves the base class's numbered
 * requests.
 */
package app.media;

public final class ProtoMessageSmall extends ProtoMessageBase {
    private static final ProtoMessageSmall DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private int mode;

    static {
        ProtoMessageSmall protoMessageSmall = new ProtoMessageSmall();
        DEFAULT_INSTANCE = protoMessageSmall;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageSmall.class, protoMessageSmall);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase message) {
        // Method 1 returns byte 1; 3 the schema; 4 a new message; 5 a LiteBuilder; 6 the default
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
                return new LiteBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoMessageSmall();
        }
        // The schema names the two enum verifiers used for its fields.
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StatusEnums.PRIMARY_VERIFIER, "", ModeEnums.VERIFIER});
    }
}
