/*
 * Turns a broken block into a game table while its breaker is in setup mode, and protects existing
 * game tables from being broken. The allowed block types are read from the config once, at
 * construction, along with a prebuilt colored list of their names for the refusal message. A
 * player in setup who breaks an allowed type finishes setup through the setup manager, and any
 * other type is refused with that list. After that, breaking any block the setup manager reports
 * as a game table is cancelled.
 */
package de.calbera.tictactoe.listeners;

import de.calbera.tictactoe.TicTacToe;
import de.calbera.tictactoe.messagemanager.MessageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

    private final TicTacToe instance;
    private final MessageManager messageManager;
    private final List<Material> possibleBlocks;
    private final String blockList;

    public BlockBreakListener(final TicTacToe instance) {
        this.instance = instance;
        // A separate MessageManager is built here, so the texts are those in the config when this
        // listener is constructed.
        this.messageManager = new MessageManager(instance);
        this.possibleBlocks = loadPossibleBlocks();
        // Must run after possibleBlocks is set, since the list string is built from it.
        this.blockList = buildBlockList();
    }

    /**
     * Entries in Setup.PossibleBlocks are resolved with Material.getMaterial, so they have to
     * match Material constant names exactly; other entries are skipped. If the key is absent, the
     * defaults are written back and the config file is saved during construction.
     */
    @SuppressWarnings("unchecked")
    private List<Material> loadPossibleBlocks() {
        if (instance.getConfig().get("Setup.PossibleBlocks") != null) {
            List<String> blocks = (List<String>) instance.getConfig().getList("Setup.PossibleBlocks");
            List<Material> materials = new ArrayList<>();
            blocks.forEach(block -> materials.add(Material.getMaterial(block)));
            materials.removeIf(material -> material == null);
            return materials;
        } else {
            // Default block types, written to the config on first load
            String[] blocks = {"DROPPER", "DIAMOND_BLOCK", "SLIME_BLOCK", "SEA_LANTERN", "IRON_BLOCK", "GOLD_BLOCK", "EMERALD_BLOCK", "NOTE_BLOCK", "REDSTONE_BLOCK", "BEACON", "CRAFTING_TABLE", "JUKEBOX", "FURNACE", "CHEST", "ENCHANTING_TABLE", "END_PORTAL_FRAME", "ENDER_CHEST", "ANVIL"};
            List<Material> materials = new ArrayList<>();
            Arrays.asList(blocks).forEach(block -> materials.add(Material.getMaterial(block)));
            // Stores the names rather than the Material values, so the saved list has the same
            // form the loading branch parses.
            instance.getConfig().set("Setup.PossibleBlocks", Arrays.asList(blocks));
            instance.saveConfig();
            return materials;
        }
    }

    /**
     * Joins the names as yellow entries separated by dark gray commas: DROPPER and ANVIL give
     * "§eDROPPER§8, §eANVIL". With an empty list the loop never runs and null is returned.
     */
    private String buildBlockList() {
        String message = null;
        for (Material material : possibleBlocks) {
            if (message != null) {
                message = message + "§8, §e" + material.name();
            } else {
                message = "§e" + material.name();
            }
        }
        return message;
    }

    @EventHandler
    public void onBlockBreakListener(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (instance.getSetupManager().isInSetup(p)) {
            if (e.getBlock() != null) {
                Block block = e.getBlock();
                if (block.getType() != null) {
                    Material material = block.getType();
                    // Cancelling keeps the chosen block in the world; the return skips the table
                    // check below, which would only cancel again.
                    if (possibleBlocks.contains(material)) {
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
                        p.sendMessage(messageManager.getPrefix() + messageManager.getCGT_FinishedSetup());
                        instance.getSetupManager().createGameTable(p, block);
                        e.setCancelled(true);
                        return;
                    } else {
                        p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1f, 1f);
                        p.sendMessage(messageManager.getPrefix() + messageManager.getCGT_WrongBlockTyp() + blockList);
                        // The refusal also cancels the break, and execution falls through to the
                        // game-table check.
                        e.setCancelled(true);
                    }
                }
            }
        }
        // Runs for every player, in setup or not, so breaking a reported game table is cancelled
        // whoever does it.
        if (e.getBlock() != null && instance.getSetupManager().isGameTable(e.getBlock())) {
            e.setCancelled(true);
        }
    }
}
