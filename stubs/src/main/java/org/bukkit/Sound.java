/* Stand-in for the Bukkit 1.13 API, written for the TicTacToe plug-in: only the members it calls. */
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_ITEM_BREAK
}
