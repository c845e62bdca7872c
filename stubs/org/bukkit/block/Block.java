// Stand-in.
package org.bukkit.block;

/**
 * getState gives the same object each time, not a fresh snapshot as in Bukkit.
 */
public record Block(BlockState getState) {}
