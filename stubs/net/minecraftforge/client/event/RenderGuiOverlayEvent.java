// Stand-in for Forge 47's net.minecraftforge.client.event.RenderGuiOverlayEvent: the HUD as it is drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;

    protected RenderGuiOverlayEvent(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    /**
     * Forge's Post also names the overlay it follows; this one carries none.
     */
    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics) { super(guiGraphics); }
    }
}
