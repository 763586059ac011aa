// Stand-in (stubs/) for Minecraft's StructureManager: the structures that the host places in a level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void place(Structure structure, BoundingBox box) {
        starts.add(new StructureStart(structure, box));
    }

    /** startsForStructure: the starts of the matching structures whose box touches the chunk. */
    public List<StructureStart> m_220477_(ChunkPos chunk, Predicate<Structure> filter) {
        int x = chunk.x << 4, z = chunk.z << 4;
        return starts.stream().filter(start -> filter.test(start.structure())
                && start.box().minX <= x + 15 && start.box().maxX >= x
                && start.box().minZ <= z + 15 && start.box().maxZ >= z).toList();
    }
}
