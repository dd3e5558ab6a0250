// Stand-in for the FML event base (not the real class): only what CoreIO and the server stand-in use.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be canceled here; FML throws unless the event is cancelable.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
