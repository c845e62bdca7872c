// Stand-in.
package org.bukkit.event.inventory;

/**
 * A subset of Bukkit's inventory actions.
 */
public enum InventoryAction {
    PICKUP_ALL, SWAP_WITH_CURSOR, HOTBAR_SWAP, HOTBAR_MOVE_AND_READD,
    PLACE_ALL, PLACE_ONE, PLACE_SOME, DROP_ALL_SLOT, DROP_ONE_SLOT, COLLECT_TO_CURSOR
}
