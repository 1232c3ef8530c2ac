/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;

/** A world of blocks by position; the blocks that are not AIR are kept in blocks.yml of its folder. */
public class World {

    private final String name;
    private final Server server;
    private final File file;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name, Server server, File folder) throws IOException {
        this.name = name;
        this.server = server;
        this.file = new File(folder, name + "/blocks.yml");
        FileConfiguration saved = new FileConfiguration();
        saved.load(file);
        if (saved.get("blocks") != null) {
            for (Object line : saved.getList("blocks")) {
                String[] parts = line.toString().split(" ");
                getBlockAt(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).setType(Material.valueOf(parts[3]));
            }
        }
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
    }

    /** Only armor stands are spawned by the plug-in. */
    public <T> T spawn(Location location, Class<T> type) {
        server.print("armor stand spawned at " + location);
        return type.cast(new ArmorStand(server, location));
    }

    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        blocks.values().stream().filter(block -> block.getType() != Material.AIR).forEach(block -> lines.add(block.getX() + " " + block.getY() + " " + block.getZ() + " " + block.getType()));
        FileConfiguration saved = new FileConfiguration();
        saved.set("blocks", lines);
        saved.save(file);
    }
}
