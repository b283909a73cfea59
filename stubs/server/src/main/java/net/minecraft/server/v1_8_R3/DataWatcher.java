// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): the data of an entity that its clients watch, read from the entity itself.
package net.minecraft.server.v1_8_R3;

public class DataWatcher {
    final Entity entity;

    public DataWatcher(Entity entity) {
        this.entity = entity;
    }
}
