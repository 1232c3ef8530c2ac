/*
 * Covers the first start and /creategametable. The tests check the default config, the command's
 * answers by permission, argument count and sender, and a broken block becoming a table with two
 * hologram lines and a config entry. They also check that other blocks are refused and that tables
 * cannot be broken. All tests share one server, and each uses its own names and x position so
 * tables and setups don't mix.
 */
package de.calbera.tictactoe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TableSetupTest extends ServerTest {

    static String startLog;
    static String firstConfig;

    @BeforeAll
    static void startServer() throws Exception {
        // The start log and config are taken before any test changes them, since the test order is
        // not fixed.
        startLog = start();
        firstConfig = config();
    }

    @Test
    void firstStartWritesDefaultConfig() throws Exception {
        assertEquals("[INFO] [TicTacToe] Loading TicTacToe...\n[INFO] [TicTacToe] TicTacToe loaded successfully\n", startLog);
        String config = firstConfig;
        assertTrue(config.contains("  Queue:\n    Join: '&7You joined the queue.'\n    Leave: '&7You left the queue.'\n"), config);
        assertTrue(config.contains("GameTables: []"), config);
        assertTrue(config.contains("  - ENCHANTING_TABLE\n  - END_PORTAL_FRAME\n  - ENDER_CHEST\n  - ANVIL\n"), config);
    }

    @Test
    void createGameTableAnswersByPermissionArgumentsAndSender() throws Exception {
        run("join Guest", "join Op op");
        assertEquals("[Guest] " + PREFIX + "§cYou do not have permission to do that.\n", run("Guest /creategametable t"));
        String usage = "[Op] " + PREFIX + "§7Usage: §8/§ccreategametable §8<§7Table-Name§8>\n";
        // Both zero and two arguments give the usage line, once each.
        assertEquals(usage + usage, run("Op /creategametable", "Op /creategametable a b"));
        // A line without a player name runs as the console.
        assertEquals("[CONSOLE] " + PREFIX + "§cOnly a player can use this command.\n", run("/creategametable t"));
        assertEquals("[Op] " + PREFIX + "§7Break the block that shall become the game table.\n", run("Op /creategametable t"));
    }

    @Test
    void breakingAnAllowedBlockInSetupMakesItATable() throws Exception {
        String out = table("Ann", "first", 1);
        assertTrue(out.contains("[Ann] hears ENTITY_PLAYER_LEVELUP\n[Ann] " + PREFIX + "§aThe game table has been created.\n"), out);
        // For the block at 1 64 0, the hologram is centred at x 1.5 and z 0.5 and starts at y
        // 65.9, although the config stores y 64.0.
        assertTrue(out.contains("armor stand at 1.5 65.9 0.5 named §a§lTicTacToe\n"), out);
        // The second line hangs 0.35 lower, at 65.9 - 0.35 = 65.55.
        assertTrue(out.contains("armor stand at 1.5 65.55 0.5 named §7Rightclick for joining the queue\n"), out);
        // The break is undone, so the block is still DIAMOND_BLOCK afterwards.
        assertTrue(out.endsWith("block 1.0 64.0 0.0 is DIAMOND_BLOCK\n"), out);
        assertTrue(config().contains("  - first\n"));
        assertTrue(config().contains("    first:\n      Location:\n        x: '1.5'\n        y: '64.0'\n        z: '0.5'\n"), config());
        assertTrue(config().contains("      HologramMessage:\n      - '&a&lTicTacToe'\n"), config());
    }

    @Test
    void breakingAnotherBlockInSetupListsTheAllowedBlocks() throws Exception {
        String out = run("join Bea op", "Bea /creategametable second", "setblock 2 64 0 STONE", "Bea break 2 64 0");
        // A refused block gets the full allowed list in config order. The block keeps its type,
        // and no config entry is written.
        assertTrue(out.contains("[Bea] " + PREFIX + "§cThis block cannot be a game table. Allowed blocks: §eDROPPER§8, §eDIAMOND_BLOCK§8, "), out);
        assertTrue(out.contains("§eEND_PORTAL_FRAME§8, §eENDER_CHEST§8, §eANVIL\nblock 2.0 64.0 0.0 is STONE\n"), out);
        assertTrue(!config().contains("second"));
    }

    @Test
    void aTableCannotBeBroken() throws Exception {
        table("Cid", "third", 3);
        assertTrue(run("join Dora", "Dora break 3 64 0").endsWith("block 3.0 64.0 0.0 is DIAMOND_BLOCK\n"));
        // Dora is no op, and an ordinary block still breaks to AIR, so only the table is
        // protected.
        assertTrue(run("setblock 4 64 0 STONE", "Dora break 4 64 0").endsWith("is AIR\n"));
    }

    @Test
    void aJoiningPlayerIsShownTheHolograms() throws Exception {
        table("Eda", "fourth", 5);
        String out = run("join Finn");
        // A player who joins after the table exists is shown a hologram set of their own.
        assertTrue(out.contains("armor stand at 5.5 65.9 0.5 named §a§lTicTacToe\n"), out);
        assertTrue(out.contains("armor stand at 5.5 65.55 0.5 named §7Rightclick for joining the queue\n"), out);
    }
}
