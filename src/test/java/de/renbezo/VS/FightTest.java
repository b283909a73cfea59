/*
 * Plays whole fights through ServerRun: pairing by villager and by sword challenge, the countdown,
 * kit settings, soup, kills, quits and the stats files. setUp provides the lobby, the villager and
 * map Arena with spawns 20 64 20 and 30 64 30. inOrder checks the order of events and so their
 * timing. Counted from the pairing, players are teleported at tick 60, title 5 shows within ticks
 * 61 to 90, and the fight starts at tick 240.
 */
package de.renbezo.VS;

import static de.renbezo.VS.ServerRun.assertHas;
import static de.renbezo.VS.ServerRun.assertHasNot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Test;

public class FightTest {

	/**
	 * QUEUE waits 100 ticks, as long as EnableTest waits for the queue holograms, then pairs Alex
	 * and Bob. LIVES16 opens the settings item in slot 6, then the kit settings at slot 1, and
	 * clicks slot 19 twice, each click taking 2 lives.
	 */
	static final String P = "§7[§eVS§7] ", QUEUE = "wait 100\ninteract Alex villager\ninteract Bob villager\n",
			/** Alex's kit: lives 20 - 2 - 2 = 16. */
			LIVES16 = "slot Alex 6\nuse Alex right\nclick Alex 1\nclick Alex 19\nclick Alex 19\n";

	/** Fails unless out holds the one set of stat holograms of that player. */
	static void oneStatSet(String out, String name) {
		// split with limit -1 keeps trailing empty pieces, so n matches give n+1 pieces; 2 means
		// the title is printed exactly once.
		assertEquals(out, 2, out.split("\"§6" + name + " hier sind deine Statistiken\"", -1).length);
	}

	/** Fails unless the parts are printed in this order. */
	static void inOrder(String out, String... parts) {
		// Each search starts where the previous part was found, not after it, so equal
		// neighbouring parts can match the same text; order is checked, not count.
		int at = 0;
		for(String part : parts) {
			at = out.indexOf(part, at);
			assertTrue("missing in order: " + part + "\n---\n" + out, at >= 0);
		}
	}

