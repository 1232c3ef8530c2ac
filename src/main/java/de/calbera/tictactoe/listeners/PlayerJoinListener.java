/*
 * Shows each hologram held by the setup manager to a player when they join the server.
 */
package de.calbera.tictactoe.listeners;

import de.calbera.tictactoe.TicTacToe;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final TicTacToe instance;

    public PlayerJoinListener(final TicTacToe instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onPlayerJoinListener(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        instance.getSetupManager().getHolograms().forEach(h -> h.display(p));
    }

}
