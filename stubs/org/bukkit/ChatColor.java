// Stand-in.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char alt, String text) {
        // Lowercase codes only, unlike Bukkit, which also translates uppercase ones.
        return text.replaceAll(alt + "([0-9a-fk-or])", "§$1");
    }
}
