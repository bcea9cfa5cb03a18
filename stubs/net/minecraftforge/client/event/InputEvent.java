// Stand-in for Forge 47's net.minecraftforge.client.event.InputEvent: mouse input on the client.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class MouseButton extends InputEvent {
        private final int button, action;

        protected MouseButton(int button, int action) {
            this.button = button;
            this.action = action;
        }

        public int getButton() { return button; }
        public int getAction() { return action; }

        // before the game handles the click; cancelling it keeps the game from seeing it
        public static class Pre extends MouseButton {
            public Pre(int button, int action) { super(button, action); }
        }
    }
}
