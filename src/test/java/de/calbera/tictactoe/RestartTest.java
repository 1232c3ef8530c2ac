/*
 * Checks that game tables survive a restart on the same folder. A first start creates table saved
 * at 7 64 0, and stopping must save it to the config and remove every hologram line. A second
 * start must show the holograms again and keep the block protected and clickable. A block name in
 * the config that is no Material is skipped at start.
 */
package de.calbera.tictactoe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class RestartTest extends ServerTest {

    @Test
    void stopSavesAndRemovesHologramsAndAStartLoadsTheTables() throws Exception {
        start();
        table("Ann", "saved", 7);
        run("join Bob");
        String out = run("stop");
        // Ann and Bob each got their own two hologram lines, so 4 removals are expected.
        assertEquals(4, out.split("removed at 7.5").length - 1, out);
        assertTrue(config().contains("  GameTables:\n  - saved\n"));
        start();
        out = run("join Ann");
        assertTrue(out.contains("armor stand at 7.5 65.9 0.5 named §a§lTicTacToe\n"), out);
        assertTrue(run("Ann break 7 64 0").endsWith("block 7.0 64.0 0.0 is DIAMOND_BLOCK\n"));
        assertEquals("[Ann] " + PREFIX + "§7You joined the queue.\n", run("Ann rightclick 7 64 0"));
    }

    @Test
    void aStartSkipsBlockNamesThatAreNoMaterial() throws Exception {
        start();
        run("stop");
        // Lowercase chest matches no Material constant. Start must still succeed, and CHEST drops
        // out of the allowed list checked at 256.
        Files.write(folder.resolve("plugins/TicTacToe/config.yml"), config().replace("  - CHEST\n", "  - chest\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(start().endsWith("TicTacToe loaded successfully\n"));
        String out = run("join Al op", "Al /creategametable typo", "setblock 9 64 0 STONE", "Al break 9 64 0");
        assertTrue(out.contains("§eFURNACE§8, §eENCHANTING_TABLE§8, "), out);
    }
}
