/*
 * Tests the kit editor, opened by the paper in slot 4 and run in CREATIVE. It covers saving and
 * declining a save, loading the saved slots into the next fight, copying another player's kit
 * through a chat prompt, and the limits of the kit settings. Results are read back from
 * plugins/SW/Kits.yml.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.assertHas;
import static de.renbezo.VS.ServerRun.assertHasNot;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class KitTest {

	/**
	 * Alex's id names a pre-written stats file so that he counts as having played; Bob's id cuts
	 * Kits.yml down to Bob's section.
	 */
	static final String ALEX = "36532b5e-c442-3dbb-a24c-c7e55d0f979a", BOB = "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b";
	static final String KIT = "slot Alex 4\nuse Alex right\n";

	/**
	 * Repeats the action n times; an n of 0 or less gives an empty script.
	 */
	static String times(String action, int n) {
		StringBuilder b = new StringBuilder();
		for(int i = 0; i < n; i++) b.append(action);
		return b.toString();
	}

	/** The kit editor, and a saved kit loads back slot by slot (editor and next fight). */
	@Test
	public void kitEditorSavesTheKitTheNextFightLoads() throws Exception {
		ServerRun run = ServerRun.setUp("c-kit");
		// Clicking the chest in the inventory saves at once. Using it from the hotbar opens a
		// confirm window where slot 0 keeps the old kit, so the STONE is lost, and slot 8 saves
		// the added BOW. Splitting at each show separates the first session, the second and the
		// fight.
		String[] out = run.run("join Alex\njoin Bob\n" + KIT + "show Alex\ngive Alex 0 DIAMOND_SWORD\ngive Alex 20 ARROW 16\nclick Alex inv 8\n"
				+ "use Alex right\ngive Alex 5 STONE\nslot Alex 8\nuse Alex right\nclick Alex 0\n" + KIT + "show Alex\n"
				+ "give Alex 3 BOW\nslot Alex 8\nuse Alex right\nclick Alex 8\nwait 100\ninteract Alex villager\ninteract Bob villager\nwait 60\nshow Alex\nshow Bob\n")
				.split("> show Alex");
		assertHas(out[1], "CREATIVE", "slot 8: CHEST x1 \"§bKit speichern\"", "§aDas Kit wurde erfolgreich gespeichert.", "[window] §6Kit bestätigen",
				"§7Dein Kit wurde nicht überschrieben.");
		assertHas(out[2], "CREATIVE", "slot 0: DIAMOND_SWORD x1\n", "slot 20: ARROW x16\n", "§aDas Kit wurde erfolgreich gespeichert.");
		assertHasNot(out[2], "STONE");
		assertHas(out[3], "Alex [show] at world 20", "Bob [show] at world 30");
		for(String name : new String[] {"Alex", "Bob"}) {
			assertHas(out[3], name + " [show] slot 0: DIAMOND_SWORD x1\n", name + " [show] slot 3: BOW x1\n", name + " [show] slot 20: ARROW x16\n");
		}
		// The fight inventory holds only the kit, none of the lobby or editor items.
		assertHasNot(out[3], "PAPER", "CHEST");
	}

	/** Copying a kit, and a copied kit brings its settings; the answers reach no one. */
	@Test
	public void copyingAKitTakesKitAndSettingsOfAPlayerWhoPlayed() throws Exception {
		ServerRun run = ServerRun.setUp("c-copy");
		new File(run.dir, "plugins/SW/Stats").mkdirs();
		Files.write(new File(run.dir, "plugins/SW/Stats/" + ALEX + ".yml").toPath(), "played: 1\n".getBytes());
		String skull = "slot Bob 4\nuse Bob right\nslot Bob 8\nuse Bob right\nclick Bob 2\n";
		// Bob's skull prompt is answered three times: Carl, who never played, aborts it; Alex
		// copies; Abbrechen ends it. Splitting at each answer gives every reply its own piece, and
		// out[4] starts with the later chat line hi.
		String[] out = run.run("join Alex\njoin Bob\n" + KIT + "give Alex 2 BOW\nclick Alex inv 8\nslot Alex 6\nuse Alex right\nclick Alex 1\nclick Alex 1\nclick Alex 25\n"
				+ skull + "say Bob Carl\n" + skull + "say Bob Alex\n" + skull + "say Bob Abbrechen\nslot Bob 4\nuse Bob right\nsay Bob hi\nshow Bob\n")
				.split("> say Bob ");
		assertHas(out[0], "Bob: §7[§eVS§7] §aVon welchem Spieler möchtest du das Kit übernehmen?");
		assertHas(out[1], "Bob: §7[§eVS§7] §cDieser Spieler hat noch kein 1vs1 gespielt oder hat kein gültiges Kit. Der Vorgang wurde abgebrochen.");
		assertHas(out[2], "Bob: §7[§eVS§7] §aDu spielst nun das Kit von §bAlex", "Alex: §7[§eVS§7] §bBob §7spielt jetzt §bDein §7Kit.");
		assertHas(out[3], "Bob: §7[§eVS§7] §7Der Vorgang wurde beendet.");
		assertHasNot(out[1] + out[2] + out[3], "<Bob>");
		String bob = run.file("plugins/SW/Kits.yml");
		bob = bob.substring(bob.indexOf(BOB));
		// Bob's section carries Alex's 22 lives, soup on, double jump and fall damage at their
		// default off, and the bow from slot 2.
		assertHas(bob, "health: 22\n", "soupen: true\n", "dobblejump: false\n", "falldamage: false\n", "type: BOW\n");
		// After the prompt ended, chat in the kit editor is plain chat again.
		assertHasNot(out[4], "Der Vorgang wurde abgebrochen");
		assertHas(out[4], "CREATIVE", "Bob [show] slot 2: BOW x1\n");
	}

	/** Kit settings: lives change by 2 within 2 to 60, the dyes toggle double jump, fall damage and soup. */
	@Test
	public void kitSettingsChangeLivesWithinTwoAndSixtyAndToggle() throws Exception {
		ServerRun run = ServerRun.setUp("c-kitset");
		// The first click on slot 1 opens the kit settings and the second raises 20 to 22. 24 more
		// clicks would reach 70 and stop at 60, and 40 clicks on slot 19 would reach -20 and stop
		// at 2. Dye data 8 means off and 10 on; slot 25 starts off, so two clicks leave it off.
		String[] out = run.run("join Alex\nslot Alex 6\nuse Alex right\nclick Alex 1\nclick Alex 1\nshow Alex\n" + times("click Alex 1\n", 24) + "show Alex\n"
				+ times("click Alex 19\n", 40) + "show Alex\nclick Alex 21\nclick Alex 23\nclick Alex 25\nclick Alex 25\nshow Alex\n").split("> show Alex");
		assertHas(out[0], "[window] §eKit Einstellungen");
		assertHas(out[1], "window slot 10: INK_SACK x22 data 1 \"§cAnzahl der Leben\"", "window slot 21: INK_SACK x1 data 8 \"§cDEAKTIVIERT\"");
		assertHas(out[2], "window slot 10: INK_SACK x60 data 1");
		assertHas(out[3], "window slot 10: INK_SACK x2 data 1");
		assertHas(out[4], "window slot 21: INK_SACK x1 data 10 \"§aAKTIVIERT\"", "window slot 23: INK_SACK x1 data 10 \"§aAKTIVIERT\"",
				"window slot 25: INK_SACK x1 data 8 \"§cDEAKTIVIERT\"");
		assertHas(run.file("plugins/SW/Kits.yml"), "health: 2\n", "dobblejump: true\n", "falldamage: true\n", "soupen: false\n");
	}
}
