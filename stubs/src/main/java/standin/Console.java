/* Stand-in for the Minecraft server's console and its players: reads lines from standard input. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {

    static final String HELP = "commands: join NAME [op] | NAME /COMMAND ARGS | /COMMAND ARGS | setblock X Y Z MATERIAL"
            + " | NAME break X Y Z | NAME rightclick X Y Z | NAME click SLOT | NAME close | NAME look | stop";

    private final Server server;
    private final CommandSender console;

    public Console(Server server) {
        this.server = server;
        this.console = new CommandSender(server, "CONSOLE");
    }

    /** Starts the server in the folder given (default: server) and runs each line typed, until stop or the end of input. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), out);
        server.start();
        out.println(HELP);
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean running = true;
        while (running) {
            String line = in.readLine();
            try {
                running = console.execute(line == null ? "stop" : line);
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }
    }

    /** Runs one line; false once the server has stopped. */
    public boolean execute(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("stop")) {
            server.stop();
            return false;
        } else if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("setblock")) {
            block(words, 1).setType(Material.valueOf(words[4]));
        } else if (words[0].startsWith("/")) {
            command(console, words, 0);
        } else if (server.getPlayer(words[0]) == null) {
            server.print(words[0].isEmpty() ? HELP : "no player or command " + words[0]);
        } else {
            player(server.getPlayer(words[0]), words);
        }
        return true;
    }

    private void player(Player player, String[] words) {
        Inventory inventory = player.getOpenInventory();
        if (words[1].startsWith("/")) {
            command(player, words, 1);
        } else if (words[1].equals("break")) {
            Block block = block(words, 2);
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                block.setType(Material.AIR);
            }
            server.print("block " + block.getLocation() + " is " + block.getType());
        } else if (words[1].equals("rightclick")) {
            server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2)));
        } else if (words[1].equals("close")) {
            player.closeInventory();
        } else if (!words[1].equals("click") && !words[1].equals("look")) {
            server.print(HELP);
        } else if (inventory == null) {
            server.print("[" + player.getName() + "] has no inventory open");
        } else if (words[1].equals("click")) {
            int slot = Integer.parseInt(words[2]);
            InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
            server.getPluginManager().callEvent(event);
            // A click that is not cancelled takes the item out onto the cursor.
            if (!event.isCancelled() && inventory.getItem(slot) != null) {
                server.print("[" + player.getName() + "] takes " + inventory.getItem(slot).getItemMeta().getDisplayName());
                // A real server moves the taken item onto the player's cursor, but this stub keeps
                // no cursor, so the item just leaves the slot and is lost.
                inventory.setItem(slot, null);
            }
        } else {
            server.print("[" + player.getName() + "] " + inventory.getName());
            for (int row = 0; row < inventory.getSize() / 9; row++) {
                StringBuilder names = new StringBuilder("[" + player.getName() + "]");
                for (int column = 0; column < 9; column++) {
                    ItemStack item = inventory.getItem(row * 9 + column);
                    names.append(' ').append(item == null ? "-" : item.getItemMeta().getDisplayName());
                }
                server.print(names.toString());
            }
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = server.getPlugin().getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            String[] args = new String[words.length - at - 1];
            System.arraycopy(words, at + 1, args, 0, args.length);
            command.execute(sender, label, args);
        }
    }

    private Block block(String[] words, int at) {
        return server.getWorld("world").getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }
}
