package de.calbera.tictactoe.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an ItemStack step by step; name and amount return the builder for chaining.
 */
public class ItemStackBuilder {

    private final ItemStack itemStack;

    public ItemStackBuilder(final Material material) {
        this.itemStack = new ItemStack(material);
    }

    public ItemStackBuilder(final ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStackBuilder name(final String name) {
        // getItemMeta returns a copy, so the changed meta has to be set back.
        ItemMeta itemMeta = this.itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        this.itemStack.setItemMeta(itemMeta);
        return this;
    }

    public ItemStackBuilder amount(final int amount) {
        this.itemStack.setAmount(amount);
        return this;
    }

    public ItemStack build() {
        return this.itemStack;
    }
}
