// Stand-in for Forge 47's net.minecraftforge.eventbus.api.Event: something posted on a bus, which may be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
