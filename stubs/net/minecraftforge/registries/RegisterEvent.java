// Stand-in (stubs/) for Forge's RegisterEvent, fired once on the mod bus.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
