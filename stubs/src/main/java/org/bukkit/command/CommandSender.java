/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.command;

import org.bukkit.Server;

/** The console when used as it is; players extend it. */
public class CommandSender {

    protected final Server server;
    private final String name;

    public CommandSender(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    /** The console has every permission. */
    public boolean hasPermission(String permission) {
        return true;
    }
}
