/*
 * Implements a Bukkit plugin where an admin tags the held item with a persistent byte flag through
 * /regenitem. A tagged item then stays in its chest, barrel or shulker box slot. A
 * HIGHEST-priority click handler cancels swaps, placements, drops and collect-to-cursor on a
 * tagged slot. A MONITOR handler snapshots the slot and, one tick later, puts the item back if it
 * changed and strips the flag from everything the viewers hold, so taken copies become ordinary
 * items. Hopper moves of tagged items out of those containers are cancelled unless allow-hoppers
 * is true, and message settings are cached on enable and on reload.
 */
package me.santi.regenchestitem;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public final class RegenChestItemPlugin extends JavaPlugin implements Listener {

    /**
     * Key of the tag; only its presence with BYTE type matters, never its value. It is assigned in
     * onEnable before listeners are registered, so handlers never see it null.
     */
    private NamespacedKey regenKey;

    private boolean allowHoppers;
    private String noPermission;
    private String onlyPlayers;
    private String noItem;
    private String marked;
    private String unmarked;
    private String reloaded;

    @Override
    public void onEnable() {
        regenKey = new NamespacedKey(this, "regen_item");

        // Writes the bundled config only when no file exists, so loadSettings reads either the
        // user's values or the defaults.
        saveDefaultConfig();
        loadSettings();

        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("RegenChestItem activado.");
    }

    /**
     * Each message falls back to its built-in default when its key is missing, and passes through
     * color so '&' codes become chat colors. The reload path calls this after reloadConfig so the
     * cached fields match the new file.
     */
    private void loadSettings() {
        allowHoppers = getConfig().getBoolean("allow-hoppers", false);

        noPermission = color(getConfig().getString("messages.no-permission", "&cNo tenes permiso."));
        onlyPlayers = color(getConfig().getString("messages.only-players", "&cSolo jugadores."));
        noItem = color(getConfig().getString("messages.no-item", "&cTenes que tener un item en la mano."));
        marked = color(getConfig().getString("messages.marked", "&aItem marcado. Ponelo en un cofre y se va a regenerar."));
        unmarked = color(getConfig().getString("messages.unmarked", "&eItem desmarcado."));
        reloaded = color(getConfig().getString("messages.reloaded", "&aConfig recargada."));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage.
        if (!command.getName().equalsIgnoreCase("regenitem")) return false;

        if (args.length == 0) {
            sender.sendMessage(color("&e/regenitem set &7- marca el item de tu mano"));
            sender.sendMessage(color("&e/regenitem unset &7- desmarca el item de tu mano"));
            sender.sendMessage(color("&e/regenitem reload &7- recarga config"));
            return true;
        }

        // Reload is handled before the player check, so the console can reload.
        if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("regenitem.admin")) {
                sender.sendMessage(noPermission);
                return true;
            }

            reloadConfig();
            loadSettings();
            sender.sendMessage(reloaded);
            return true;
        }

        if (!(sender instanceof Player player)) {
            sender.sendMessage(onlyPlayers);
            return true;
        }

        if (!player.hasPermission("regenitem.admin")) {
            player.sendMessage(noPermission);
            return true;
        }

        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(noItem);
            return true;
        }

        // A player with an item and an unknown subcommand reaches the final return false. Without
        // an item, any subcommand other than reload gets the no-item message instead.
        if (args[0].equalsIgnoreCase("set")) {
            // The edit is made on a clone's meta and then written back to the hand, because
            // getItemMeta returns a copy.
            ItemStack clone = item.clone();
            ItemMeta meta = clone.getItemMeta();

            if (meta == null) {
                player.sendMessage(noItem);
                return true;
            }

            meta.getPersistentDataContainer().set(regenKey, PersistentDataType.BYTE, (byte) 1);
            clone.setItemMeta(meta);
            player.getInventory().setItemInMainHand(clone);
            player.sendMessage(marked);
            return true;
        }

        // The clone is written back even when meta is null, which leaves the hand unchanged.
        if (args[0].equalsIgnoreCase("unset")) {
            ItemStack clone = item.clone();
            ItemMeta meta = clone.getItemMeta();

            if (meta != null) {
                meta.getPersistentDataContainer().remove(regenKey);
                clone.setItemMeta(meta);
            }

            player.getInventory().setItemInMainHand(clone);
            player.sendMessage(unmarked);
            return true;
        }

        return false;
    }

    /**
     * Only clicks in the top inventory of a chest, barrel or shulker box view, on a slot holding a
     * tagged item, are considered. Pickups and shift-moves are not in the list, so they go through
     * and the restore handler deals with them.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onInventoryClickPrevention(InventoryClickEvent event) {
        Inventory clickedInv = event.getClickedInventory();
        if (clickedInv == null) return;

        Inventory topInv = event.getView().getTopInventory();

        if (!isContainerInventory(topInv)) return;
        if (!clickedInv.equals(topInv)) return;

        ItemStack before = event.getCurrentItem();
        if (!isRegenItem(before)) return;

        InventoryAction action = event.getAction();

        if (action == InventoryAction.SWAP_WITH_CURSOR
                || action == InventoryAction.HOTBAR_SWAP
                || action == InventoryAction.HOTBAR_MOVE_AND_READD
                || action == InventoryAction.PLACE_ALL
                || action == InventoryAction.PLACE_ONE
                || action == InventoryAction.PLACE_SOME
                || action == InventoryAction.DROP_ALL_SLOT
                || action == InventoryAction.DROP_ONE_SLOT
                || action == InventoryAction.COLLECT_TO_CURSOR) {
            event.setCancelled(true);
        }
    }

    /**
     * MONITOR with ignoreCancelled runs last and sees only clicks that stayed uncancelled, such as
     * picking up a tagged stack.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onInventoryClickRestore(InventoryClickEvent event) {
        Inventory clickedInv = event.getClickedInventory();
        if (clickedInv == null) return;

        Inventory topInv = event.getView().getTopInventory();

        if (!isContainerInventory(topInv)) return;
        if (!clickedInv.equals(topInv)) return;

        int slot = event.getSlot();
        // getSlot indexes the clicked inventory, which is the top one here, so this bound keeps
        // the later setItem in range.
        if (slot < 0 || slot >= topInv.getSize()) return;

        ItemStack originalInThisSlot = event.getCurrentItem();
        if (!isRegenItem(originalInThisSlot)) return;

        // The event fires before the inventory changes, so the slot still holds the original here.
        // For example, picking up 5 tagged diamonds empties the slot. Next tick, current is null,
        // sameItemAndAmount is false, the 5 diamonds are put back, and the cursor copy loses its
        // tag.
        ItemStack originalClone = originalInThisSlot.clone();
        // Copied so the task iterates the viewers present at click time.
        List<HumanEntity> viewers = List.copyOf(topInv.getViewers());

        // On the next tick, put the marked item back into its slot and strip the mark from copies taken by viewers
        Bukkit.getScheduler().runTask(this, () -> {
            ItemStack current = topInv.getItem(slot);

            // Skips the write when the slot already holds an equal stack.
            if (!sameItemAndAmount(current, originalClone)) {
                topInv.setItem(slot, originalClone.clone());
                updateContainer(topInv);
            }

            removeRegenMarkFromViewers(viewers);
        });
    }

    /**
     * Only the source inventory is checked, so a hopper may still push tagged items into a
     * container.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHopperMove(InventoryMoveItemEvent event) {
        if (allowHoppers) return;

        if (!isContainerInventory(event.getSource())) return;

        if (isRegenItem(event.getItem())) {
            event.setCancelled(true);
        }
    }

    /**
     * Every tagged item in each viewer's inventory and cursor loses its tag, including tagged
     * items that did not come from this container.
     */
    private void removeRegenMarkFromViewers(List<HumanEntity> viewers) {
        for (HumanEntity viewer : viewers) {
            for (int i = 0; i < viewer.getInventory().getSize(); i++) {
                ItemStack item = viewer.getInventory().getItem(i);
                if (isRegenItem(item)) {
                    viewer.getInventory().setItem(i, withoutRegenMark(item));
                }
            }

            ItemStack cursor = viewer.getItemOnCursor();
            if (isRegenItem(cursor)) {
                viewer.setItemOnCursor(withoutRegenMark(cursor));
            }
        }
    }

    /**
     * Null and air come back unchanged; otherwise a copy without the key is returned, and the
     * argument is left untouched.
     */
    private ItemStack withoutRegenMark(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return item;

        ItemStack clone = item.clone();
        ItemMeta meta = clone.getItemMeta();

        if (meta != null) {
            meta.getPersistentDataContainer().remove(regenKey);
            clone.setItemMeta(meta);
        }

        return clone;
    }

    /**
     * A null on either side counts as different, so an emptied slot triggers a restore.
     */
    private boolean sameItemAndAmount(ItemStack a, ItemStack b) {
        if (a == null || b == null) return false;
        if (a.getType() != b.getType()) return false;
        if (a.getAmount() != b.getAmount()) return false;
        return a.isSimilar(b);
    }

    /**
     * Only these three types are protected; other inventories such as hoppers or ender chests are
     * ignored by every handler.
     */
    private boolean isContainerInventory(Inventory inventory) {
        if (inventory == null) return false;

        InventoryType type = inventory.getType();
        return type == InventoryType.CHEST
                || type == InventoryType.BARREL
                || type == InventoryType.SHULKER_BOX;
    }

    /**
     * Re-reads the block state and writes it with force true and physics false. A holder that is
     * not a Container skips the write.
     */
    private void updateContainer(Inventory inventory) {
        InventoryHolder holder = inventory.getHolder();

        if (holder instanceof Container container) {
            BlockState state = container.getBlock().getState();
            if (state instanceof Container updatedContainer) {
                updatedContainer.update(true, false);
            }
        }
    }

    /**
     * Shared test for commands, click handlers, hopper handler and mark stripping.
     */
    private boolean isRegenItem(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return false;

        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;

        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        return pdc.has(regenKey, PersistentDataType.BYTE);
    }

    /**
     * A null text becomes an empty message rather than failing.
     */
    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text == null ? "" : text);
    }
}
