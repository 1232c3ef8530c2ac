/*
 * Runs one tic-tac-toe match between two players in a single 27-slot inventory that both players
 * see. The constructor draws the board, opens it for both players, messages the first player and
 * stores the game under each player in a static map that getGame reads. After a piece has been put
 * in a board slot, endPlayerTurn counts it and checks for a blue line, then a red line, then a
 * draw at nine pieces. If none of these ends the game, it hands the turn over and moves the turn
 * marker. Win checks compare item display names, so pieces must keep the names "§9Blue" and
 * "§cRed". Each path that ends a game removes both players from the map.
 */
package de.calbera.tictactoe.gamemanager;

import de.calbera.tictactoe.TicTacToe;
import de.calbera.tictactoe.messagemanager.MessageManager;
import de.calbera.tictactoe.utils.ItemStackBuilder;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dye;

public class Game {

    // Instance and Message Manager
    private static TicTacToe instance = TicTacToe.getInstance();
    /**
     * Static fields are set when the class first loads, so TicTacToe.getInstance() and its
     * MessageManager must already exist before any Game is created.
     */
    private static MessageManager messageManager = TicTacToe.getInstance().getMessageManager();

    // Game
    private static ItemStack stainedGlas = new ItemStackBuilder(Material.BLACK_STAINED_GLASS_PANE).name("§1").amount(1).build();
    /**
     * Shared by all games, and each game is stored twice (once per player), so either player's
     * lookup finds the same Game.
     */
    private static Map<Player, Game> games = new HashMap<>();
    private final Player firstPlayer;
    private final Player secondPlayer;
    private final Inventory inventory;
    // Blue
    private final ItemStack firstPlayerItem;
    // Red
    private final ItemStack secondPlayerItem;
    /**
     * Counts pieces placed across both players; when it reaches 9 and no line has been found, the
     * game is a draw.
     */
    private int itemPlaced;
    private Player playerTurn;

    // Constructor
    public Game(Player firstPlayer, Player secondPlayer) {
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
        // 27 slots form three rows of nine, so the board takes columns 3 to 5 of each row: slots 3
        // 4 5, 12 13 14 and 21 22 23.
        this.inventory = instance.getServer().createInventory(null, 27, "§9" + this.firstPlayer.getName() + " §7vs §c" + this.secondPlayer.getName());
        this.firstPlayerItem = new ItemStackBuilder(new Dye(DyeColor.BLUE).toItemStack()).name("§9Blue").amount(1).build();
        this.secondPlayerItem = new ItemStackBuilder(new Dye(DyeColor.RED).toItemStack()).name("§cRed").amount(1).build();
        // Blue (the first player) always moves first.
        this.playerTurn = firstPlayer;

        // The board is drawn before either inventory is opened, so both players see the finished
        // layout.
        buildInventory();

        // Open Inventory
        this.firstPlayer.openInventory(inventory);
        this.secondPlayer.openInventory(inventory);

        // Messages
        this.firstPlayer.sendMessage(messageManager.getPrefix() + messageManager.getG_YourTurn());

        // Game
        games.put(this.firstPlayer, this);
        games.put(this.secondPlayer, this);
        // Only the first player is taken out of the GameManager queue here.
        instance.getGameManager().removePlayerFromQueue(this.firstPlayer);
    }

    private void buildInventory() {
        // Each empty board cell holds a gray dye named "§7X", so every board slot has a display
        // name the win checks can compare.
        ItemStack freeItem = new ItemStackBuilder(new Dye(DyeColor.GRAY).toItemStack()).name("§7X").amount(1).build();
        // Fills all 27 slots with the filler first; the board cells and the turn marker then
        // overwrite their slots.
        for (int i = 0; i != 27; i++) {
            inventory.setItem(i, stainedGlas);
        }
        // Slot 9 is the leftmost slot of the middle row and marks blue's turn; slot 17, the
        // rightmost, marks red's turn.
        inventory.setItem(9, firstPlayerItem);
        inventory.setItem(3, freeItem);
        inventory.setItem(4, freeItem);
        inventory.setItem(5, freeItem);
        inventory.setItem(12, freeItem);
        inventory.setItem(13, freeItem);
        inventory.setItem(14, freeItem);
        inventory.setItem(21, freeItem);
        inventory.setItem(22, freeItem);
        inventory.setItem(23, freeItem);
    }

