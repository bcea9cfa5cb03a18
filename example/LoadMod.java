// The host's part, and no more: loads the mod through the stand-in loader as Forge would, then prints what got registered.

import com.drateren.createskiesonfire.CreateSkiesOnFire;

import net.createmod.ponder.api.registration.TagBuilder;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class LoadMod {
    public static void main(String[] args) throws Exception {
        // Loading comes first: every print and map walk below only reads what this load
        // registered.
        ModLoader.load(CreateSkiesOnFire.class);

        print("blocks", ForgeRegistries.BLOCKS);
        print("items", ForgeRegistries.ITEMS);
        print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print("entity types", ForgeRegistries.ENTITY_TYPES);
        print("particle types", ForgeRegistries.PARTICLE_TYPES);

        System.out.println("entity renderers:");
        // One context serves every provider; each renderer is built only so its class's simple
        // name can be printed.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new BlockRenderDispatcher());
        // Each entity type is turned back into its registered id through
        // ForgeRegistries.ENTITY_TYPES, so the line reads id -> renderer class.
        ModLoader.RENDERERS.forEach((type, provider) -> System.out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(type)
                + " -> " + provider.create(context).getClass().getSimpleName()));
        System.out.println("particle providers:");
        // Particle providers are printed by full class name as stored; unlike renderers, none is
        // constructed.
        ModLoader.PARTICLE_PROVIDERS.forEach((type, provider) -> System.out.println("  " + ForgeRegistries.PARTICLE_TYPES.getKey(type)
                + " -> " + provider.getClass().getName()));
        System.out.println("ponder tags:");
        for (TagBuilder tag : PonderIndex.TAGS.tags().values()) {
            // m_5456_ turns the tag's icon into an Item so the items registry can give its id.
            Item icon = tag.icon.m_5456_();
            System.out.println("  " + tag.id + " \"" + tag.title + "\", icon " + ForgeRegistries.ITEMS.getKey(icon)
                    + (tag.inIndex ? ", in the index" : "") + ", " + tag.members.size() + " members:");
            tag.members.forEach(m -> System.out.println("    " + m));
        }
    }

    private static void print(String name, ForgeRegistry<?> registry) {
        // Prints the key count in the header, then each registry id indented by two spaces; an
        // empty registry prints only the header with (0).
        System.out.println(name + " (" + registry.getKeys().size() + "):");
        registry.getKeys().forEach(id -> System.out.println("  " + id));
    }
}
