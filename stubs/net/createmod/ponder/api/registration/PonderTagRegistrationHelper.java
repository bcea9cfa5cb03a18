// Stand-in for Ponder's net.createmod.ponder.api.registration.PonderTagRegistrationHelper: registers tags and their members.
package net.createmod.ponder.api.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class PonderTagRegistrationHelper<T> {
    final Map<ResourceLocation, TagBuilder> tags = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public TagBuilder registerTag(T id) {
        return new TagBuilder((PonderTagRegistrationHelper<ResourceLocation>) this, (ResourceLocation) id);
    }

    public MultiTagBuilder.Tag<T> addToTag(T id) {
        TagBuilder tag = tags.get(id);
        if (tag == null) throw new IllegalArgumentException("Unregistered tag " + id);
        return new MultiTagBuilder.Tag<>(tag);
    }

    // host side: the registered tags
    public Map<ResourceLocation, TagBuilder> tags() { return tags; }
}
