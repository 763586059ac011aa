// Stand-in (stubs/) for Paraglider's PlayerMovement: a player's paraglider, opened and closed by the host.
package tictim.paraglider.capabilities;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class PlayerMovement {
    private static final Map<Player, PlayerMovement> MOVEMENTS = new WeakHashMap<>();

    private final Player player;
    private boolean open;

    private PlayerMovement(Player player) {
        this.player = player;
    }

    @Nullable
    public static PlayerMovement of(Player player) {
        // Always creates one here; Paraglider may return null.
        return MOVEMENTS.computeIfAbsent(player, PlayerMovement::new);
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** True while the paraglider is open and the player is off the ground. */
    public boolean isParagliding() {
        return open && !player.f_19861_;
    }
}
