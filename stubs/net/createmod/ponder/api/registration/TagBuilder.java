// Stand-in for Ponder's net.createmod.ponder.api.registration.TagBuilder; host side it is also the tag it builds.
package net.createmod.ponder.api.registration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class TagBuilder {
    private final PonderTagRegistrationHelper<ResourceLocation> helper;
    public final ResourceLocation id;
    public String title, description;
    public ItemLike icon;
    public boolean inIndex;
    public final List<ResourceLocation> members = new ArrayList<>();

    TagBuilder(PonderTagRegistrationHelper<ResourceLocation> helper, ResourceLocation id) {
        this.helper = helper;
        this.id = id;
    }

    public TagBuilder title(String title) { this.title = title; return this; }
    public TagBuilder description(String description) { this.description = description; return this; }
    public TagBuilder addToIndex() { inIndex = true; return this; }

    // item: the tag's icon; the two display flags change only how Ponder's screen shows it
    public TagBuilder item(ItemLike item, boolean flag1, boolean flag2) {
        icon = item;
        return this;
    }

    public void register() { helper.tags.put(id, this); }
}
