// Stand-in (stubs/) for Minecraft's Structure: an entry of the structure registry.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