    public Player getPlayerTurn() {
        return playerTurn;
    }

    public void endPlayerTurn() {
        // The count goes up before the checks, so after the ninth piece it equals 9 and the draw
        // test below can see it.
        itemPlaced = itemPlaced + 1;
        // First Player Win / End
        if (checkFirstPlayerWin()) {
            return;
        }
        // Second Player Win / End
        if (checkSecondPlayerWin()) {
            return;
        }
        // Draw
        if (itemPlaced == 9) {
            firstPlayer.sendMessage(messageManager.getPrefix() + messageManager.getG_Draw());
            secondPlayer.sendMessage(messageManager.getPrefix() + messageManager.getG_Draw());
            // Remove Game from game map
            games.remove(firstPlayer);
            games.remove(secondPlayer);
            // Close Inventory
            firstPlayer.closeInventory();
            secondPlayer.closeInventory();
            return;
        }
        // Change Player Turn
        if (playerTurn.equals(firstPlayer)) {
            playerTurn = secondPlayer;
            // Sending Message
            secondPlayer.sendMessage(messageManager.getPrefix() + messageManager.getG_YourTurn());
            // Change Inventory Item
            inventory.setItem(9, stainedGlas);
            inventory.setItem(17, secondPlayerItem);
        } else {
            playerTurn = firstPlayer;
            // Sending Message
            firstPlayer.sendMessage(messageManager.getPrefix() + messageManager.getG_YourTurn());
            // Change Inventory Item
            inventory.setItem(17, stainedGlas);
            inventory.setItem(9, firstPlayerItem);
        }
    }

    // Check for first Player Win
    // Board slots: 3 4 5 / 12 13 14 / 21 22 23
    public boolean checkFirstPlayerWin() {
        // Top left
        if (inventory.getItem(3).getItemMeta().getDisplayName().equals("§9Blue")) {
            // Top row
            if (inventory.getItem(4).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(5).getItemMeta().getDisplayName().equals("§9Blue")) {
                // firstPlayerWin closes both inventories and empties the map entries before true
                // is returned, so endPlayerTurn stops without handing over the turn.
                firstPlayerWin();
                return true;
            }
            // Diagonal from top left
            if (inventory.getItem(13).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(23).getItemMeta().getDisplayName().equals("§9Blue")) {
                firstPlayerWin();
                return true;
            }
            // Left column
            if (inventory.getItem(12).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(21).getItemMeta().getDisplayName().equals("§9Blue")) {
                firstPlayerWin();
                return true;
            }
        }
        // Middle column
        if (inventory.getItem(4).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(13).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(22).getItemMeta().getDisplayName().equals("§9Blue")) {
            firstPlayerWin();
            return true;
        }
        // Top right
        if (inventory.getItem(5).getItemMeta().getDisplayName().equals("§9Blue")) {
            // Right column
            if (inventory.getItem(14).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(23).getItemMeta().getDisplayName().equals("§9Blue")) {
                firstPlayerWin();
                return true;
            }
            // Diagonal from top right
            if (inventory.getItem(13).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(21).getItemMeta().getDisplayName().equals("§9Blue")) {
                firstPlayerWin();
                return true;
            }
        }
        // Middle row
        if (inventory.getItem(12).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(13).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(14).getItemMeta().getDisplayName().equals("§9Blue")) {
            firstPlayerWin();
            return true;
        }
        // Bottom row
        if (inventory.getItem(21).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(22).getItemMeta().getDisplayName().equals("§9Blue") && inventory.getItem(23).getItemMeta().getDisplayName().equals("§9Blue")) {
            firstPlayerWin();
            return true;
        }
        // Reached only when none of the eight lines is all blue: the top row, left column and
        // diagonal (all guarded by slot 3), the middle column, the right column and anti-diagonal
        // (both guarded by slot 5), the middle row and the bottom row.
        return false;
    }

