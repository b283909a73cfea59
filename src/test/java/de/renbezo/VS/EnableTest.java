/*
 * Checks start-up. A first run in a new folder writes default settings and an empty map list and
 * accepts /setup setlobby, while a later run with a stored Entity place spawns the two queue
 * holograms. Every run call restarts the server in the same folder, so files from one run are read
 * by the next.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.assertHas;
import static de.renbezo.VS.ServerRun.assertHasNot;

import org.junit.Test;

public class EnableTest {

	@Test
	public void firstStartWritesDefaultsAndLaterStartsSpawnTheQueueHolograms() throws Exception {
		ServerRun run = new ServerRun("enable");
		String out = run.run("join Admin op\nsay Admin /setup setlobby\n");
		assertHas(out, "Die GameAPI wurde erkannt.", "§eLobby §awurde erfolgreich gesetzt.");
		assertHasNot(out, "Exception");
		assertHas(run.file("plugins/1vs1/settings.yml"), "prefix: '&7[&eVS&7]'", "motd: §aVS Plugin by Alex", "waterjump: true", "hubserver: lobby");
		assertHas(run.file("plugins/1vs1/Maps/MapData.yml"), "maps: []");
		// With a lobby but no Entity place at enable, no holograms are spawned.
		out = run.run("wait 100\nentities\njoin Admin op\nmove Admin 5 64 5\nsay Admin /setup setEntity\n");
		assertHasNot(out, "1vs1 Warteschlange", "Exception");

		// The holograms appear between tick 99 and tick 100 after start. The first listing prints
		// nothing, and the second shows both stands above 5 64 5, 0.22 apart in height.
		out = run.run("wait 99\nentities\nwait 1\nentities\n");
		assertHas(out, "> wait 99\n> entities\n> wait 1\n> entities\n[entity] ARMOR_STAND \"§61vs1 Warteschlange\" at world 5.00 64.35 5.00",
				"[entity] ARMOR_STAND \"§aAktuell in Warteschlange§7: §c0\" at world 5.00 64.13 5.00");
	}

	@Test
	public void withoutGameApiThePluginSaysSo() throws Exception {
		ServerRun run = new ServerRun("enable-nogameapi");
		new java.io.File(run.dir, "plugins/GameAPI.jar").delete();
		assertHas(run.run(""), "Die GameAPI wurde nicht gefunden.");
	}
}
