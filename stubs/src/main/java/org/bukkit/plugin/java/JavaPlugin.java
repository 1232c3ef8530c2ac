/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/** The plug-in's base; its config.yml lives in plugins/<name>/ of the server's folder. */
public abstract class JavaPlugin {

    private Server server;
    private Logger logger;
    private File configFile;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the server with the contents of plugin.yml, before onEnable. */
    @SuppressWarnings("unchecked")
    public void init(Server server, Map<String, Object> description) {
        String name = (String) description.get("name");
        this.server = server;
        this.configFile = new File(server.getFolder(), "plugins/" + name + "/config.yml");
        this.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                server.print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }
        };
        ((Map<String, Object>) description.get("commands")).keySet().forEach(command -> commands.put(command, new PluginCommand()));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Only the file is loaded here: unlike Bukkit, this stub takes no defaults from the
            // jar's own config.yml resource.
            config = new FileConfiguration();
            try {
                config.load(configFile);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            // Bukkit logs a failed save and returns, while this stub throws it on as an
            // UncheckedIOException.
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the plug-in's own config.yml resource, only when the file is missing. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Files.copy(resource, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
