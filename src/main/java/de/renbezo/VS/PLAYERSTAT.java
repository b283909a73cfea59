/*
 * States a player can be in; INGAME blocks the build toggle.
 */
package de.renbezo.VS;

public enum PLAYERSTAT {

	LOBBY,
	INGAME,
	KIT,
	VISITING;
	
}
