/*
 * Checks the lobby items that act outside a fight (the auto-queue dye, the leave dye and the nick
 * tag) and the protections in lobby, kit editor and spectating. Output is split at marker commands
 * so each phase is checked on its own.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.assertHas;
import static de.renbezo.VS.ServerRun.assertHasNot;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LobbyItemsTest {

	/**
	 * Start of the queue hologram's count line; the number follows it.
	 */
	static final String QUEUE = "§aAktuell in Warteschlange§7: §c";

	/** The auto-queue dye, the queue on each join, leaving by sneaking. */
	@Test
	public void autoQueueQueuesEachJoinUntilSneakingOrSwitchedOff() throws Exception {
		ServerRun run = ServerRun.setUp("c-autows");
		// With auto-queue on, each join titles the player at once and queues him 60 ticks later.
		// Sneaking leaves the queue, a quit within 30 ticks keeps him out, and switching the dye
		// off to data 1 stops the queueing.
		String[] out = run.run("join Alex\nwait 100\nslot Alex 1\nuse Alex right\nshow Alex\nquit Alex\njoin Alex\nwait 60\nentities\nsneak Alex\nentities\n"
				+ "quit Alex\njoin Alex\nwait 30\nquit Alex\nwait 40\nentities\njoin Alex\nslot Alex 1\nuse Alex right\nshow Alex\nwait 60\nentities\n").split("> entities");
		assertHas(out[0], "Alex: §7[§eVS§7] §7Automatische Warteschlange wurde §aaktiviert§7.", "slot 1: INK_SACK x1 data 10 \"§aAutomatische Warteschlange",
				"> join Alex\nAlex [subtitle] Zum Verlassen Sneake\nAlex [title] §aWarteschlange");
		assertHas(out[1], QUEUE + "1\"", "> sneak Alex\n", "Alex [title] §cWarteschlange", "Alex [subtitle] §7wurde verlassen");
		assertHas(out[2], QUEUE + "0\"");
		// A player who left before the 60 ticks is not queued.
		assertHas(out[3], QUEUE + "0\"", "slot 1: INK_SACK x1 data 1 \"§cAutomatische Warteschlange");
		assertHas(out[4], QUEUE + "0\"");
	}

	/** The leave dye sends to the hub server of settings.yml. */
	@Test
	public void leaveDyeSendsToTheHubServer() throws Exception {
		ServerRun run = ServerRun.setUp("c-hub");
		String leave = "join Alex\nslot Alex 8\nuse Alex right\n";
		// The leave dye sends a BungeeCord Connect plugin message naming the hubserver value.
		// Rewriting settings.yml between runs switches the target to hub2.
		assertHas(run.run(leave), "Alex [plugin message] BungeeCord Connect lobby\nAlex: §7[§eVS§7] §aSende zu Server §clobby");
		File settings = new File(run.dir, "plugins/1vs1/settings.yml");
		Files.write(settings.toPath(), run.file("plugins/1vs1/settings.yml").replace("hubserver: lobby", "hubserver: hub2").getBytes("UTF-8"));
		assertHas(run.run(leave), "Alex [plugin message] BungeeCord Connect hub2\nAlex: §7[§eVS§7] §aSende zu Server §chub2");
	}

	/** The auto-nick name tag, for ranked players only. */
	@Test
	public void autoNickTagNicksAndUnnicksRankedPlayers() throws Exception {
		ServerRun run = ServerRun.setUp("c-nick");
		new File(run.dir, "plugins/GameAPI").mkdirs();
		// The ranks file ranks Alex for GameAPI; Bob has no rank and gets no tag in slot 7.
		Files.write(new File(run.dir, "plugins/GameAPI/ranks.yml").toPath(), "Alex: Admin\n".getBytes());
		// The first use nicks Alex as Nick1 and shows On. The second unnicks him and rebuilds the
		// tag as Off. The third, after the last show, leaves auto-nick on for the next start.
		String[] out = run.run("join Alex\njoin Bob\nslot Alex 7\nshow Alex\nuse Alex right\nshow Alex\nuse Alex right\nshow Alex\nshow Bob\nuse Alex right\n").split("> show Alex");
		String off = "Alex [show] slot 7: NAME_TAG x1 \"§eAutomatisches Nicken §7(§cAus§7)\"";
		assertHas(out[1], "display name Alex,", off);
		assertHas(out[2], "display name Nick1,", "Alex [show] slot 7: NAME_TAG x1 \"§eAutomatisches Nicken §7(§aAn§7)\"");
		// The rebuilt tag shows auto-nick off.
		assertHas(out[3], "display name Alex,", off);
		assertHasNot(out[3], "Bob [show] slot 7");
		// After unnicking, Alex's stat hologram title is listed once in this piece.
		FightTest.oneStatSet(out[3], "Alex");
		// With auto-nick on, GameAPI nicks Alex as he joins.
		assertHas(run.run("join Alex\nshow Alex\n"), "display name Nick1,", "Alex [show] slot 7: NAME_TAG x1 \"§eAutomatisches Nicken §7(§aAn§7)\"");
	}

	/** Damage, drops, hunger, spawns, achievements and the water jump. */
	@Test
	public void lobbyKitAndSpectatorsAreProtected() throws Exception {
		ServerRun run = ServerRun.setUp("c-protect");
		// The phases are: lobby with fall, hit, drop, hunger and achievement; the kit editor with
		// STONE, drop, lava and hunger; the water jump; then a fight with Carl spectating, ended
		// by Bob's 20-point hit on Alex.
		String all = run.run("join Alex\njoin Bob\njoin Carl\ndamage Alex FALL 5\nhit Bob Alex 5\ndrop Alex\nhunger Alex 10\nachievement Alex\nshow Alex\n"
				+ "slot Alex 4\nuse Alex right\ngive Alex 4 STONE\ndrop Alex\ndamage Alex LAVA 5\nhunger Alex 10\nshow Alex\nclick Alex inv 8\n"
				+ "block 0 63 0 WATER\nmove Alex 0.5 64 0.5\nshow Alex\nwait 40\nshow Alex\nwait 60\ninteract Alex villager\ninteract Bob villager\nwait 240\n"
				+ "slot Carl 2\nuse Carl right\nclick Carl 0\ndamage Carl FALL 5\nhunger Carl 5\nshow Carl\nhunger Alex 10\nshow Alex\nhit Bob Alex 20\nentities\n");
		String[] out = all.split("> show Alex");
		assertHasNot(all, "[achievement]", "FIREWORK");
		String safe = "health 20.0/20.0 (scale 20.0), food 20,";
		assertHas(out[1], "ADVENTURE, " + safe, "slot 0: IRON_SWORD");
		assertHas(out[2], "CREATIVE, " + safe, "slot 4: STONE x1");
		// Standing on water grants flight and a push whose printed values include 1.30; 40 ticks
		// later flight is gone.
		assertHas(out[3], "flight allowed true", " 1.30 ");
		// Carl, spectating, stays at spawn 1 in ADVENTURE with full health and food despite fall
		// damage and hunger.
		assertHas(out[4], "flight allowed false", "Carl [show] at world 20.00 64.00 20.00 yaw 0.0 pitch 0.0, ADVENTURE, " + safe);
		// Food drops only for the fighter, because FoodLevelChange cancels every change while the
		// player's state isn't INGAME.
		assertHas(out[5], "Alex [show] at world 20.00 64.00 20.00 yaw 0.0 pitch 0.0, SURVIVAL, health 20.0/20.0 (scale 20.0), food 10,", "Alex [title] §cVerloren");
		// Without the waterjump setting, water does nothing.
		Files.write(new File(run.dir, "plugins/1vs1/settings.yml").toPath(), run.file("plugins/1vs1/settings.yml").replace("waterjump: true", "waterjump: false").getBytes("UTF-8"));
		assertHas(run.run("join Alex\nblock 0 63 0 WATER\nmove Alex 0.5 64 0.5\nshow Alex\n"), "flight allowed false, flying false, sneaking false, velocity 0.00 0.00 0.00");
	}
}
