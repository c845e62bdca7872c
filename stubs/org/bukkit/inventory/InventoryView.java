// Stand-in.
package org.bukkit.inventory;

public record InventoryView(Inventory getTopInventory) {}
