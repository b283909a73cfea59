/*
 * Selects between the lobby scoreboard and the in-game scoreboard.
 */
package de.renbezo.VS;

public enum SCOREBOARDTYPE {

	LOBBY,
	INGAME;
	
}
