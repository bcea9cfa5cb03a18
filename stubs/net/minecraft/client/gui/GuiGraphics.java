// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: draws the HUD, recorded here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>(); // host side: x1, y1, x2, y2, colour
    public final List<String> strings = new ArrayList<>(); // host side

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { fills.add(new int[] {x1, y1, x2, y2, colour}); } // fill

    public int m_280488_(Font font, String text, int x, int y, int colour) { // drawString
        strings.add(text);
        return x + text.length() * 6;
    }
}
