// Stand-in (stubs/) for Forge's IConfigSpec.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.Config;

public interface IConfigSpec<T extends IConfigSpec<T>> {

    /** Takes the values read from a config file. */
    void acceptConfig(Config data);
}
