/*
 * Plays whole tic-tac-toe games through the console against one server, started once for the class
 * with a diamond-block table at 0 64 0 created by the op Admin. match puts two players in the
 * queue by right-clicking that table, and the first of them plays blue. moves turns board cells
 * into inventory clicks. The server is shared by all tests of the class, so each test uses player
 * names no other test uses. Assertions compare the exact console text, including colour codes and
 * the order of lines.
 */
package de.calbera.tictactoe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class GameTest extends ServerTest {

    // Board cells 0 to 8, row by row.
    static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    // For each line, three cells of the loser that neither form a line nor block it.
    static final int[][] OTHERS = {{3, 4, 8}, {0, 1, 8}, {0, 1, 5}, {1, 2, 8}, {0, 2, 8}, {0, 1, 7}, {1, 2, 7}, {0, 1, 8}};

    @BeforeAll
    static void startServerWithTable() throws Exception {
        start();
        table("Admin", "table", 0);
    }

    static String match(String blue, String red) throws Exception {
        // Both right-clicks hit the table block at 0 64 0. The first puts blue in the queue, and
        // the second starts the game, which opens the board for both players.
        return run("join " + blue, "join " + red, blue + " rightclick 0 64 0", red + " rightclick 0 64 0");
    }

    /** Blue and red click the given cells in turn, blue first. */
    static String moves(String blue, String red, int... cells) throws Exception {
        String[] clicks = new String[cells.length];
        for (int i = 0; i < cells.length; i++) {
            // Cell c sits in row c / 3 and column c % 3 of a 3x3 grid that starts at slot 3 of a
            // nine-wide inventory. For example, cell 1 gives 3 + 0 + 1 = 4, and cell 8 gives 3 +
            // 18 + 2 = 23.
            clicks[i] = (i % 2 == 0 ? blue : red) + " click " + (3 + cells[i] / 3 * 9 + cells[i] % 3);
        }
        return run(clicks);
    }

    static String win(String player) {
        // The exact broadcast both players get when a game is won or forfeited.
        return PREFIX + "§e" + player + " §7has won the game!";
    }

    @Test
    void rightClicksJoinAndLeaveTheQueue() throws Exception {
        run("join Quinn");
        // Of two right-clicks in quick succession, only the first prints a message. The pauses of
        // 600 ms make the next click count again.
        assertEquals("[Quinn] " + PREFIX + "§7You joined the queue.\n", run("Quinn rightclick 0 64 0", "Quinn rightclick 0 64 0"));
        Thread.sleep(600);
        assertEquals("[Quinn] " + PREFIX + "§7You left the queue.\n", run("Quinn rightclick 0 64 0"));
        Thread.sleep(600);
        // A right-click on any block other than the table prints nothing.
        assertEquals("", run("Quinn rightclick 0 64 1"));
    }

    @Test
    void aSecondPlayerStartsAGame() throws Exception {
        String out = match("Ada", "Ben");
        assertTrue(out.endsWith("[Ada] opens the inventory §9Ada §7vs §cBen\n[Ben] opens the inventory §9Ada §7vs §cBen\n"
                + "[Ada] " + PREFIX + "§7It is your turn.\n"), out);
        assertEquals("[Ben] §9Ada §7vs §cBen\n"
                + "[Ben] §1 §1 §1 §7X §7X §7X §1 §1 §1\n"
                + "[Ben] §9Blue §1 §1 §7X §7X §7X §1 §1 §1\n"
                + "[Ben] §1 §1 §1 §7X §7X §7X §1 §1 §1\n", run("Ben look"));
    }

    @Test
    void aMoveTakesTheCellAndPassesTheTurn() throws Exception {
        match("Cal", "Dee");
        // Here click takes a raw slot, not a cell. Slot 4 is cell 1, the top middle field, and the
        // turn passes to Dee.
        assertEquals("[Dee] " + PREFIX + "§7It is your turn.\n", run("Cal click 4"));
        assertTrue(run("Dee look").contains("[Dee] §1 §1 §1 §7X §9Blue §7X §1 §1 §1\n[Dee] §1 §1 §1 §7X §7X §7X §1 §1 §cRed\n"));
        assertEquals("[Cal] " + PREFIX + "§7It is your turn.\n", run("Dee click 5"));
        assertTrue(run("Cal look").contains("[Cal] §1 §1 §1 §7X §9Blue §cRed §1 §1 §1\n[Cal] §9Blue §1 §1 §7X §7X §7X §1 §1 §1\n"));
    }

    @Test
    void clicksOutOfTurnOnTakenCellsOrGlassChangeNothing() throws Exception {
        match("Eli", "Fay");
        String board = run("Fay look");
        // Fay is out of turn. Slots 0 and 9 lie outside the 3x3 grid, so none of these clicks
        // prints anything or changes the board.
        assertEquals("", run("Fay click 3", "Eli click 0", "Eli click 9"));
        assertEquals(board, run("Fay look"));
        run("Eli click 3");
        board = run("Fay look");
        // Slot 3 (cell 0) is already taken, and Eli is out of turn.
        assertEquals("", run("Fay click 3", "Eli click 4"));
        assertEquals(board, run("Fay look"));
    }

    @ParameterizedTest
    @ValueSource(ints = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15})
    void everyLineWinsForBlueAndForRed(int i) throws Exception {
        // Runs 0 to 7 let blue complete LINES[i], and runs 8 to 15 let red complete LINES[i - 8].
        // For example, i = 9 plays 0, 3, 1, 4, 8, 5, so red holds 3, 4, 5 on the sixth move.
        int[] line = LINES[i % 8];
        int[] other = OTHERS[i % 8];
        String blue = "Blue" + i;
        String red = "Red" + i;
        String winner = i < 8 ? blue : red;
        match(blue, red);
        String out = i < 8 ? moves(blue, red, line[0], other[0], line[1], other[1], line[2])
                : moves(blue, red, other[0], line[0], other[1], line[1], other[2], line[2]);
        // On a win the sound comes first, then both inventories close, and only then do both
        // players read the winner message.
        assertTrue(out.endsWith("[" + winner + "] hears ENTITY_PLAYER_LEVELUP\n"
                + "[" + blue + "] closes the inventory §9" + blue + " §7vs §c" + red + "\n"
                + "[" + red + "] closes the inventory §9" + blue + " §7vs §c" + red + "\n"
                + "[" + blue + "] " + win(winner) + "\n[" + red + "] " + win(winner) + "\n"), out);
    }

    @Test
    void nineMovesWithoutALineAreADraw() throws Exception {
        match("Gus", "Hal");
        // Gus ends with 0, 2, 3, 7, 8 and Hal with 1, 4, 5, 6, and neither set holds a line. The
        // draw messages come before the inventories close, which is the opposite order to a win.
        String out = moves("Gus", "Hal", 0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertTrue(out.endsWith("[Gus] " + PREFIX + "§7The game ended in a draw.\n[Hal] " + PREFIX + "§7The game ended in a draw.\n"
                + "[Gus] closes the inventory §9Gus §7vs §cHal\n[Hal] closes the inventory §9Gus §7vs §cHal\n"), out);
    }

    @Test
    void aNinthMoveThatCompletesALineWins() throws Exception {
        match("Ivy", "Jay");
        // Ivy holds 5, 6, 0, 1 after eight moves and completes 0, 1, 2 with the ninth, which also
        // fills the board, so the win must be reported instead of a draw.
        String out = moves("Ivy", "Jay", 5, 3, 6, 4, 0, 7, 1, 8, 2);
        assertTrue(out.endsWith("[Jay] " + win("Ivy") + "\n"), out);
        assertFalse(out.contains("draw"));
    }

    @Test
    void closingTheGameForfeitsIt() throws Exception {
        match("Kim", "Lou");
        String out = run("Kim close");
        // Blue closing the board forfeits the game. Red is told who left, both read red's win, and
        // then red's own inventory is closed.
        assertTrue(out.startsWith("[Lou] " + PREFIX + "§eKim §7has left the game.\n[Lou] " + win("Lou") + "\n[Kim] " + win("Lou") + "\n"
                + "[Lou] hears ENTITY_PLAYER_LEVELUP\n[Lou] closes the inventory"), out);
        match("Max", "Nia");
        out = run("Nia close");
        assertTrue(out.startsWith("[Max] " + PREFIX + "§eNia §7has left the game.\n[Max] " + win("Max") + "\n[Nia] " + win("Max") + "\n"), out);
        // The forfeit also closed the winner's board, so a later click finds no open inventory.
        assertEquals("[Max] has no inventory open\n", run("Max click 3"));
    }
}
