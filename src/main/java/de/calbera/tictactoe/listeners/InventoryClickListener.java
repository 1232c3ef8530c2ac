/*
 * Lets the player whose turn it is claim a board slot in the game inventory by clicking it, and
 * cancels every other click there so no items move.
 */
package de.calbera.tictactoe.listeners;

import de.calbera.tictactoe.gamemanager.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onInventoryClickListener(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        Inventory inv = e.getClickedInventory();
        Game g = Game.getGame(p);
        if (g != null) {
            // Inventories are matched by title and players by name, not by object identity.
            if (inv != null && inv.getName().equals(g.getInventory().getName())) {
                e.setCancelled(true);
                ItemStack item = e.getCurrentItem();
                // Only a slot whose item is named exactly "§7X" can be claimed; the item is
                // swapped for the clicker's own piece before the turn is ended.
                if (item != null && item.getItemMeta().getDisplayName().equals("§7X") && g.getPlayerTurn().getName().equals(p.getName())) {
                    if (g.getFirstPlayer().getName().equals(p.getName())) {
                        e.setCurrentItem(g.getFirstPlayerItem());
                        g.endPlayerTurn();
                    } else if (g.getSecondPlayer().getName().equals(p.getName())) {
                        e.setCurrentItem(g.getSecondPlayerItem());
                        g.endPlayerTurn();
                    }
                }
            }
        }
    }
}
