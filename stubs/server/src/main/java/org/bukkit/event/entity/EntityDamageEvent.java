// Stand-in for the Spigot 1.8.8 server: damage to an entity; uncancelled, it lowers the health.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
    private final DamageCause cause;
    private final double damage;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        super(entity);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public enum DamageCause {
        ENTITY_ATTACK, FALL, FIRE, LAVA, DROWNING, VOID, SUFFOCATION, CUSTOM
    }
}
