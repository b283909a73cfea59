/*
 * Checks the plugin before and after setup, using servers started with new ServerRun, where joins
 * come before any setup, and one started with ServerRun.setUp. SETUP is split into FOUR, the
 * commands before "move Admin 20", and MAPS, the rest. WIN opens and shows the setup window. part
 * cuts the output between two markers, so each check sees only one step.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.*;

import org.junit.Test;

public class SetupTest {

	/**
	 * If SETUP lacked "move Admin 20", indexOf would give -1 and substring would throw when the
	 * class loads.
	 */
	static final String FOUR = SETUP.substring(0, SETUP.indexOf("move Admin 20")), MAPS = SETUP.substring(FOUR.length());
	static final String WIN = "say Admin /setup\nshow Admin\n";

	/** The part of out from the first a up to the following b (or the end). */
	static String part(String out, String a, String b) {
		// a must occur, else i is -1 and substring throws; b is searched only from i onward, and a
		// missing b throws too. Example: part("x> say A\n> move B", "> say", "> move") gives ">
		// say A\n".
		int i = out.indexOf(a);
		return out.substring(i, b == null ? out.length() : out.indexOf(b, i));
	}

	/** Join before setup, the setup commands and the VS SETUP window. */
	@Test
	public void setupBeforeAndAfter() throws Exception {
		ServerRun run = new ServerRun("a-setup");
		// WIN takes the place of setlobby in the first run, so none holds the window as it was
		// shown while the lobby was unset.
		String first = run.run(FOUR.replace("say Admin /setup setlobby\n", WIN)), none = part(first, "> say Admin /setup\n", "> move");
		// Every place but the lobby is stored: not set up yet.
		String out = first + run.run("join Bob\njoin Admin op\nsay Admin /setup setlobby\n" + WIN + MAPS + WIN);
		assertHas(out, "Bob [kicked] §31vs1 ist nicht eingerichtet! §eKontaktiere einen Operator bzw. Administrator.",
				"Admin: §7[§3SETUP§7] §cDas 1vs1 Plugin ist noch §4nicht §ceingerichtet.", "Admin: §7[§3SETUP§7] §cBenutze§7: §e/setup",
				"§aDie §eLobby §awurde erfolgreich gesetzt.", "§aDie §eEntity §aLocation wurde erfolgreich gesetzt.",
				"§aDu hast erfolgreich das §bMap Hologramm §agesetzt.", "§aDu hast erfolgreich das §bStatistiken Hologramm §agesetzt.");
		String four = part(out, "> say Admin /setup setlobby", "> move Admin 20");
		// Slots 9, 11, 13 and 15, one per place, must read as barriers in none and as ready swords
		// in four.
		for(int slot = 9; slot <= 15; slot += 2) {
			assertHas(none, "window slot " + slot + ": BARRIER x1 \"§4Noch nicht gesetzt\"");
			assertHas(four, "window slot " + slot + ": IRON_SWORD x1 \"§aKampf §a§lBereit\"");
		}
		assertHas(four, "window slot 8: MAP x1 \"§eMaps\" [§eFüge eine Map hinzu§7:");
		// Once the map's second spawn is set, slot 8 turns from the map hint into the door that
		// reports the plugin as set up.
		assertHas(part(out, "> say Admin /map setspawn2", null), "window slot 8: IRON_DOOR x1 \"§aPlugin ist eingerichtet!\"");
		assertHas(run.file("plugins/1vs1/settings.yml"), "Lobby:\n  x: 0.5\n  y: 64.0\n  z: 0.5", "Entity:\n  x: 5.0",
				"MapHolo:\n  x: -5.0", "StatHolo:\n  x: 0.0\n  y: 64.0\n  z: -5.0");
	}

	/** Maps in any order, the list window, the help (also for create without a name); the no-maps hint goes once a map exists. */
	@Test
	public void mapsReplaceHint() throws Exception {
		ServerRun run = new ServerRun("a-maps");
		run.run(FOUR);
		// spawn2 is set before any map is named and spawn1 after create Foo, yet both end up in
		// Foo.yml, at 30 and at 20.
		String out = run.run("join Admin op\nshow Admin\nsay Admin /map list\nsay Admin /map create\nmove Admin 30 64 30\nsay Admin /map setspawn2\n"
				+ "say Admin /map create Foo\nmove Admin 20 64 20\nsay Admin /map setspawn1\nsay Admin /map list\nshow Admin\n");
		// The first show, before any map exists, carries both lines of the no-maps hint.
		assertHas(part(out, "> show", "> say"), "\"§cEs wurden keine Maps gefunden\"", "\"§7Nutze §e/map §7für eine Hilfe.\"");
		// The list window opens also with no map.
		assertHas(part(out, "> say Admin /map list", "> say Admin /map create\n"), "Admin [window] §aMaps");
		assertHas(part(out, "> say Admin /map create\n", "> move"), "Admin: §7[§eVS§7] §bVS Mapcommand");
		assertHas(out, "#1: §a/map create <name> §7- erstellt die Map.",
				"Admin: §7[§3SETUP§7] §7Die Map §aFoo §7wurde hinzugefügt.", "Admin: §7[§3SETUP§7] §aDie Map §bFoo §awurde erstellt.");
		// after starts at setspawn1, so the hint must be gone from the hologram and the window
		// that follow.
		String after = part(out, "> say Admin /map setspawn1", null);
		assertHasNot(after, "keine Maps gefunden", "für eine Hilfe");
		// The map hologram lists Foo at -5.00 62.75 0.00, and the list window gives both spawns.
		assertHas(after, "\"§7- Foo\" at -5.00 62.75 0.00", "\"§a§lAktuell Verfügbare 1vs1 Maps\"",
				"Admin [show] window slot 0: MAP x1 \"§7Map§8: §b§lFoo\" [§7Welt§8: §aworld",
				"§7Loc1§8: §ax§8: §e20.0 §ay§8: §e64.0 §az§8: §e20.0", "§7Loc2§8: §ax§8: §e30.0 §ay§8: §e64.0 §az§8: §e30.0");
		assertHas(run.file("plugins/1vs1/Maps/Foo.yml"), "spawnpoint1:\n    x: 20.0", "spawnpoint2:\n    x: 30.0");
		assertHas(run.file("plugins/1vs1/Maps/MapData.yml"), "maps:\n- Foo");
	}

	/** /debug needs 1vs1.debug; it kicks everyone and removes every entity; a plain stop kicks too. */
	@Test
	public void debugAndStop() throws Exception {
		ServerRun run = ServerRun.setUp("a-debug");
		// Alex, who lacks the permission, calls /debug first; Bob, an op, calls it second; Carl
		// joins only after that.
		String out = run.run("join Alex\njoin Bob op\nwait 100\nsay Alex /debug\nentities\nsay Bob /debug\nentities\njoin Carl\n");
		String kick = " [kicked] §7[§eVS§7] §cDas Plugin wurde heruntergefahren. §eDu wurdest disconnected.";
		// After Alex's attempt the villager and the armour stand are still listed, and no
		// Information line has been sent.
		assertHas(part(out, "> say Alex /debug", "> say Bob"), "[entity] VILLAGER", "[entity] ARMOR_STAND");
		assertHasNot(part(out, "> say Alex /debug", "> say Bob"), "Information");
		// The entities command right after Bob's /debug prints nothing, so it is followed directly
		// by Carl's join, and Carl is kicked with the same text.
		assertHas(out, "Alex: §7[§cInformation§7] §c1vs1 started Debugging. The server will restart soon.",
				"§cEine Analyse auf Fehler im Plugin wird durchgeführt", "Alex" + kick, "Bob" + kick, "> entities\n> join Carl", "Carl" + kick);
	}
}
