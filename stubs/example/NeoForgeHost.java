// Stand-in for NeoForge loading the mod: builds the mod bus, sets the side, constructs the mod and
// runs the registration step, then prints what the registries hold. Give "server" for a dedicated
// server; the client is the default.
package example;

import java.util.List;

import com.velridor.bd.neoforge.BuildersDelightNeoForge;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoForgeHost {
    public static IEventBus load(Dist dist) {
        IEventBus modBus = BusBuilder.builder().build();
        FMLEnvironment.dist = dist;
        new BuildersDelightNeoForge(modBus);
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE)) {
            modBus.post(new RegisterEvent(registry));
        }
        return modBus;
    }

    public static void main(String[] args) {
        Dist dist = args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        load(dist);
        System.out.println("side: " + dist);
        System.out.println("block registry: " + BuiltInRegistries.BLOCK.keySet());
        System.out.println("item registry: " + BuiltInRegistries.ITEM.keySet());
        if (dist == Dist.CLIENT) {
            ResourceLocation frame = ResourceLocation.fromNamespaceAndPath("bd", "frame");
            System.out.println("bd:frame render layer: "
                    + ItemBlockRenderTypes.getRenderLayer(BuiltInRegistries.BLOCK.get(frame)));
        }
    }

    private NeoForgeHost() {
    }
}
