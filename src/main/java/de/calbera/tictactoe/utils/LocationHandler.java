/*
 * Writes a Bukkit location under a config path as six string entries (x, y, z, yaw, pitch and
 * world name) and reads them back into a Location. saveLocation only sets the values, so the
 * caller must save the config afterwards. loadLocation parses the strings and looks up the world
 * by its stored name through the server.
 */
package de.calbera.tictactoe.utils;

import de.calbera.tictactoe.TicTacToe;

import org.bukkit.Location;
import org.bukkit.World;

public class LocationHandler {

    private final TicTacToe instance;

    public LocationHandler(final TicTacToe instance) {
        this.instance = instance;
    }

    public void saveLocation(final String path, final Location location) {
        // A null location writes nothing and leaves any existing entries at that path as they are.
        if (location != null) {
            // Numbers are stored as strings, which is why loadLocation reads them with getString
            // and parses them instead of using numeric getters.
            String x = Double.toString(location.getX());
            String y = Double.toString(location.getY());
            String z = Double.toString(location.getZ());
            String yaw = Float.toString(location.getYaw());
            String pitch = Float.toString(location.getPitch());
            String world = location.getWorld().getName();
            this.instance.getConfig().set(path + ".x", x);
            this.instance.getConfig().set(path + ".y", y);
            this.instance.getConfig().set(path + ".z", z);
            this.instance.getConfig().set(path + ".yaw", yaw);
            this.instance.getConfig().set(path + ".pitch", pitch);
            this.instance.getConfig().set(path + ".world", world);
        }
    }

    public Location loadLocation(final String path) {
        double x = Double.parseDouble(this.instance.getConfig().getString(path + ".x"));
        double y = Double.parseDouble(this.instance.getConfig().getString(path + ".y"));
        double z = Double.parseDouble(this.instance.getConfig().getString(path + ".z"));
        float yaw = Float.parseFloat(this.instance.getConfig().getString(path + ".yaw"));
        float pitch = Float.parseFloat(this.instance.getConfig().getString(path + ".pitch"));
        // Bukkit returns null when no loaded world has the stored name, and the Location is then
        // built with a null world.
        World world = this.instance.getServer().getWorld(this.instance.getConfig().getString(path + ".world"));
        return new Location(world, x, y, z, yaw, pitch);
    }

}
