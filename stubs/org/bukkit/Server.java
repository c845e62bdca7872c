// Stands in for a Minecraft server: loads the plugin and plays typed actions.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.block.Container;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Inventory chest = new Inventory(InventoryType.CHEST, 27, new Container());
    private final Inventory hopper = new Inventory(InventoryType.HOPPER, 5, null);
    private final Map<String, CommandSender> senders = new HashMap<>(Map.of("console", new CommandSender("console")));
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        senders.get("console").setOp(true);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        plugin.onEnable();
    }

    /**
     * Keeps the listener for fire and ignores owner, where Bukkit registers through its
     * PluginManager.
     */
    public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }

    /**
     * Queued tasks run when the current run call ends, not on Bukkit's next tick.
     */
    public void runTask(JavaPlugin owner, Runnable task) { tasks.add(task); }

    private boolean fire(Event event) throws Exception {
        // Only HIGHEST then MONITOR handlers are called, as EventPriority here has no lower
        // levels.
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler == null || handler.priority() != priority || handler.ignoreCancelled() && event.isCancelled()) continue;
                    if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
                }
            }
        }
        if (event.isCancelled()) System.out.println("cancelled");
        return !event.isCancelled();
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = senders.computeIfAbsent(words[0], Player::new);
        switch (words[1]) {
            case "op" -> sender.setOp(true);
            case "give" -> ((Player) sender).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
            case "click" -> click((Player) sender, Integer.parseInt(words[2]), InventoryAction.valueOf(words[3]));
            case "hopper" -> {
                int slot = Integer.parseInt(words[2]);
                // Moves the whole stack at once, unlike Bukkit hoppers, which move one item per
                // transfer.
                if (fire(new InventoryMoveItemEvent(chest, chest.getItem(slot)))) {
                    hopper.addItem(chest.getItem(slot));
                    chest.setItem(slot, null);
                }
            }
            case "show" -> System.out.println(show(words[0]));
            default -> plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
        }
        if (line.endsWith(" close")) chest.getViewers().remove(sender);
        for (int due = tasks.size(); due > 0; due--) tasks.remove(0).run();
    }

    private void click(Player player, int slot, InventoryAction action) throws Exception {
        Inventory clicked = slot < 27 ? chest : player.getInventory();
        int index = slot < 27 ? slot : slot - 27;
        if (!chest.getViewers().contains(player)) chest.getViewers().add(player);
        // Any click that is not cancelled just swaps slot and cursor, unlike Bukkit, which acts by
        // the action.
        if (fire(new InventoryClickEvent(new InventoryView(chest), clicked, index, action))) {
            ItemStack item = clicked.getItem(index);
            clicked.setItem(index, player.getItemOnCursor());
            player.setItemOnCursor(item);
        }
    }

    public String show(String name) {
        Player player = (Player) senders.get(name);
        return "chest " + chest.getItem(0) + ", hopper " + hopper.getItem(0) + ", hand " + player.getInventory().getItem(0) + ", cursor " + player.getItemOnCursor();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
    }
}
