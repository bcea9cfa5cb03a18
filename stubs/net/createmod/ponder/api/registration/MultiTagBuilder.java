// Stand-in for Ponder's net.createmod.ponder.api.registration.MultiTagBuilder: adds members to a tag.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public class MultiTagBuilder {
    public static class Tag<T> {
        private final TagBuilder tag;

        Tag(TagBuilder tag) { this.tag = tag; }

        public Tag<T> add(ResourceLocation member) {
            tag.members.add(member);
            return this;
        }
    }
}
