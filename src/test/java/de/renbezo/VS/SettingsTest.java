/*
 * Three scripted server runs check the settings window that SET opens: the lobby toggles, the map
 * selection that decides where a fight takes place, and the account reset. Each script goes
 * through ServerRun.run. The output is split at every "> show Alex", so out[k] holds what follows
 * the k-th show up to the next one, and out[0] holds what came before the first.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.assertHas;
import static de.renbezo.VS.ServerRun.assertHasNot;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class SettingsTest {

	/**
	 * SET holds hotbar slot 6 and right-clicks it; each script sends it before clicking window
	 * slots.
	 */
	static final String ALEX = KitTest.ALEX, SET = "slot Alex 6\nuse Alex right\n";

	/** Each toggle of "Lobby Einstellungen" and what it does. */
	@Test
	public void lobbySettingsToggleSilentLobbyChallengesScoreboardChatAndStats() throws Exception {
		ServerRun run = ServerRun.setUp("c-lobbyset");
		// Click 18 is sent twice, once before and once after Bob's quit and rejoin, so out[1] has
		// that toggle on and out[3] has it off; clicks 20 to 26 then flip the other toggles before
		// out[4], and click 22 is sent again before out[5].
		String[] out = run.run("join Alex\njoin Bob\n" + SET + "click Alex 7\nclick Alex 18\nshow Alex\nquit Bob\njoin Bob\nshow Bob\nshow Alex\nclick Alex 18\nshow Alex\n"
				+ "click Alex 20\nclick Alex 22\nclick Alex 24\nclick Alex 26\nsneak Alex\nwait 5\nshow Alex\nsay Alex /stats\nslot Bob 0\ninteract Bob Alex\n"
				+ "click Alex 22\nshow Alex\n").split("> show Alex");
		assertHas(out[1], "window slot 18: INK_SACK x1 data 10 \"§aAktiviert\"", "Alex [show] hidden Bob");
		assertHasNot(out[2], "Bob [show] hidden");
		assertHas(out[2], "Alex [show] hidden Bob");
		assertHas(out[3], "window slot 18: INK_SACK x1 data 8 \"§cDeaktiviert\"", "sidebar \"§6Alex\"");
		// Switched off, Alex sees Bob again, also after Bob rejoined.
		assertHasNot(out[3], "hidden Bob");
		// In out[4] the /stats answer must come as one block of 20 empty lines followed by the
		// header, and Bob, holding slot 0, must be refused when he interacts with Alex.
		assertHas(out[4], "window slot 20: INK_SACK x1 data 8 \"§cDeaktiviert\"", "window slot 22: INK_SACK x1 data 8 \"§cDeaktiviert\"",
				"window slot 24: INK_SACK x1 data 10 \"§aAktiviert\"", "window slot 26: INK_SACK x1 data 9 \"§cHolostatistiken\"",
				"\"§6Alex hier sind deine Statistiken\" at 0.00 63.00 -5.00",
				"> say Alex /stats\n" + String.join("", Collections.nCopies(20, "Alex: \n")) + "Alex: §7[§eVS§7] §a§l1vs1 Stats",
				"Bob: §7[§eVS§7] §bAlex §7möchte nicht herausgefordert werden!");
		// Slot 22 is off in out[4], so no sidebar line may appear there at all.
		assertHasNot(out[4], "sidebar");
		assertHas(out[5], "window slot 22: INK_SACK x1 data 10 \"§aAktiviert\"", "sidebar 10 \"§a2\"");
	}

	/** The map selection and the fight's map. */
	@Test
	public void fightsUseTheSelectedMapsOrAllMaps() throws Exception {
		ServerRun run = ServerRun.setUp("c-maps");
		// Each fight shows Alex once, so the first fight fills out[1], the three window checks
		// fill out[2] to out[4], and the last three fights fill out[5] to out[7].
		String fight = "interact Alex villager\ninteract Bob villager\nwait 60\nshow Alex\nwait 180\nhit Bob Alex 20\nwait 40\n";
		// Wald gets its first spawn at 40 64 40 and its second at 50 64 50; clicks 1, 26 and 25
		// then select Wald alone, every map and no map, and the last click 1 leaves Wald as the
		// only one selected for the closing fights.
		String[] out = run.run("join Alex\njoin Bob\njoin Admin op\nwait 100\n" + fight + "move Admin 40 64 40\nsay Admin /map create Wald\nsay Admin /map setspawn1\n"
				+ "move Admin 50 64 50\nsay Admin /map setspawn2\n" + SET + "click Alex 5\nclick Alex 1\nshow Alex\nclick Alex 26\nshow Alex\nclick Alex 25\nshow Alex\n"
				+ "click Alex 1\n" + fight + fight + fight).split("> show Alex");
		// Before Wald exists, Alex starts the fight at 20 64 20.
		assertHas(out[1], "Alex [show] at world 20.00 64.00 20.00");
		assertHas(out[2], "window slot 0: MAP x1 \"§bArena\" [§7In Auswahl§8: §c§l✖]", "window slot 1: MAP x1 \"§bWald\" [§7In Auswahl§8: §a§l✔]");
		assertHas(out[3], "\"§bArena\" [§7In Auswahl§8: §a§l✔]", "\"§bWald\" [§7In Auswahl§8: §a§l✔]");
		assertHas(out[4], "\"§bArena\" [§7In Auswahl§8: §c§l✖]", "\"§bWald\" [§7In Auswahl§8: §c§l✖]");
		// All three fights after the choice put Alex on Wald's first spawn, so the selection holds
		// each time and is not a matter of chance.
		for(int i = 5; i < 8; i++) {
			assertHas(out[i], "Alex [show] at world 40.00 64.00 40.00");
		}
	}

	/** The account reset, its cancel and a wrong name; the answers reach no one. */
	@Test
	public void accountResetZeroesStatsResetsKitAndSettingsAndKicks() throws Exception {
		ServerRun run = ServerRun.setUp("c-reset");
		// Files.write creates no folders, so the stats folder is made first; the file then holds
		// played 3 and kills 2, which the reset must bring to zero.
		new File(run.dir, "plugins/SW/Stats").mkdirs();
		Files.write(new File(run.dir, "plugins/SW/Stats/" + ALEX + ".yml").toPath(), "played: 3\nkills: 2\n".getBytes());
		String reset = SET + "click Alex 3\n";
		// The reset is started three times: Abbrechen cancels it, the name Bob is refused as
		// invalid, and only the name Alex carries it out and gets him kicked.
		String out = run.run("join Alex\njoin Bob\n" + SET + "click Alex 1\nclick Alex 19\nclick Alex 21\n" + reset + "say Alex Abbrechen\n" + reset + "say Alex Bob\n" + reset + "say Alex Alex\nwait 10\n");
		assertHas(out, "Alex: §7Für §a§lJa§8: §7Schreibe deinen Namen in den Chat", "> say Alex Abbrechen\nAlex: \n", "Alex: §7[§eVS§7] §aDer Vorgang wurde abgeborchen!",
				"Alex: §7[§eVS§7] §cDer eingegebene Name ist ungültig! Der Vorgang wurde abgebrochen!", "Alex [kicked] §cAccount wird zurückgesetzt.");
		// None of the three typed answers may appear as chat from Alex.
		assertHasNot(out, "<Alex>");
		assertHas(run.file("plugins/SW/Stats/" + ALEX + ".yml"), "played: 0", "kills: 0");
		assertFalse(new File(run.dir, "plugins/SW/lobby/" + ALEX + ".yml").exists());
		String kit = run.file("plugins/SW/Kits.yml");
		// Cutting at ALEX limits the checks to Alex's entry and whatever follows it; if that entry
		// is missing, indexOf gives -1 and substring throws.
		kit = kit.substring(kit.indexOf(ALEX));
		// The reset kit is the stone sword alone, not the lobby hotbar joinLobby put in meanwhile.
		assertHas(kit, "Slot0:\n    ==: ItemStack\n    type: STONE_SWORD", "name: §6Standart Waffe");
		assertHasNot(kit, "Slot1:", "Slot4:", "Slot8:");
		// The kit settings are a new player's: 20 lives, double jump off.
		assertHas(kit, "health: 20", "dobblejump: false");
	}
}
