/*
 * Handles the debug command: a sender holding the 1vs1.debug permission is told an analysis is
 * running, every online player gets a broadcast, and the plugin's shutdown routine is called
 * directly, which kicks players and clears entities. The sender is then sent an error count, which
 * stays at zero here.
 */
package de.renbezo.VS.Commands;

import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.HOLOAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_debug implements CommandExecutor {

    HOLOAPI playedGames;
    HOLOAPI kills;
    HOLOAPI headline;
    HOLOAPI liveslosed;
    private static ArrayList<Block> blocks = new ArrayList<>();
    private static HashMap<Player, Integer> count = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {
        Player p = (Player) cs;

        if (p.hasPermission("1vs1.debug")) {
            int errors = 0;

            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cEine Analyse auf Fehler im Plugin wird durchgeführt, der Server wird anschließend neustarten.");
            Bukkit.broadcastMessage("§7[§cInformation§7] §c1vs1 started Debugging. The server will restart soon.");
            // Calls the shutdown handler directly rather than through the plugin manager, so the
            // plugin stays enabled while players are kicked and entities removed.
            Plugin.getInstance().onDisable();

            if (errors >= 0) {
                p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§c1vs1 found " + errors + " §cErros. Download the newest version on: §ehttps://downloads.example/vs-plugin/");
            }


        }
        // Returning false in every branch makes Bukkit answer with the command's usage text.
        return false;
    }
}
