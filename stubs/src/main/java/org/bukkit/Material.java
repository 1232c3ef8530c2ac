/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit;

public enum Material {
    AIR, STONE, BLACK_STAINED_GLASS_PANE, LAPIS_LAZULI, ROSE_RED, GRAY_DYE,
    DROPPER, DIAMOND_BLOCK, SLIME_BLOCK, SEA_LANTERN, IRON_BLOCK, GOLD_BLOCK, EMERALD_BLOCK, NOTE_BLOCK, REDSTONE_BLOCK,
    BEACON, CRAFTING_TABLE, JUKEBOX, FURNACE, CHEST, ENCHANTING_TABLE, END_PORTAL_FRAME, ENDER_CHEST, ANVIL;

    /** The constant of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
