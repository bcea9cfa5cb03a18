// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options: the client's key bindings.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping(); // keyUp
    public final KeyMapping f_92086_ = new KeyMapping(); // keyLeft
    public final KeyMapping f_92087_ = new KeyMapping(); // keyDown
    public final KeyMapping f_92088_ = new KeyMapping(); // keyRight
    public final KeyMapping f_92089_ = new KeyMapping(); // keyJump
    public final KeyMapping f_92090_ = new KeyMapping(); // keyShift
}
