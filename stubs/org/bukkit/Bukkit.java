// Stand-in.
package org.bukkit;

public final class Bukkit {
    static Server server;

    /**
     * Gives the Server itself, where Bukkit gives a PluginManager.
     */
    public static Server getPluginManager() { return server; }

    public static Server getScheduler() { return server; }
}
