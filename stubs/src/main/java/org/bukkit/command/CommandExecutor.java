/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
