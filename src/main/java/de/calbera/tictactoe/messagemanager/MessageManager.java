/*
 * Reads every chat message text from the config once, at construction, turns '&' color codes into
 * Minecraft section-sign codes, and serves the results through getters. Because the values are
 * cached in fields, later config changes are seen only by a MessageManager built afterwards. Keys
 * sit under Messages, with CreateGameTableCommand, Game and Queue subsections whose getters carry
 * the CGT_, G_ and Q_ prefixes.
 */
package de.calbera.tictactoe.messagemanager;

import de.calbera.tictactoe.TicTacToe;

import net.md_5.bungee.api.ChatColor;

public class MessageManager {

    private final TicTacToe instance;
    /**
     * Callers put this in front of each message they send, as in getPrefix() + getQ_Join().
     */
    private String prefix;
    private String noPermissions;
    private String needPlayer;
    private String usage;
    private String CGT_StartedSetup;
    /**
     * Sent followed by the allowed block names when setup is attempted on a block type that is not
     * allowed.
     */
    private String CGT_WrongBlockTyp;
    private String CGT_FinishedSetup;
    private String G_YourTurn;
    /**
     * G_Win and G_Leave may contain %player%, which callers replace with a player name before
     * sending.
     */
    private String G_Win;
    private String G_Draw;
    private String G_Leave;
    private String Q_Join;
    private String Q_Leave;

    public MessageManager(final TicTacToe instance) {
        this.instance = instance;

        loadMessages();
    }

    /**
     * Each value goes through translateAlternateColorCodes with '&', so a config text "&7Hello" is
     * stored as "§7Hello"; only '&' followed by a valid color or format code is converted.
     */
    private void loadMessages() {
        this.prefix = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Prefix"));
        this.noPermissions = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.NoPermissions"));
        this.needPlayer = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.NeedPlayer"));
        this.usage = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Usage"));
        this.CGT_StartedSetup = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.CreateGameTableCommand.StartedSetup"));
        this.CGT_WrongBlockTyp = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.CreateGameTableCommand.WrongBlockTyp"));
        this.CGT_FinishedSetup = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.CreateGameTableCommand.FinishedSetup"));
        this.G_YourTurn = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Game.YourTurn"));
        this.G_Win = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Game.Win"));
        this.G_Draw = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Game.Draw"));
        this.G_Leave = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Game.Leave"));
        this.Q_Join = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Queue.Join"));
        this.Q_Leave = ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Messages.Queue.Leave"));
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNoPermissions() {
        return noPermissions;
    }

    public String getNeedPlayer() {
        return needPlayer;
    }

    public String getUsage() {
        return usage;
    }

    public String getCGT_StartedSetup() {
        return CGT_StartedSetup;
    }

    public String getCGT_WrongBlockTyp() {
        return CGT_WrongBlockTyp;
    }

    public String getCGT_FinishedSetup() {
        return CGT_FinishedSetup;
    }

    public String getG_YourTurn() {
        return G_YourTurn;
    }

    public String getG_Win() {
        return G_Win;
    }

    public String getG_Draw() {
        return G_Draw;
    }

    public String getG_Leave() {
        return G_Leave;
    }

    public String getQ_Join() {
        return Q_Join;
    }

    public String getQ_Leave() {
        return Q_Leave;
    }
}
