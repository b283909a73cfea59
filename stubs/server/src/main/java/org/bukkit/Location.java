// Stand-in for the Spigot 1.8.8 server: a place in a world with a view direction; the changing methods return the same location.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setY(double y) {
        this.y = y;
    }

    public Location add(Vector v) {
        return add(v.getX(), v.getY(), v.getZ());
    }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Location subtract(double dx, double dy, double dz) {
        return add(-dx, -dy, -dz);
    }

    /**
     * Ignores the worlds, unlike Bukkit, which throws IllegalArgumentException when either world
     * is null or the two differ.
     */
    public double distance(Location o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    /** The unit vector of the view: yaw turns about the vertical axis, pitch tilts down. */
    public Vector getDirection() {
        double xz = Math.cos(Math.toRadians(pitch));
        return new Vector(-xz * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), xz * Math.cos(Math.toRadians(yaw)));
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f yaw %.1f pitch %.1f", world == null ? "null" : world.getName(), x, y, z, yaw, pitch);
    }
}
