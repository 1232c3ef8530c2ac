/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta(null);

    public ItemStack(Material type) {
        this.type = type;
        this.amount = 1;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy, as in Bukkit: changes count only once given back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return new ItemMeta(meta.getDisplayName());
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = new ItemMeta(meta.getDisplayName());
    }
}
