/*
 * A protobuf-lite style message. The static block creates the default instance and registers it
 * with the base class, and dynamicMethod answers the base class's numbered requests. The private
 * fields have no accessors here and are reached only through the MessageInfo schema.
 */
package app.media;

public final class ProtoMessageLite extends ProtoMessageBase {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private boolean flagged;
    private String label = "";
    private int priority;
    private int sequenceNumber;
    private IntSequence items = IntSequenceImpl.EMPTY;
    /**
     * Starts as the same shared empty sequence object that items holds.
     */
    private IntSequence extraItems = items;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase message) {
        // Trace of the numbering: 1 returns byte 1; 3 returns the schema; 4 a new empty message; 5
        // a LiteBuilder on the default instance; 6 the default instance. Method 2, and any number
        // below 1 or above 6, throws.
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
            return new ProtoMessageLite();
        }
        // The schema carries the enum verifiers and the MessageEntry class alongside the field
        // descriptors, and is built on the default instance.
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", PayloadEnums.VERIFIER, "", "", StatusEnums.SECONDARY_VERIFIER, "", "", MessageEntry.class, "", MessageEntry.class, ""});
    }
}
