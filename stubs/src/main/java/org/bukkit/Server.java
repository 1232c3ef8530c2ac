/* Stand-in for the Minecraft server and its Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** One world named "world", the online players, and the plug-in that plugin.yml on the class path names. */
public class Server {

    private final File folder;
    private final PrintStream out;
    private final World world;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) throws IOException {
        this.folder = folder;
        this.out = out;
        this.world = new World("world", this, folder);
    }

    /** Reads plugin.yml from the class path, creates its main class and enables it. */
    public void start() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
    }

    /** Disables the plug-in and saves the world. */
    public void stop() throws IOException {
        plugin.onDisable();
        world.save();
        print("server stopped");
    }

    public Player join(String name, boolean op) {
        Player player = new Player(this, name, op, new Location(world, 0, 64, 0));
        players.put(name, player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public File getFolder() {
        return folder;
    }

    public void print(String line) {
        out.println(line);
    }

    public Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }
}
