// Stand-in (stubs/) for Forge's NetworkEvent: the context in which a message is handled.
package net.minecraftforge.network;

public final class NetworkEvent {
    private NetworkEvent() {}

    public static final class Context {

        /** Runs the work on the receiving side's main thread, which is this one. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
