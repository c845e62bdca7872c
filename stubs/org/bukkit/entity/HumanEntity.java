// Stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HumanEntity extends CommandSender {
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, null);
    private ItemStack cursor;

    public HumanEntity(String name) { super(name); }

    public Inventory getInventory() { return inventory; }

    /**
     * An empty cursor gives null here, while Bukkit gives an AIR stack.
     */
    public ItemStack getItemOnCursor() { return cursor; }

    public void setItemOnCursor(ItemStack item) { cursor = item; }
}
