// Stand-in.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public class Container implements BlockState, InventoryHolder {
    public Block getBlock() { return new Block(this); }

    /**
     * Always true and changes nothing, unlike Bukkit, which writes the state back.
     */
    @Override
    public boolean update(boolean force, boolean applyPhysics) { return true; }
}
