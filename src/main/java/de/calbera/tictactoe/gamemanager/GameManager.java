/*
 * Keeps a first-in, first-out waiting queue of players and a map from each playing player to their
 * opponent. startGame records the pairing in both directions and creates a Game, which registers
 * itself in Game's static map and takes the first player out of this queue.
 */
package de.calbera.tictactoe.gamemanager;

import de.calbera.tictactoe.TicTacToe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class GameManager {

    // Variable definition
    private final TicTacToe instance;
    private final List<Player> queue;
    private final Map<Player, Player> currently_playing;

    // Constructor
    public GameManager(TicTacToe instance) {
        this.instance = instance;
        this.queue = new ArrayList<>();
        this.currently_playing = new HashMap<>();
    }

    // Add Player to Queue
    public void addPlayerToQueue(Player player) {
        // The ArrayList allows duplicates, so a player added twice is stored twice; remove below
        // takes out only the first occurrence.
        queue.add(player);
    }

    // Player in Queue
    public boolean isPlayerInQueue(Player player) {
        return queue.contains(player);
    }

    // Remove Player from Queue
    public void removePlayerFromQueue(Player player) {
        queue.remove(player);
    }

    // Get next Player from Queue
    public Player getNextPlayerFromQueue() {
        // Returns the oldest queued player without removing them, or null when the queue is empty.
        if (queue.size() > 0) { return queue.get(0); }
        return null;
    }

    // Start Game
    public void startGame(Player firstPlayer, Player secondPlayer) {
        // Stored in both directions so either player's opponent can be looked up.
        currently_playing.put(firstPlayer, secondPlayer);
        currently_playing.put(secondPlayer, firstPlayer);
        // The Game is not kept here; it can be reached through Game.getGame with either player.
        new Game(firstPlayer, secondPlayer);
    }

}