    // First Player Win
    private void firstPlayerWin() {
        // Both map entries are removed before the inventories close, so getGame already returns
        // null for either player while closeInventory runs.
        games.remove(firstPlayer);
        games.remove(secondPlayer);
        // Only the winner hears the level-up sound.
        firstPlayer.playSound(firstPlayer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
        String message = messageManager.getG_Win();
        // The %player% placeholder in the configured win message is replaced with the winner's
        // name, and both players get the same text.
        message = message.replace("%player%", firstPlayer.getName());
        // Close Inventory
        firstPlayer.closeInventory();
        secondPlayer.closeInventory();
        // Send Message
        firstPlayer.sendMessage(messageManager.getPrefix() + message);
        secondPlayer.sendMessage(messageManager.getPrefix() + message);
    }

    // Check for second Player Win
    // Board slots: 3 4 5 / 12 13 14 / 21 22 23
    public boolean checkSecondPlayerWin() {
        // Top left
        if (inventory.getItem(3).getItemMeta().getDisplayName().equals("§cRed")) {
            // Top row
            if (inventory.getItem(4).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(5).getItemMeta().getDisplayName().equals("§cRed")) {
                secondPlayerWin();
                return true;
            }
            // Diagonal from top left
            if (inventory.getItem(13).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(23).getItemMeta().getDisplayName().equals("§cRed")) {
                secondPlayerWin();
                return true;
            }
            // Left column
            if (inventory.getItem(12).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(21).getItemMeta().getDisplayName().equals("§cRed")) {
                secondPlayerWin();
                return true;
            }
        }
        // Middle column
        if (inventory.getItem(4).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(13).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(22).getItemMeta().getDisplayName().equals("§cRed")) {
            secondPlayerWin();
            return true;
        }
        // Top right
        if (inventory.getItem(5).getItemMeta().getDisplayName().equals("§cRed")) {
            // Right column
            if (inventory.getItem(14).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(23).getItemMeta().getDisplayName().equals("§cRed")) {
                secondPlayerWin();
                return true;
            }
            // Diagonal from top right
            if (inventory.getItem(13).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(21).getItemMeta().getDisplayName().equals("§cRed")) {
                secondPlayerWin();
                return true;
            }
        }
        // Middle row
        if (inventory.getItem(12).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(13).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(14).getItemMeta().getDisplayName().equals("§cRed")) {
            secondPlayerWin();
            return true;
        }
        // Bottom row
        if (inventory.getItem(21).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(22).getItemMeta().getDisplayName().equals("§cRed") && inventory.getItem(23).getItemMeta().getDisplayName().equals("§cRed")) {
            secondPlayerWin();
            return true;
        }
        // Checks the same eight lines as the blue check, in the same order, but for red pieces.
        return false;
    }

    // Second Player Win
    private void secondPlayerWin() {
        games.remove(firstPlayer);
        games.remove(secondPlayer);
        // Mirrors firstPlayerWin with the second player as the winner.
        secondPlayer.playSound(secondPlayer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
        String message = messageManager.getG_Win();
        message = message.replace("%player%", secondPlayer.getName());
        // Close Inventory
        firstPlayer.closeInventory();
        secondPlayer.closeInventory();
        // Send Message
        firstPlayer.sendMessage(messageManager.getPrefix() + message);
        secondPlayer.sendMessage(messageManager.getPrefix() + message);
    }

    // End Game
    public void endGame(Player winPlayer) {
        // Unlike the win paths, this sends no message and closes only the given player's
        // inventory, though it still removes both players from the map.
        winPlayer.playSound(winPlayer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
        games.remove(firstPlayer);
        games.remove(secondPlayer);
        winPlayer.closeInventory();
    }

    // Game by Player
    public static Game getGame(Player player) {
        // Returns null for a player who has no running game.
        return games.get(player);
    }

    // Returnable Variables
    public Player getFirstPlayer() {
        return firstPlayer;
    }

    public Player getSecondPlayer() {
        return secondPlayer;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getFirstPlayerItem() {
        return firstPlayerItem;
    }

    public ItemStack getSecondPlayerItem() {
        return secondPlayerItem;
    }

}
