// Stand-in (stubs/) for Forge's DistExecutor: runs code only on the side it names.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (ModLoader.dist == dist) {
            toRun.get().run();
        }
    }
}
