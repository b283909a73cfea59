// Stand-in for the Spigot 1.8.8 server: kinds of potion effects.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
