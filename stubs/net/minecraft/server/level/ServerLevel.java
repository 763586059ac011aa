// Stand-in (stubs/) for Minecraft's ServerLevel: its registries, structures, players and the server's tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;

public class ServerLevel extends Level {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final RegistryAccess registries = new RegistryAccess();
    private final StructureManager structures = new StructureManager();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    public RegistryAccess m_5962_() { // registryAccess
        return registries;
    }

    public StructureManager m_215010_() { // structureManager
        return structures;
    }

    /** The server's tick: advances the game time, then ticks the players here. */
    public void tick() {
        gameTime++;
        for (ServerPlayer player : List.copyOf(players)) {
            player.tick();
        }
    }
}
