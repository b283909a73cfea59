// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): a server-side entity as packets describe it.
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    public double locX, locY, locZ;
    public float yaw, pitch;
    public double motX, motY, motZ;
    public boolean velocityChanged;
    private String customName = "";
    private boolean invisible;
    private boolean customNameVisible;
    private final DataWatcher datawatcher = new DataWatcher(this);

    /**
     * The world argument is ignored here, whereas the server's Entity keeps it as its world.
     */
    public Entity(World world) {
    }

    public int getId() {
        return id;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public DataWatcher getDataWatcher() {
        return datawatcher;
    }

    public String getCustomName() {
        return customName;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public boolean getCustomNameVisible() {
        return customNameVisible;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
