/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/** A player on the server; an op has every permission. */
public class Player extends CommandSender {

    private final boolean op;
    private final Location location;
    private Inventory openInventory;

    public Player(Server server, String name, boolean op, Location location) {
        super(server, name);
        this.op = op;
        this.location = location;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + getName() + "] hears " + sound);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        server.print("[" + getName() + "] opens the inventory " + inventory.getName());
    }

    /** Fires InventoryCloseEvent as a real server does, then closes. */
    public void closeInventory() {
        if (openInventory != null) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
            server.print("[" + getName() + "] closes the inventory " + openInventory.getName());
            openInventory = null;
        }
    }
}
