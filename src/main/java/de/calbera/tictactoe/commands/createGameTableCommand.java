/*
 * Handles /creategametable. A player needs the tictactoe.creategametable permission and exactly
 * one argument; that argument becomes the table name passed to the SetupManager. Senders that are
 * not players, players without the permission and wrong argument counts each get a prefixed
 * message instead. Every branch returns true, so Bukkit never prints the plugin.yml usage text.
 */
package de.calbera.tictactoe.commands;

import de.calbera.tictactoe.TicTacToe;
import de.calbera.tictactoe.messagemanager.MessageManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class createGameTableCommand implements CommandExecutor {

    // Variable Definition
    private final TicTacToe instance;
    /**
     * Cached once in the constructor, so the plugin must create its MessageManager before it
     * builds this command.
     */
    private final MessageManager messageManager;

    // Constructor
    public createGameTableCommand(TicTacToe instance) {
        this.instance = instance;
        this.messageManager = instance.getMessageManager();
    }

    // Command
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        // Sender is a player
        if (sender instanceof Player) {
            // Write Player sender to variable
            Player player = (Player) sender;

            // Permission
            if (!player.hasPermission("tictactoe.creategametable")) {
                player.sendMessage(messageManager.getPrefix() + messageManager.getNoPermissions());
                // Returning true marks the command as handled, so Bukkit adds no usage message of
                // its own.
                return true;
            }

            // Invalid Usage
            if (args.length != 1) {
                // Both "/creategametable" with no argument and "/creategametable a b" land here,
                // so a table name can never contain a space.
                player.sendMessage(messageManager.getPrefix() + messageManager.getUsage() + "§8/§ccreategametable §8<§7Table-Name§8>");
                return true;
            }

            String tableName = args[0];
            // The player is passed along with the name, so the setup is tied to the player who ran
            // the command.
            instance.getSetupManager().addSetup(player, tableName);
            player.sendMessage(messageManager.getPrefix() + messageManager.getCGT_StartedSetup());
            return true;
        }

        // Sender is not a player
        sender.sendMessage(messageManager.getPrefix() + messageManager.getNeedPlayer());
        return true;
    }
}
