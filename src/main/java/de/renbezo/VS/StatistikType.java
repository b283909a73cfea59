/*
 * Per-player counters that the stats command reads through StatsAPI.getStat.
 */
package de.renbezo.VS;

public enum StatistikType {

	PLAYEDGAMES,
	GAMESWON,
	KILLS,
	LOSES,
	LOSEDLIVES;
	
}
