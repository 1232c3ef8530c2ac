/*
 * Sets up the TicTacToe plugin when the server enables it and shuts it down when the server
 * disables it. onEnable stores the static instance, writes the default config and builds the
 * location, setup, message and game managers in that order, then registers five event listeners
 * and one command. Later objects read earlier ones, so this order matters: Game's static fields
 * call getInstance(), and the command caches the MessageManager in its constructor. onDisable
 * saves the config and the game tables, then removes every hologram from every online player's
 * view.
 */
package de.calbera.tictactoe;

import de.calbera.tictactoe.commands.createGameTableCommand;
import de.calbera.tictactoe.gamemanager.GameManager;
import de.calbera.tictactoe.listeners.BlockBreakListener;
import de.calbera.tictactoe.listeners.InventoryClickListener;
import de.calbera.tictactoe.listeners.InventoryCloseListener;
import de.calbera.tictactoe.listeners.PlayerInteractListener;
import de.calbera.tictactoe.listeners.PlayerJoinListener;
import de.calbera.tictactoe.messagemanager.MessageManager;
import de.calbera.tictactoe.setupmanager.SetupManager;
import de.calbera.tictactoe.utils.LocationHandler;

import java.util.logging.Level;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TicTacToe extends JavaPlugin {

    // TicTacToe Instance
    private static TicTacToe instance;

    // Managers
    private LocationHandler locationHandler;
    private SetupManager setupManager;
    private MessageManager messageManager;
    private GameManager gameManager;

    // Enable
    public void onEnable() {
        getLogger().log(Level.INFO, "Loading TicTacToe...");
        // Assigned before any manager is built, so getInstance() is never null while the rest of
        // onEnable runs.
        instance = this;
        loadConfig();
        locationHandler = new LocationHandler(this);
        setupManager = new SetupManager(this);
        messageManager = new MessageManager(this);
        // Built after MessageManager because Game's static fields read both the instance and its
        // MessageManager when the class first loads.
        gameManager = new GameManager(this);
        // Listeners and commands are registered last, because their constructors may read managers
        // that must already exist.
        registerListener();
        registerCommands();
        getLogger().log(Level.INFO, "TicTacToe loaded successfully");
    }

    // Disable
    public void onDisable() {
        saveConfig();
        setupManager.saveGameTables();
        // Nested loop: each hologram's destroy is called once per online player, so the work grows
        // with players times holograms.
        getServer().getOnlinePlayers().forEach(onlinePlayer -> setupManager.getHolograms().forEach(hologram -> hologram.destroy(onlinePlayer)));
    }

    // Config
    private void loadConfig() {
        // saveDefaultConfig copies the bundled config.yml only when no file exists yet; saveConfig
        // then writes the loaded configuration back to disk.
        saveDefaultConfig();
        saveConfig();
    }

    // Register
    private void registerListener() {
        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerJoinListener(this), this);
        pluginManager.registerEvents(new BlockBreakListener(this), this);
        pluginManager.registerEvents(new InventoryCloseListener(this), this);
        pluginManager.registerEvents(new PlayerInteractListener(this), this);
        // Unlike the other four listeners, this one is built without a plugin reference.
        pluginManager.registerEvents(new InventoryClickListener(), this);
    }

    private void registerCommands() {
        // The command must be declared in plugin.yml, since getCommand returns null for a name the
        // plugin does not declare.
        getCommand("creategametable").setExecutor(new createGameTableCommand(this));
    }

    // Handlers
    public static TicTacToe getInstance() {
        // Stays null until onEnable has run.
        return instance;
    }

    public LocationHandler getLocationHandler() {
        return locationHandler;
    }

    public SetupManager getSetupManager() {
        return setupManager;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public GameManager getGameManager() {
        return gameManager;
    }

}
