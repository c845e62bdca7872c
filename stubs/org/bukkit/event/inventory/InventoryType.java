// Stand-in.
package org.bukkit.event.inventory;

public enum InventoryType { CHEST, BARREL, SHULKER_BOX, HOPPER, PLAYER }
