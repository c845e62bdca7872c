// Stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public record Inventory(InventoryType getType, ItemStack[] getContents, InventoryHolder getHolder, List<HumanEntity> getViewers) {
    public Inventory(InventoryType type, int size, InventoryHolder holder) { this(type, new ItemStack[size], holder, new ArrayList<>()); }

    public int getSize() { return getContents.length; }

    public ItemStack getItem(int slot) { return getContents[slot]; }

    public void setItem(int slot, ItemStack item) { getContents[slot] = item; }

    /**
     * First empty slot only, with no merging, while Bukkit merges and returns leftovers.
     */
    public void addItem(ItemStack item) { setItem(Arrays.asList(getContents).indexOf(null), item); }

    public ItemStack getItemInMainHand() { return getItem(0) == null ? new ItemStack(Material.AIR, 0) : getItem(0); }

    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
