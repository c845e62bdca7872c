// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, InventoryAction action) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
        this.action = action;
    }

    public InventoryView getView() { return view; }

    public Inventory getClickedInventory() { return clicked; }

    public int getSlot() { return slot; }

    public InventoryAction getAction() { return action; }

    public ItemStack getCurrentItem() { return clicked.getItem(slot); }
}
