/*
 * Treats closing the game inventory as leaving the game. The other player is told of the leave and
 * named in the win message, and the game is ended with that player passed to endGame.
 */
package de.calbera.tictactoe.listeners;

import de.calbera.tictactoe.TicTacToe;
import de.calbera.tictactoe.gamemanager.Game;
import de.calbera.tictactoe.messagemanager.MessageManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryCloseListener implements Listener {

    private final TicTacToe instance;
    private final MessageManager messageManager;

    public InventoryCloseListener(final TicTacToe instance) {
        this.instance = instance;
        // Shares the plugin's MessageManager instead of building its own.
        this.messageManager = instance.getMessageManager();
    }

    @EventHandler
    public void onInventoryCloseListener(InventoryCloseEvent e) {
        Player p = (Player) e.getPlayer();
        Game g = Game.getGame(p);
        if (g != null) {
            // Closing an inventory with a different title leaves the game running.
            if (e.getInventory().getName().equals(g.getInventory().getName())) {
                String leaveMessage = messageManager.getG_Leave();
                leaveMessage = leaveMessage.replace("%player%", p.getName());
                // Any player in the game who is not the first player is handled as the second
                // player by the else branch.
                if (g.getFirstPlayer().getName().equals(p.getName())) {
                    String winMessage = messageManager.getG_Win();
                    winMessage = winMessage.replace("%player%", g.getSecondPlayer().getName());
                    g.getSecondPlayer().sendMessage(messageManager.getPrefix() + leaveMessage);
                    g.getSecondPlayer().sendMessage(messageManager.getPrefix() + winMessage);
                    // The leaving player gets only the win message naming the opponent, not the
                    // leave message.
                    p.sendMessage(messageManager.getPrefix() + winMessage);
                    // endGame is passed the player who stayed, the one named in the win message.
                    g.endGame(g.getSecondPlayer());
                } else {
                    String winMessage = messageManager.getG_Win();
                    winMessage = winMessage.replace("%player%", g.getFirstPlayer().getName());
                    g.getFirstPlayer().sendMessage(messageManager.getPrefix() + leaveMessage);
                    g.getFirstPlayer().sendMessage(messageManager.getPrefix() + winMessage);
                    p.sendMessage(messageManager.getPrefix() + winMessage);
                    g.endGame(g.getFirstPlayer());
                }
            }
        }
    }
}
