// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): a player's connection, with the player's client at its end: it keeps the entities that packets spawn, move and destroy, and prints titles.
package net.minecraft.server.v1_8_R3;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class PlayerConnection {
    private final String name;
    private final Map<Integer, String> names = new TreeMap<>();
    private final Map<Integer, double[]> places = new TreeMap<>();

    public PlayerConnection(String name) {
        this.name = name;
    }

    /**
     * The packet is applied at once here, while the real connection sends it over the network.
     */
    public void sendPacket(Packet packet) {
        packet.handle(this);
    }

    void spawn(int id, String customName, double x, double y, double z) {
        names.put(id, customName);
        places.put(id, new double[] {x, y, z});
    }

    void move(int id, double x, double y, double z) {
        if (places.containsKey(id)) {
            places.put(id, new double[] {x, y, z});
        }
    }

    void rename(int id, String customName) {
        if (names.containsKey(id)) {
            names.put(id, customName);
        }
    }

    void destroy(int id) {
        names.remove(id);
        places.remove(id);
    }

    void print(String kind, String text) {
        System.out.println(name + " [" + kind + "] " + text);
    }

    /** One line per client-side entity: its name and place. */
    public String[] describeEntities() {
        String[] lines = new String[names.size()];
        int i = 0;
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            double[] p = places.get(e.getKey());
            lines[i++] = String.format(Locale.ROOT, "hologram %d \"%s\" at %.2f %.2f %.2f", e.getKey(), e.getValue(), p[0], p[1], p[2]);
        }
        return lines;
    }
}
