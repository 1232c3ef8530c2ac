package de.calbera.tictactoe.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * Floating text lines above a location, one invisible armor stand per line. Every player gets a
 * set of their own, so destroy removes only that player's set.
 */
public class Hologram {

    private final Location location;
    private final List<String> lines;
    private final Map<Player, List<ArmorStand>> armorStands;

    public Hologram(final Location location, final List<String> lines) {
        this.location = location;
        this.lines = lines;
        this.armorStands = new HashMap<>();
    }

    public void display(final Player player) {
        List<ArmorStand> stands = new ArrayList<>();
        for (int i = 0; i < this.lines.size(); i++) {
            // The first line at the location, each next one 0.35 lower.
            Location lineLocation = new Location(this.location.getWorld(), this.location.getX(), this.location.getY() - (i * 0.35), this.location.getZ());
            ArmorStand armorStand = lineLocation.getWorld().spawn(lineLocation, ArmorStand.class);
            armorStand.setVisible(false);
            armorStand.setGravity(false);
            armorStand.setCustomName(ChatColor.translateAlternateColorCodes('&', this.lines.get(i)));
            armorStand.setCustomNameVisible(true);
            stands.add(armorStand);
        }
        this.armorStands.put(player, stands);
    }

    public void destroy(final Player player) {
        List<ArmorStand> stands = this.armorStands.remove(player);
        if (stands != null) {
            stands.forEach(ArmorStand::remove);
        }
    }
}
