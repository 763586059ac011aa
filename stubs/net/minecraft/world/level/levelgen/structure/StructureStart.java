// Stand-in (stubs/) for Minecraft's StructureStart: a placed structure and its bounding box.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(Structure structure, BoundingBox box) {

    public boolean m_73603_() { // isValid
        return box != null;
    }

    public BoundingBox m_73601_() { // getBoundingBox
        return box;
    }
}
