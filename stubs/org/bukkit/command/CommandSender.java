// Stand-in.
package org.bukkit.command;

public class CommandSender {
    private final String name;
    private boolean op;

    public CommandSender(String name) { this.name = name; }

    public void setOp(boolean op) { this.op = op; }

    public void sendMessage(String message) { System.out.println(name + ": " + message); }

    /**
     * Any permission is granted exactly when op is set, while Bukkit checks each permission node.
     */
    public boolean hasPermission(String permission) { return op; }
}