	static String stats(ServerRun run, String name) throws Exception {
		// Stats files sit under plugins/SW/Stats, named by the name-based UUID of "OfflinePlayer:"
		// plus the name, the same id LobbyTest.uuid builds.
		return run.file("plugins/SW/Stats/" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)) + ".yml");
	}

	@Test
	public void villagerQueuesCountsLeavesAndPairsTwo() throws Exception {
		// Alex clicks the villager three times: joining, leaving and joining again, so the count
		// reads 1, then 0. Bob's click makes two and starts the fight loading.
		String out = ServerRun.setUp("b-queue").run("join Alex\njoin Bob\nwait 100\ninteract Alex villager\nentities\ninteract Alex villager\nentities\n"
				+ "interact Alex villager\ninteract Bob villager\nentities\nwait 59\nshow Alex\nwait 1\nshow Alex\nshow Bob\n");
		String count = "[entity] ARMOR_STAND \"§aAktuell in Warteschlange§7: §c";
		// After 59 ticks Alex is still at the lobby point; one tick later the opponent is named
		// and the first queued player stands on spawn 1, the second on spawn 2.
		inOrder(out, "> interact Alex villager\nAlex: ", "Alex: " + P + "§aDu bist nun in der Warteschlange.", "> entities", count + "1\"",
				"Alex: " + P + "§cDie Warteschlange wurde verlassen.", "> entities", count + "0\"", "Bob: " + P + "§eIn Warteschlange §c2 §eSpieler.",
				"Alex [title] §aKampf lädt...", "Bob [title] §aKampf lädt...", "> entities", count + "2\"",
				"> wait 59\n> show Alex\nAlex [show] at world 0.50 64.00 0.50", "> wait 1", "Alex: " + P + "§7Gegenspieler§8: §bBob",
				"Alex [show] at world 20.00 64.00 20.00", "Bob [show] at world 30.00 64.00 30.00");
	}

	@Test
	public void swordChallengesWithdrawsAcceptsAndTogglesRefusal() throws Exception {
		// Bob's first left-use of the sword refuses challenges, so Alex's first hit is turned
		// away. After the second left-use, Alex's hits challenge, withdraw and challenge again,
		// and Bob hitting Alex accepts. Bob is in the lobby 19 ticks later and on spawn 2 after
		// 59.
		String out = ServerRun.setUp("b-challenge").run("join Alex\njoin Bob\nuse Bob left\ninteract Alex Bob\nuse Bob left\n"
				+ "interact Alex Bob\ninteract Alex Bob\ninteract Alex Bob\ninteract Bob Alex\nwait 19\nshow Bob\nwait 40\nshow Bob\n");
		inOrder(out, "Bob: " + P + "§cDu kannst nun nicht mehr Herausgefordert werden", "Alex: " + P + "§bBob §7möchte nicht herausgefordert werden!",
				"Bob: " + P + "§aDu kannst nun wieder Herausgefordert werden", "Bob: " + P + "§bAlex §7hat dich Herausgefordert.",
				"Alex: " + P + "§7Du hast §bBob §7Herausgefordert.", "Bob: " + P + "§bAlex §7hat die Herausforderung zurückgezogen.",
				"Alex: " + P + "§7Du hast die Herausforderung zurückgezogen.", "Bob: " + P + "§bAlex §7hat dich Herausgefordert.",
				"Bob: " + P + "§aDu hast die Herausforderung angenommen.", "Alex: " + P + "§aDeine Herausforderung wurde angenommen.",
				"Bob [show] at world 0.50 64.00 0.50", "Bob: " + P + "§7Gegenspieler§8: §bAlex", "Bob [show] at world 30.00 64.00 30.00");
	}

	@Test
	public void fightUsesTheFirstPlayersKitSettings() throws Exception {
		// Alex queues first and turns slots 21, 23 and 25 on, so Bob sees Alex's settings and 16
		// health. GROUND lays stone under the spawns, because Doppelsprung grants flight when the
		// block below the move's target isn't air.
		String out = ServerRun.setUp("b-fight").run(ServerRun.GROUND + "join Alex\njoin Bob\n" + LIVES16 + "click Alex 21\nclick Alex 23\nclick Alex 25\n"
				+ QUEUE + "wait 60\nshow Bob\nmove Alex 21 64 21\nwait 180\nshow Alex\nmove Alex 20 64 20\nshow Alex\nfly Alex\nshow Alex\n"
				+ "move Alex 20 64 20\ndamage Alex FALL 3\nwait 20\nshow Alex\n");
		String alex = "Alex [show] at world 20.00 64.00 20.00 yaw 0.0 pitch 0.0, SURVIVAL, health ";
		// During the countdown Alex's move is undone and he has no flight. After the start a step
		// onto the stone allows flight. Flying plays the wing sound and takes flight away with an
		// upward velocity of 2, and 3 fall damage leaves 13 of 16.
		inOrder(out, "Bob: §eDoppelsprung: §aAn", "Bob: §eFallschaden: §aAn", "Bob: §eSoupen: §aAn",
				"Bob [show] at world 30.00 64.00 30.00 yaw 0.0 pitch 0.0, ADVENTURE, health 16.0/16.0", "Bob [show] sidebar \"§c§l 1vs1 Kampf \"",
				"Bob [show] sidebar 8 \"§7» Dein Ping§8: §a0\"", "Bob [show] sidebar 5 \"§300:00\"", "Bob [show] sidebar 2 \"§3Alex\"",
				"Alex [title] §b5", "Alex [title] §b4", "Alex [title] §b3", "Alex [title] §b2", "Alex [title] §b1", "Alex [title] §aEs geht los",
				alex + "16.0/16.0 (scale 16.0), food 20, flight allowed false", "> move Alex 20 64 20\n> show Alex\n" + alex + "16.0/16.0 (scale 16.0), food 20, flight allowed true",
				"> fly Alex\nAlex [sound] ENDERDRAGON_WINGS", "Alex [show] at world 20.00 65.00 20.00", "flight allowed false, flying false, sneaking false, velocity -0.00 2.00",
				"> wait 20\n> show Alex\n" + alex + "13.0/16.0 (scale 16.0), food 20, flight allowed true", "Alex [show] sidebar 5 \"§300:01\"");
	}

	@Test
	public void defaultKitCountsDownFrozenWithoutFallDamageOrDoubleJump() throws Exception {
		// With the default kit, a move one tick before the start is undone while one after it
		// stays. 3 fall damage leaves 20 of 20, and flying plays no wing sound.
		String out = ServerRun.setUp("b-countdown").run(ServerRun.GROUND + "join Alex\njoin Bob\n" + QUEUE + "wait 60\nwait 30\nwait 149\n"
				+ "move Alex 21 64 21\nshow Alex\nwait 1\nmove Alex 21 64 21\nfly Alex\ndamage Alex FALL 3\nshow Alex\n"
				+ "give Alex 0 IRON_SWORD\nuse Alex left\n");
		inOrder(out, "> wait 30\nAlex [subtitle] §7Bereite dich schonmal vor.\nAlex [title] §b5\n", "> wait 149", "Alex [title] §b1",
				"> move Alex 21 64 21\n> show Alex\nAlex [show] at world 20.00 64.00 20.00", "> wait 1\nAlex [subtitle] §7Viel Glück\nAlex [title] §aEs geht los",
				"Alex [show] at world 21.00 65.00 21.00 yaw 0.0 pitch 0.0, SURVIVAL, health 20.0/20.0 (scale 20.0), food 20, flight allowed false");
		// An iron sword in the fight doesn't toggle the challenges.
		assertHasNot(out, "Alex [sound] ENDERDRAGON_WINGS", "Herausgefordert werden");
	}

	@Test
	public void deathBeforeTheStartSendsBothBackAndEndsTheFight() throws Exception {
		// Bob burns to death 90 ticks after pairing, before the start at 240. Alex is back at the
		// lobby, and Carl's spectator menu lists no fight.
		String out = ServerRun.setUp("b-early-death").run("join Alex\njoin Bob\njoin Carl\n" + QUEUE + "wait 90\ndamage Bob FIRE 30\nshow Alex\nslot Carl 2\nuse Carl right\n");
		inOrder(out, "> show Alex\nAlex [show] at world 0.50 64.00 0.50 yaw 0.0 pitch 0.0, ADVENTURE", "Carl [window] §c0 aktive Kämpfe!");
	}

	/** Soup in a fight is a plain item without meta, as the kit editor gives it. */
	@Test
	public void soupHealsByKitHealth() throws Exception {
		// The expected health holds only if each soup restores 8, half the 16 lives: 16 - 5 = 11,
		// plus 8 capped at 16, minus 12 = 4, plus 8 = 12. Soup used at full health stays in its
		// slot, and each eaten soup leaves a bowl.
		String out = ServerRun.setUp("b-soup").run("join Alex\njoin Bob\n" + LIVES16 + "click Alex 25\n" + QUEUE + "wait 240\n"
				+ "give Alex 0 MUSHROOM_SOUP\ngive Alex 1 MUSHROOM_SOUP\nslot Alex 0\nuse Alex right\nshow Alex\n"
				+ "hit Bob Alex 5\nuse Alex right\nhit Bob Alex 12\nslot Alex 1\nuse Alex right\nshow Alex\n");
		inOrder(out, "health 16.0/16.0", "Alex [show] slot 0: MUSHROOM_SOUP x1", "health 12.0/16.0", "Alex [show] slot 0: BOWL x1\nAlex [show] slot 1: BOWL x1");
	}

	@Test
	public void killEndsTheFightAndBooksIt() throws Exception {
		ServerRun run = ServerRun.setUp("b-kill");
		// Carl spectates through slot 2 and fight 0. Alex's 16-point hit uses up Bob's 16 lives
		// and titles both players at once. Carl returns immediately, the fighters reach the lobby
		// 40 ticks after the kill, and the sidebars update 20 ticks later.
		String out = run.run("join Alex\njoin Bob\njoin Carl\n" + LIVES16 + QUEUE + "wait 240\nslot Carl 2\nuse Carl right\nclick Carl 0\n"
				+ "hit Alex Bob 16\ndamage Alex FIRE 30\nshow Carl\nwait 39\nshow Alex\nwait 1\nshow Alex\nshow Bob\nwait 20\nshow Alex\nshow Bob\n");
		inOrder(out, "> hit Alex Bob 16\nBob [subtitle] §7Du hast gegen §bAlex §7Verloren\nBob [title] §cVerloren\n"
				+ "Alex [subtitle] §7Du hast gegen §bBob §7Gewonnen\nAlex [title] §aGewonnen", "Carl [show] at world 0.50 64.00 0.50 yaw 0.0 pitch 0.0, ADVENTURE, "
				+ "health 20.0/20.0 (scale 20.0), food 20, flight allowed false",
				"Carl [show] slot 2: GHAST_TEAR", "> wait 39\n> show Alex\nAlex [show] at world 20.00 64.00 20.00",
				"Alex [show] at world 0.50 64.00 0.50 yaw 0.0 pitch 0.0, ADVENTURE, health 20.0/20.0", "\"§7Kills§8: §e1\"",
				"Bob [show] at world 0.50 64.00 0.50", "\"§7Tode§8: §e1\"", "> wait 20",
				"Alex [show] sidebar 7 \"§7Kills§8: §a1\"", "Alex [show] sidebar 5 \"§7Gespielt§8: §a1\"", "Alex [show] sidebar 4 \"§7Gewonnen§8: §a1\"",
				"Bob [show] sidebar 6 \"§7Tode§8: §a1\"", "Bob [show] sidebar 5 \"§7Gespielt§8: §a1\"");
		// The spectator sent back has one set of stat holograms.
		oneStatSet(out, "Carl");
		// The winner's death before the return books nothing more.
		assertHas(stats(run, "Alex"), "won: 1", "played: 1", "kills: 1");
		assertHas(stats(run, "Bob"), "played: 1", "lost: 1");
		// Stats never earned are missing from the file, not written as zero.
		assertHasNot(stats(run, "Alex"), "lost");
		assertHasNot(stats(run, "Bob"), "won", "kills");
	}

	@Test
	public void quitLetsTheOtherWin() throws Exception {
		ServerRun run = ServerRun.setUp("b-quit");
		// Bob quits after the start. Alex wins and goes to the lobby at once, gets the abort
		// message 40 ticks later, and is booked a win and a kill; Bob is booked a loss.
		String out = run.run("join Alex\njoin Bob\n" + QUEUE + "wait 240\nquit Bob\nshow Alex\nwait 39\nwait 1\nwait 20\nshow Alex\n");
		inOrder(out, "> quit Bob\nAlex [subtitle] §7Du hast gegen §bBob §7Gewonnen\nAlex [title] §aGewonnen",
				"Alex: " + P + "§7Dein Gegner hat den Kampf §cverlassen§7.", "Alex [show] at world 0.50 64.00 0.50 yaw 0.0 pitch 0.0, ADVENTURE",
				"> wait 39\n> wait 1\nAlex: " + P + "§cDein Kampf wurde abgebrochen, da dein Gegenspieler den Server verlassen hat.\n"
				+ "Alex: " + P + "§7Somit hast du automatisch §aGewonnen§7!", "Alex [show] sidebar 4 \"§7Gewonnen§8: §a1\"");
		assertHas(stats(run, "Alex"), "won: 1", "played: 1", "kills: 1");
		assertHas(stats(run, "Bob"), "played: 1", "lost: 1");
	}

	/** A fight ended by a quit takes both out of the in-fight list, so the lobby shows them again. */
	@Test
	public void quitWinnerSeesLaterFightersBackInTheLobby() throws Exception {
		// After Alex wins by Bob's quit, Carl and Dave fight until Dave's 20-point hit ends Carl's
		// default 20 lives.
		String out = ServerRun.setUp("b-quit-seen").run("join Alex\njoin Bob\njoin Carl\njoin Dave\n" + QUEUE + "wait 240\nquit Bob\n"
				+ "interact Carl villager\ninteract Dave villager\nwait 240\nhit Dave Carl 20\nwait 40\nshow Alex\nshow Carl\n");
		assertHasNot(out, "Alex [show] hidden Carl", "Alex [show] hidden Dave", "Carl [show] hidden Alex");
	}
}
