/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Dye {

    private final DyeColor color;

    public Dye(DyeColor color) {
        this.color = color;
    }

    /** The 1.13 dye item of this colour. */
    public ItemStack toItemStack() {
        return new ItemStack(color == DyeColor.BLUE ? Material.LAPIS_LAZULI : color == DyeColor.RED ? Material.ROSE_RED : Material.GRAY_DYE);
    }
}
