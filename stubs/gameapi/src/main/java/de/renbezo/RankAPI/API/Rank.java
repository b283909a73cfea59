// Stand-in for the GameAPI plugin: the ranks; Player is everyone without another.
package de.renbezo.RankAPI.API;

public enum Rank {
    Player, Premium, Admin
}
