/*
 * Keeps TicTacToe game tables as named entries in the plugin config, and caches each table's
 * block, its centred location and a floating hologram shown to online players. On construction it
 * reads the stored names and locations, then builds holograms for the tables that have a stored
 * message. A player first gets a pending name through addSetup. createGameTable then uses that
 * name to persist the table and a default two-line hologram.
 */
package de.calbera.tictactoe.setupmanager;

import de.calbera.tictactoe.TicTacToe;
import de.calbera.tictactoe.utils.Hologram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SetupManager {

    private final TicTacToe instance;

    private List<String> gameTables;
    private final Map<String, Block> gameTableBlocks;
    private final Map<String, Location> gameTableLocation;
    private final Map<String, Hologram> gameTableHolograms;

    private final Map<Player, String> setup;

    public SetupManager(final TicTacToe instance) {
        this.instance = instance;
        this.gameTableBlocks = new HashMap<>();
        this.gameTableLocation = new HashMap<>();
        // Must run before createHologramsForGameTables, which reads the gameTables list and the
        // cached locations filled here.
        this.loadGameTables();
        this.gameTableHolograms = new HashMap<>();
        this.createHologramsForGameTables();
        this.setup = new HashMap<>();
    }

    private void loadGameTables() {
        if (this.instance.getConfig().get("Setup.GameTables") != null) {
            this.gameTables = (List<String>) this.instance.getConfig().getList("Setup.GameTables");
            // Each stored name gets both its location and the block at that location cached, so
            // isGameTable works right after startup.
            this.gameTables.forEach(gameTable -> {
                Location location = this.instance.getLocationHandler()
                        .loadLocation("Setup.GameTable." + gameTable + ".Location");
                this.gameTableLocation.put(gameTable, location);
                Block block = location.getBlock();
                this.gameTableBlocks.put(gameTable, block);
            });
            return;
        }
        // With no list in the config, an empty list is written and saved so the key exists for
        // later additions.
        this.gameTables = new ArrayList<>();
        this.instance.getConfig().set("Setup.GameTables", this.gameTables);
        this.instance.saveConfig();
    }

    private void createHologramsForGameTables() {
        this.gameTables.stream()
                .filter(gameTable -> this.instance.getConfig().get("Setup.GameTable." + gameTable + ".HologramMessage") != null)
                .forEachOrdered(gameTable -> {

                    Location location = this.gameTableLocation.get(gameTable);
                    List<String> lines = (List<String>) this.instance.getConfig().getList("Setup.GameTable." + gameTable + ".HologramMessage");

                    // Height grows with the line count: a two-line message sits 1.2 + 2 * 0.35 =
                    // 1.9 blocks above the table location.
                    double hologramHigh = 1.2 + (lines.size() * 0.35);
                    Location hologramLocation = new Location(location.getWorld(), location.getX(), location.getY() + hologramHigh, location.getZ());

                    Hologram hologram = new Hologram(hologramLocation, lines);
                    // Only players online at this moment are shown the hologram here.
                    this.instance.getServer().getOnlinePlayers().forEach(onlinePlayer -> hologram.display(onlinePlayer));

                    this.gameTableHolograms.put(gameTable, hologram);

                });

    }

    public void saveGameTables() {
        this.instance.getConfig().set("Setup.GameTables", this.gameTables);
        this.instance.saveConfig();
    }

    public List<Hologram> getHolograms() {
        List<Hologram> holograms = new ArrayList<>();
        // Builds a new list, so callers can change it without touching the hologram map.
        this.gameTableHolograms.entrySet().forEach(entry -> holograms.add(entry.getValue()));
        return holograms;
    }

    public void createGameTable(final Player player, final Block block) {
        // The name comes from the player's pending setup entry, which is removed here, so the
        // player is no longer in setup afterwards.
        String name = this.setup.get(player);
        this.setup.remove(player);
        this.gameTables.add(name);
        this.instance.getConfig().set("Setup.GameTables", this.gameTables);
        this.gameTableBlocks.put(name, block);
        // Adding half a block in x and z centres the location on the block, e.g. block 10, 64, -3
        // gives 10.5, 64, -2.5.
        Location location = block.getLocation().add(0.5, 0, 0.5);
        this.gameTableLocation.put(name, location);
        this.instance.getLocationHandler().saveLocation("Setup.GameTable." + name + ".Location", location);
        List<String> lines = new ArrayList<>();
        lines.add("&a&lTicTacToe");
        lines.add("&7Rightclick for joining the queue");
        this.instance.getConfig().set("Setup.GameTable." + name + ".HologramMessage", lines);
        // One save persists the updated name list, the location written by the handler and the
        // hologram message together.
        this.instance.saveConfig();

        // Uses the same height rule as the startup path, so new and reloaded holograms sit at
        // matching heights.
        double hologramHigh = 1.2 + (lines.size() * 0.35);
        Location hologramLocation = new Location(location.getWorld(), location.getX(), location.getY() + hologramHigh, location.getZ());

        Hologram hologram = new Hologram(hologramLocation, lines);
        this.gameTableHolograms.put(name, hologram);
        this.instance.getServer().getOnlinePlayers().forEach(onlinePlayer -> hologram.display(onlinePlayer));
    }

    public void addSetup(final Player player, final String name) {
        this.setup.put(player, name);
    }

    public boolean isInSetup(final Player player) {
        return this.setup.containsKey(player);
    }

    /**
     * Matches against every cached table block, so the lookup scans all tables.
     */
    public boolean isGameTable(final Block block) {
        return this.gameTableBlocks.containsValue(block);
    }

}
