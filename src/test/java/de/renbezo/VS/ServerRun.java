package de.renbezo.VS;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

/**
 * Starts the stand-in server in target/scratch/NAME with the built plugin (and GameAPI) in its
 * plugins/ folder, types console actions and returns everything printed.
 */
public class ServerRun {

	/** The set-up world: lobby at the spawn, villager at 5 64 5, holograms, one map "Arena". */
	public static final String SETUP = "join Admin op\nsay Admin /setup setlobby\nmove Admin 5 64 5\nsay Admin /setup setEntity\n"
			+ "move Admin -5 64 0\nsay Admin /setup setMapHolo\nmove Admin 0 64 -5\nsay Admin /setup setStatsHolo\n"
			+ "move Admin 20 64 20\nsay Admin /map create Arena\nsay Admin /map setspawn1\nmove Admin 30 64 30\nsay Admin /map setspawn2\n";

	/** Ground under the map's spawns, which the world forgets at each start. */
	public static final String GROUND = "block 20 63 20 STONE\nblock 30 63 30 STONE\n";

	public final File dir;

	public ServerRun(String name) throws IOException {
		dir = new File("target/scratch/" + name);
		// Reverse order deletes files before their folders, since File.delete fails on a folder
		// that is not empty.
		if(dir.exists()) {
			try(Stream<Path> files = Files.walk(dir.toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		new File(dir, "plugins").mkdirs();
		// The jar is packed from target/classes, so the plugin has to be compiled before the tests
		// run.
		pluginJar(new File(dir, "plugins/1vs1.jar"));
		// GameAPI is copied into every run folder. A test deletes it to start without it.
		Files.copy(new File("../stubs/gameapi/target/GameAPI.jar").toPath(), new File(dir, "plugins/GameAPI.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** A run folder whose server is already set up, with both players known. */
	public static ServerRun setUp(String name) throws Exception {
		ServerRun run = new ServerRun(name);
		// SETUP is its own server start. Its files stay in the folder for the runs that follow.
		run.run(SETUP);
		return run;
	}

	private static void pluginJar(File jar) throws IOException {
		Path classes = new File("target/classes").toPath();
		try(JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			// The cast lets the stream's iterator serve a for-each loop.
			for(Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Jar entry names use '/' whatever the system's file separator is.
				out.putNextEntry(new JarEntry(classes.relativize(f).toString().replace(File.separatorChar, '/')));
				Files.copy(f, out);
			}
		}
	}

	/** Starts the server, types the actions, and returns all it printed once it stopped. */
	public String run(String actions) throws Exception {
		// The server runs on the same Java as the tests. Error output is merged into the returned
		// text.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", new File("../stubs/server/target/server.jar").getAbsolutePath())
				.directory(dir).redirectErrorStream(true).start();
		// Closing stdin after the actions gives the server end of input.
		try(OutputStream in = server.getOutputStream()) {
			in.write(actions.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reading to end of stream before waitFor keeps the server from blocking on a full output
		// pipe.
		try(InputStream printed = server.getInputStream()) {
			byte[] buf = new byte[8192];
			for(int n; (n = printed.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		}
		server.waitFor();
		return out.toString("UTF-8");
	}

	public String file(String path) throws IOException {
		return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
	}

	/** Fails unless every part is printed, and shows the whole output when one is missing. */
	public static void assertHas(String out, String... parts) {
		for(String part : parts) {
			assertTrue("missing: " + part + "\n---\n" + out, out.contains(part));
		}
	}

	/**
	 * Fails on the first part found in out, and shows the whole output.
	 */
	public static void assertHasNot(String out, String... parts) {
		for(String part : parts) {
			assertTrue("unexpected: " + part + "\n---\n" + out, !out.contains(part));
		}
	}
}
