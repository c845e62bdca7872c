// Stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

public record ItemMeta(PersistentDataContainer getPersistentDataContainer) {
    public ItemMeta() { this(new PersistentDataContainer()); }

    @Override
    public ItemMeta clone() { return new ItemMeta((PersistentDataContainer) getPersistentDataContainer.clone()); }
}
