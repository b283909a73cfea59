/*
 * Starts fights through FightTest.QUEUE, then checks spectating with the slot 2 item and who
 * receives chat. inOrder requires the listed lines to appear in that order, while the chat test
 * matches one exact block, so any extra receiver or line breaks it.
 */
package de.renbezo.VS;

import static de.renbezo.VS.FightTest.P;
import static de.renbezo.VS.FightTest.inOrder;
import static de.renbezo.VS.ServerRun.assertHas;
import static de.renbezo.VS.ServerRun.assertHasNot;

import org.junit.Test;

public class SpectateChatTest {

	/** Two fights on the same map; Carl (the anchor of the second) walks off so Eve's place tells which fight she watches. */
	@Test
	public void tearListsBothFightsAndMakesAHiddenSpectator() throws Exception {
		// Carl moves to 25 64 25 before Eve clicks window slot 1, so placing her there shows she
		// joined the Carl vs Dave fight; her later steps are 21 and 22 blocks from it along z,
		// then 16 and 17 blocks above it.
		String out = ServerRun.setUp("b-spectate").run("join Alex\njoin Bob\njoin Carl\njoin Dave\njoin Eve\n" + FightTest.QUEUE
				+ "interact Carl villager\ninteract Dave villager\nwait 240\nmove Carl 25 64 25\nslot Eve 2\nuse Eve right\nshow Eve\nclick Eve 1\n"
				+ "show Eve\nshow Carl\nshow Dave\nmove Eve 25 64 46\nmove Eve 25 64 47\nshow Eve\nmove Eve 25 80 25\nmove Eve 25 81 25\nshow Eve\n"
				+ "hit Eve Carl\nshow Carl\nslot Eve 8\nuse Eve right\nshow Eve\n");
		String eve = "Eve [show] at world 25.00 64.00 25.00 yaw 0.0 pitch 0.0, ADVENTURE, health 20.0/20.0 (scale 20.0), food 20, flight allowed true";
		// After her far step Eve must get the warning and then be shown back at Carl's place, and
		// her hit must leave Carl at full health.
		inOrder(out, "Eve [window] §dSpielern zuschauen §7(§e4§7)", "Eve [show] window slot 0: GHAST_TEAR x1 \"§bAlex §7vs §bBob\"",
				"Eve [show] window slot 1: GHAST_TEAR x1 \"§bCarl §7vs §bDave\"", "> click Eve 1\nEve [window closed] \n> show Eve\n" + eve,
				"Eve [show] slot 8: INK_SACK x1 data 1 \"§cVerlassen\"", "Carl [show] hidden Eve", "Dave [show] hidden Eve",
				"Eve: " + P + "§eEntferne dich nicht so weit von den Spielern!", "> show Eve\n" + eve, "> hit Eve Carl\nEve: " + P
				+ "§cDu kannnst die Spieler nicht angreifen, während du ihnen Zuschaust.\n> show Carl\nCarl [show] at world 25.00 64.00 25.00 yaw 0.0 pitch 0.0, SURVIVAL, health 20.0/20.0",
				"> use Eve right\n", "Eve [show] at world 0.50 64.00 0.50", "Eve [show] slot 2: GHAST_TEAR x1 \"§dZuschauen §7(Rechtsklick)\"");
		// Eve must never be shown at height 81, and the attack refusal goes only to Eve, never to
		// Carl.
		assertHasNot(out, "Eve [show] at world 25.00 81.00", "Carl: " + P + "§cDu kannnst");
		FightTest.oneStatSet(out.substring(out.indexOf("> slot Eve 8")), "Eve");
	}

	/** Carl joins before the fighters, Dave after them. */
	@Test
	public void fightChatStaysInTheFightAndLobbyChatOutsideIt() throws Exception {
		String out = ServerRun.setUp("b-chat").run("join Carl\njoin Alex\njoin Bob\njoin Dave\n" + FightTest.QUEUE
				+ "wait 60\nsay Alex hallo\nsay Carl hi\n");
		// Fight chat carries the Kampf prefix and reaches only Alex and Bob, while Carl's chat
		// reaches only Carl and Dave, whether they joined before or after the fighters.
		assertHas(out, "> say Alex hallo\nAlex: §7[§cKampf§7] <Alex> hallo\nBob: §7[§cKampf§7] <Alex> hallo\n> say Carl hi\n"
				+ "Carl: <Carl> hi\nDave: <Carl> hi\n[1vs1] Disabling");
	}
}
