/*
 * Tests joining the lobby, the /stats command with its hologram moved by sneaking, and build mode,
 * each in a freshly set-up server folder.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;

public class LobbyTest {

	/**
	 * Name-based UUID of "OfflinePlayer:" plus the name; per-player files under plugins/SW are
	 * named by it.
	 */
	static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** Lobby join: place, mode, hotbar, sidebar, own holograms, villager, default settings; /setup refused. */
	@Test
	public void joinLobby() throws Exception {
		ServerRun run = ServerRun.setUp("a-lobby");
		String out = run.run("join Alex\njoin Bob\nshow Alex\nshow Bob\nentities\nsay Alex /setup setlobby\n");
		assertHas(out, "Alex [show] at world 0.50 64.00 0.50 yaw 0.0 pitch 0.0, ADVENTURE",
				"Alex [show] slot 0: IRON_SWORD x1 \"§eSpieler Herausfordern §7(Rechtsklick)\"",
				"Alex [show] slot 1: INK_SACK x1 data 1 \"§cAutomatische Warteschlange §7(Rechtsklick)\"",
				"Alex [show] slot 2: GHAST_TEAR x1 \"§dZuschauen §7(Rechtsklick)\"", "Alex [show] slot 4: PAPER x1 \"§6Kit Ändern §7(Rechtsklick)\"",
				"Alex [show] slot 6: COMMAND x1 \"§b1vs1 Einstellungen §7(Rechtsklick)\"",
				"Alex [show] slot 8: INK_SACK x1 data 8 \"§cSpiel verlassen §7(Rechtsklick)\"",
				"Alex [show] sidebar 11 \"§7» Aktuell Online§8:\"\nAlex [show] sidebar 10 \"§a2\"", "Alex [show] sidebar 7 \"§7Kills§8: §a0\"",
				"\"§6Alex hier sind deine Statistiken\" at 0.00 63.00 -5.00", "\"§7Deine K/D§8: §eNaN\" at 0.00 61.75 -5.00",
				"\"§7- Arena\" at -5.00 62.75 0.00", "\"§6Bob hier sind deine Statistiken\"",
				"[entity] VILLAGER at world 5.00 64.00 5.00", "Alex: §cYou do not have permission to perform this command.");
		// The title is never at the very end of the output, so two pieces mean it occurs exactly
		// once.
		assertEquals("Alex's holograms are seen by Alex only", 2, out.split("§6Alex hier").length);
		// Per-player lobby settings start with scoreboard, stats and challenges on and chat off.
		assertHas(run.file("plugins/SW/lobby/" + uuid("Alex") + ".yml"), "scoreboard: true", "chat: false", "stats: true", "herausforderungen: true");
		assertHas(run.file("plugins/1vs1/settings.yml"), "Lobby:\n  x: 0.5");
	}

	/** /stats, /stats NAME, a name that never played; sneaking moves the stat hologram and releasing puts it back. */
	@Test
	public void stats() throws Exception {
		ServerRun run = ServerRun.setUp("a-stats");
		File f = new File(run.dir, "plugins/SW/Stats/" + uuid("Bob") + ".yml");
		f.getParentFile().mkdirs();
		// With kills 4 and lost 2 from this file, the printed K/D is 2.0.
		Files.write(f.toPath(), "played: 3\nkills: 4\nlost: 2\nwon: 1\nliveslosed: 5\n".getBytes(StandardCharsets.UTF_8));
		String out = run.run("join Alex\njoin Bob\nsay Bob /stats\nsay Alex /stats Bob\nsay Alex /stats Nobody\n"
				+ "move Alex 0.5 64 0.5 90 0\nsneak Alex\nwait 2\nshow Alex\nsneak Alex\nwait 3\nshow Alex\n");
		String p = "§7[§eVS§7] ";
		assertHas(out, "Bob: " + p + "§a§l1vs1 Stats \nBob: " + p + "§7Gespielt§8: §63\nBob: " + p + "§7Kills§8: §64\nBob: " + p
				+ "§7Verlorene Leben§8: §65\nBob: " + p + "§7Verlorene Spiele§8: §62\nBob: " + p + "§7Gewonnene Spiele§8: §61\nBob: " + p + "§7K/D§8: §62.0",
				"Alex: " + p + "§a§lStats von Bob\nAlex: " + p + "§7Gespielt§8: §63", "Alex: " + p + "§7K/D§8: §62.0",
				"Alex: " + p + "§cDieser Spieler hat noch kein Spiel gespielt.");
		// The last sneak releases it: output before it is the pressed state, after it the released
		// one.
		int release = out.lastIndexOf("> sneak Alex");
		// Alex faces yaw 90 from 0.5 64 0.5, and sneaking moves the title to -1.50 63.62 0.50,
		// keeping the 1.25 gap to the K/D line.
		assertHas(out.substring(0, release), "\"§6Alex hier sind deine Statistiken\" at -1.50 63.62 0.50", "\"§7Deine K/D§8: §eNaN\" at -1.50 62.37 0.50");
		assertHas(out.substring(release), "\"§6Alex hier sind deine Statistiken\" at 0.00 63.00 -5.00", "\"§7Deine K/D§8: §eNaN\" at 0.00 61.75 -5.00");
	}

	/** Build mode: only VS.build; blocks stay unless a builder changes them (seen by the water jump); a fighter cannot switch. */
	@Test
	public void buildMode() throws Exception {
		ServerRun run = ServerRun.setUp("a-build");
		// Alex is refused /build while Bob, an op, gets it. Dan tests blocks without build rights,
		// and Carl later tries /build while in a fight.
		String out = run.run("join Alex\njoin Bob op\njoin Carl op\njoin Dan\nsay Alex /build\nsay Bob /build\nshow Bob\n"
				+ "place Alex 0 63 5 WATER\nplace Bob 0 63 10 WATER\nblock 0 63 15 WATER\nbreak Alex 0 63 15\nblock 0 63 20 WATER\nbreak Bob 0 63 20\n"
				// the water jump looks below where the player stood before the move
				+ "move Alex 0.5 64 5.5\nmove Alex 0.5 64 20.5\nmove Alex 0.5 64 20.6\nshow Alex\nmove Alex 0.5 64 10.5\nmove Alex 0.5 64 10.6\nshow Alex\n"
				+ "move Dan 0.5 64 15.5\nmove Dan 0.5 64 15.6\nshow Dan\nsay Bob /build\nshow Bob\n"
				+ "wait 100\ninteract Dan villager\ninteract Carl villager\nwait 60\nsay Carl /build\nshow Carl\n");
		// Shared tail of a printed show line, up to the flight flag.
		String at = " yaw 0.0 pitch 0.0, ADVENTURE, health 20.0/20.0 (scale 20.0), food 20, flight allowed ";
		// The water jump shows which blocks changed. Alex's placed water at z 5 grants no flight,
		// so it wasn't kept, while Bob's at 10 grants it. Water at 15 survives Alex's break, since
		// Dan gets flight, but Bob's break at 20 removes that block. In a fight /build is only
		// echoed, and Carl stays in SURVIVAL on spawn 2.
		assertHas(out, "Alex: §cYou do not have permission to perform this command.", "Bob: §7[§eVS§7] §7Du hast den BauModus §abetreten.",
				"Bob [show] at world 0.50 64.00 0.50 yaw 0.0 pitch 0.0, CREATIVE", "20.60" + at + "false", "10.60" + at + "true",
				"15.60" + at + "true", "Bob: §7[§eVS§7] §7Du hast den BauModus §cverlassen.", "Bob [show] at world 0.50 64.00 0.50" + at,
				"Carl: §7[§eVS§7] §7Gegenspieler§8: §bDan", "> say Carl /build\nCarl: /build\n> show Carl\nCarl [show] at world 30.00 64.00 30.00 yaw 0.0 pitch 0.0, SURVIVAL");
	}
}
