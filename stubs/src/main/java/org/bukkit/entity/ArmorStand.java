/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;

/** An entity in the world; the console prints what a player would see of it. */
public class ArmorStand {

    private final Server server;
    private final Location location;
    private String customName;

    public ArmorStand(Server server, Location location) {
        this.server = server;
        this.location = location;
    }

    public void setVisible(boolean visible) {
    }

    public void setGravity(boolean gravity) {
    }

    public void setCustomNameVisible(boolean visible) {
    }

    public void setCustomName(String name) {
        this.customName = name;
        server.print("armor stand at " + location + " named " + name);
    }

    public void remove() {
        server.print("armor stand " + customName + " removed at " + location);
    }
}
