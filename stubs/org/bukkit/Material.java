// Stand-in.
package org.bukkit;

/**
 * Only three materials, unlike Bukkit's full list.
 */
public enum Material { AIR, STONE, DIAMOND }
