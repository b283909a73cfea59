// Stand-in for the Spigot 1.8.8 server: the loaded plugins and the event handlers they registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    /**
     * Nothing checks that the plugin is enabled, while Spigot throws IllegalPluginAccessException
     * when a disabled plugin registers a listener.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
                m.setAccessible(true);
                handlers.add(new Object[] {listener, m, plugin});
            }
        }
    }

    /** Every handler whose parameter is the event's class or a superclass of it, in priority order. */
    public void callEvent(Event event) {
        List<Object[]> matching = new ArrayList<>();
        for (Object[] h : handlers) {
            if (((Method) h[1]).getParameterTypes()[0].isInstance(event)) {
                matching.add(h);
            }
        }
        matching.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
        for (Object[] h : matching) {
            Method m = (Method) h[1];
            if (m.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled()) {
                continue;
            }
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) h[2]).getName() + ":");
                (e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
            }
        }
    }
}
