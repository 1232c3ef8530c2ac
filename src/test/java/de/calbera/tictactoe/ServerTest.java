package de.calbera.tictactoe;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the stand-in server with the plug-in in a folder of its own per test class, and hands back
 * what the console lines print.
 */
abstract class ServerTest {

    static final String PREFIX = "§8[§6TicTacToe§8] ";

    @TempDir
    static Path folder;
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Console console;

    /** Starts the server and returns what it printed while starting. */
    static String start() throws Exception {
        Server server = new Server(folder.toFile(), new PrintStream(output, true, "UTF-8"));
        output.reset();
        server.start();
        console = new Console(server);
        return output.toString("UTF-8");
    }

    static String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            console.execute(line);
        }
        return output.toString("UTF-8");
    }

    /** Makes the block at x 64 0 a game table named name, set up by an op named admin. */
    static String table(String admin, String name, int x) throws Exception {
        return run("join " + admin + " op", admin + " /creategametable " + name, "setblock " + x + " 64 0 DIAMOND_BLOCK", admin + " break " + x + " 64 0");
    }

    static String config() throws Exception {
        return new String(Files.readAllBytes(folder.resolve("plugins/TicTacToe/config.yml")), StandardCharsets.UTF_8);
    }
}
