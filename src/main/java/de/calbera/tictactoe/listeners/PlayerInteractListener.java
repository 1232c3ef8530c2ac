/*
 * Right-clicking a game table makes the clicker leave the queue, join it, or start a game with the
 * player waiting in it. The click on a game table is always cancelled, and a per-player cooldown
 * kept in the delay map throttles repeated clicks.
 */
package de.calbera.tictactoe.listeners;

import de.calbera.tictactoe.TicTacToe;
import de.calbera.tictactoe.gamemanager.Game;
import de.calbera.tictactoe.messagemanager.MessageManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

    private final TicTacToe instance;
    private final MessageManager messageManager;
    /**
     * Maps each player to the time in milliseconds before which their next table click is ignored.
     */
    private final Map<Player, Long> delay;

    public PlayerInteractListener(final TicTacToe instance) {
        this.instance = instance;
        this.messageManager = instance.getMessageManager();
        this.delay = new HashMap<>();
    }

    @EventHandler
    public void onPlayerInteractListener(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        if (e.getAction() != null) {
            if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                if (e.getClickedBlock() != null) {
                    if (instance.getSetupManager().isGameTable(e.getClickedBlock())) {
                        e.setCancelled(true);

                        // A click at 1000 ms sets the limit to 1500 ms, so a second click at 1200
                        // ms returns here without touching the queue.
                        if (delay.containsKey(p) && delay.get(p) > System.currentTimeMillis()) {
                            return;
                        }

                        if (instance.getGameManager().isPlayerInQueue(p)) {
                            instance.getGameManager().removePlayerFromQueue(p);
                            p.sendMessage(messageManager.getPrefix() + messageManager.getQ_Leave());
                            delay.put(p, System.currentTimeMillis() + 500);
                        } else {
                            Player firstPlayer = instance.getGameManager().getNextPlayerFromQueue();
                            // The cooldown is set in this branch too, whether the click ends up
                            // queuing the player or starting a game.
                            delay.put(p, System.currentTimeMillis() + 500);

                            // With nobody waiting, or only this player, the clicker is queued;
                            // otherwise the waiting player becomes first player and the clicker
                            // second.
                            if (firstPlayer == null || firstPlayer.getName().equals(p.getName())) {
                                instance.getGameManager().addPlayerToQueue(p);
                                p.sendMessage(messageManager.getPrefix() + messageManager.getQ_Join());
                                return;
                            }

                            new Game(firstPlayer, p);
                        }
                    }
                }
            }
        }
    }
}
