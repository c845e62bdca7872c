/*
 * Replays a setup script and then each row's semicolon-separated actions on the stub server, then
 * compares the summary of chest slot 0, hopper slot 0, the guest's first slot and the guest's
 * cursor, where $ stands for 2 diamonds tagged regen_item=1.
 */
package me.santi.regenchestitem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class RegenChestItemPluginTest {
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        guest click 0 PICKUP_ALL close | chest $, hopper null, hand null, cursor 2 DIAMOND {}
        guest click 0 SWAP_WITH_CURSOR | chest $, hopper null, hand null, cursor null
        guest hopper 0 | chest $, hopper null, hand null, cursor null
        console regenitem reload;guest hopper 0 | chest null, hopper $, hand null, cursor null
        guest give STONE 1;guest regenitem set | chest $, hopper null, hand 1 STONE {}, cursor null
        guest op;guest give STONE 1;guest regenitem set;guest regenitem unset | chest $, hopper null, hand 1 STONE {}, cursor null
        """)
    void playsJob(String lines, String expected, @TempDir Path plugins) throws Exception {
        Server server = new Server(plugins.toFile());
        // The new setting takes effect only on reload, as the expected rows show: the hopper move
        // goes through only after console regenitem reload.
        Files.writeString(plugins.resolve("RegenChestItem/config.yml"), "allow-hoppers: true");
        // Slot 27 maps to the admin's own slot 0, so the diamonds go onto the cursor and then into
        // chest slot 0.
        for (String line : ("admin op;admin give DIAMOND 2;admin regenitem set;admin click 27 PICKUP_ALL;admin click 0 PLACE_ALL;" + lines).split(";")) {
            server.run(line);
        }
        assertEquals(expected.replace("$", "2 DIAMOND {regenchestitem:regen_item=1}"), server.show("guest"));
    }
}
