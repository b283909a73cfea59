// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): an entity's watched data sent to the client, which shows its custom name.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityMetadata implements Packet {
    private final int id;
    private final String name;

    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
        this.id = id;
        name = watcher.entity.getCustomNameVisible() ? watcher.entity.getCustomName() : "";
    }

    @Override
    public void handle(PlayerConnection client) {
        client.rename(id, name);
    }
}
