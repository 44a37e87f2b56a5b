/*
 * Starts an Equinox framework in-process through EclipseStarter, runs one Eclipse application and
 * answers what it printed to System.out. The bundle list comes from the system's Eclipse plug-ins
 * folder, some shared jars, matching class path entries, a patched SWT copy, the flow tools'
 * modules and this module. Each run uses a work folder holding the configuration area, copied jars
 * and usually the workspace. The framework is shut down after every run, and the application's
 * return value is kept in lastResult for runResult to read. ordersBar and jar build the inputs the
 * tests need.
 */
package com.ibm.etools.mft.bar.cmdline.test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Runs one of the command-line BAR tools (an Eclipse application of com.ibm.etools.mft.bar.cmdline)
 * in a platform of Debian's bundles, the flow tools' bundles it needs (184_mft, 338_ui, 187_mft,
 * 212_bar) and this bundle, and answers what it printed.
 */
class CommandLinePlatform {

	/** An archive with a compiled flow carrying a version keyword, and its deployment descriptor. */
	static File ordersBar(File dir) throws IOException {
		// The .cmf entry starts with the version keyword the read test expects listed as VERSION:
		// 2.1. The descriptor names one configurable property whose override is ORDERS.IN, the
		// value the override test replaces.
		File bar = new File(dir, "orders.bar");
		ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(bar.toPath()));
		zip.putNextEntry(new ZipEntry("orders.Pricing.cmf"));
		zip.write("<!-- $MQSI VERSION=2.1 MQSI$ --><cmf name=\"orders.Pricing\"/>".getBytes(StandardCharsets.UTF_8));
		zip.putNextEntry(new ZipEntry("META-INF/broker.xml"));
		zip.write(("<Broker><CompiledMessageFlow name=\"orders.Pricing\"><ConfigurableProperty"
				+ " uri=\"orders.Pricing#MQInput.queueName\" override=\"ORDERS.IN\"/></CompiledMessageFlow></Broker>")
				.getBytes(StandardCharsets.UTF_8));
		// Closing finishes the last entry and writes the zip directory; without it the file cannot
		// be opened as an archive.
		zip.close();
		return bar;
	}

	static String run(String name, String application, String... args) throws Exception {
		// Each named run gets target/osgi-<name>, emptied first so that no configuration,
		// workspace or copied jars carry over from an earlier run.
		File work = new File("target/osgi-" + name).getAbsoluteFile();
		delete(work);
		work.mkdirs();
		return run(work, new File(work, "workspace"), application, args);
	}

	/** What the last application run returned. */
	static Object lastResult;

	/** Runs the application with the given workspace and extra bundle; answers what it returned. */
	static String runResult(File work, File workspace, File extraBundle, String application, String... args) throws Exception {
		// lastResult is only set by the run, so it is read after run returns; String.valueOf turns
		// a null result into "null".
		run(work, workspace, extraBundle, application, args);
		return String.valueOf(lastResult);
	}

	/** Removes a folder and what it holds. */
	static void clean(File dir) {
		delete(dir);
	}

	/** Runs the application with the given workspace (the launcher's -data). */
	static String run(File work, File workspace, String application, String... args) throws Exception {
		return run(work, workspace, null, application, args);
	}

	/** Runs the application with the given workspace and, if not null, one more bundle. */
	static String run(File work, File workspace, File extraBundle, String application, String... args) throws Exception {
		work.mkdirs();
		StringBuilder list = new StringBuilder();
		for (File f : new File("/usr/lib/eclipse/plugins").listFiles()) {
			String n = f.getName();
			// The framework jar is passed separately through osgi.framework below, so it and the
			// launcher jars are left out of the bundle list.
			if (n.endsWith(".jar") && !n.startsWith("org.eclipse.osgi_") && !n.startsWith("org.eclipse.equinox.launcher")) {
				// The suffixes are start hints. "@2:start" starts equinox.common and equinox.event
				// at level 2, and "@start" starts core.runtime at the default level. Every other
				// jar is only installed.
				add(list, f.getPath() + (n.startsWith("org.eclipse.equinox.common_") || n.startsWith("org.eclipse.equinox.event_") ? "@2:start"
						: n.startsWith("org.eclipse.core.runtime_") ? "@start" : ""));
			}
		}
		for (String n : new String[] { "icu4j", "atinject-jsr330-api", "xml-apis-ext", "batik-css", "batik-util",
				"batik-gui-util", "batik-i18n", "commons-jxpath", "jsch", "jna", "jna-platform", "xz", "xercesImpl",
				"xml-resolver" }) {
			add(list, "/usr/share/java/" + n + ".jar");
		}
		// Takes the OSGi service and util jars and the other prefix-matched jars from the test
		// class path. felix.scr is started early, at level 2.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String n = new File(entry).getName();
			if (n.startsWith("org.osgi.service.") || n.startsWith("org.osgi.util.") || n.startsWith("org.eclipse.osgi.util-")
					|| n.startsWith("jakarta.") || n.startsWith("bc") || n.startsWith("org.apache.felix.scr")) {
				add(list, entry + (n.startsWith("org.apache.felix.scr") ? "@2:start" : ""));
			}
		}
		add(list, swt(work).getPath());
		// copies: other builds may install these again while this platform runs
		add(list, copyOf(classpath("stubs"), new File(work, "stubs.jar")) + "@3:start");
		add(list, copyOf(classpath("184_mft"), new File(work, "mft-util.jar")));
		add(list, copyOf(classpath("338_ui"), new File(work, "mft-util-ui.jar")));
		add(list, copyOf(classpath("187_mft"), new File(work, "mft-uri.jar")));
		add(list, copyOf(classpath("212_bar"), new File(work, "mft-bar.jar")));
		// This module: target/classes packed with its manifest and plugin.xml, or used directly if
		// that entry is already a jar.
		add(list, bundle("target/classes", new File("."), new File(work, "mft-bar-cmdline.jar")).getPath());
		if (extraBundle != null) {
			add(list, extraBundle.getPath());
		}

		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", list.toString());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.framework", new File(classpath("org.eclipse.osgi-")).toURI().toString());
		properties.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
		properties.put("osgi.instance.area", workspace.toURI().toString());
		// Repeats -data and -application as the launcher would record them, one token per line.
		properties.put("eclipse.commands", "-data\n" + workspace.getPath() + "\n-application\n" + application + "\n");
		properties.put("osgi.install.area", work.toURI().toString());
		properties.put("eclipse.application", application);
		// With noShutdown, EclipseStarter.run leaves the framework up after the application ends;
		// the finally block below shuts it down.
		properties.put("osgi.noShutdown", "true");
		// osgi.clean makes the framework drop the cached state in the configuration area when it
		// starts.
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures everything printed during the run; the stream writes UTF-8, which matches the
		// decoding below.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			lastResult = EclipseStarter.run(args, null);
		}
		finally {
			// System.out is restored before shutdown, even when the application throws, so
			// shutdown output goes to the real console and is not captured.
			System.setOut(out);
			EclipseStarter.shutdown();
		}
		String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		// Echoes the captured text so it still shows in the test log.
		out.print(text);
		return text;
	}

	/**
	 * A folder entry (a module's class folder) is used where it lies, and a jar is copied into the
	 * work folder. Files.copy throws if out already exists, so the work folder must be emptied
	 * first, as run(name, …) and the callers of clean do.
	 */
	private static String copyOf(String entry, File out) throws IOException {
		File in = new File(entry);
		if (in.isDirectory()) {
			return entry;
		}
		Files.copy(in.toPath(), out.toPath());
		return out.getPath();
	}

	/** A part's bundle: its jar, or its classes with the part's manifest and plugin.xml. */
	private static File bundle(String entry, File part, File out) throws IOException {
		File classes = new File(entry);
		if (classes.isFile()) {
			return classes;
		}
		Manifest manifest = new Manifest(new ByteArrayInputStream(Files.readAllBytes(new File(part, "META-INF/MANIFEST.MF").toPath())));
		File pluginXml = new File(part, "plugin.xml");
		return jar(out, manifest, classes, "", pluginXml.isFile() ? pluginXml : null);
	}

	private static void add(StringBuilder list, String bundle) {
		// Entries are comma-separated reference:file: URLs, so Equinox uses each file in place
		// instead of copying it into its storage.
		list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(bundle);
	}

	/**
	 * Matches the entry's file name by prefix (jars) or a folder of that name inside the path. For
	 * example, "184_mft" matches ".../184_mft/target/classes". The first match wins; no match
	 * throws IllegalStateException.
	 */
	private static String classpath(String name) {
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String simple = new File(entry).getName();
			if (simple.startsWith(name) || entry.contains(File.separator + name + File.separator)) {
				return entry;
			}
		}
		throw new IllegalStateException("not on the class path: " + name);
	}

	/** Debian's SWT with the platform release's bundle version and its GTK export (as platform/Assemble). */
	private static File swt(File work) throws IOException {
		// Copies the system SWT jar with a changed manifest: a fixed Bundle-Version, and an extra
		// export of the internal GTK package to two friend bundles.
		JarFile in = new JarFile("/usr/share/java/org.eclipse.swt.jar");
		try {
			Manifest m = new Manifest(in.getManifest());
			m.getMainAttributes().putValue("Bundle-Version", "3.122.0");
			m.getMainAttributes().putValue("Export-Package", m.getMainAttributes().getValue("Export-Package")
					+ ",org.eclipse.swt.internal.gtk;x-friends:=\"org.eclipse.e4.ui.swt.gtk,org.eclipse.ui.workbench\"");
			return copy(in, new File(work, "swt.jar"), m);
		}
		finally {
			in.close();
		}
	}

	private static File copy(JarFile in, File out, Manifest m) throws IOException {
		JarOutputStream jar = new JarOutputStream(Files.newOutputStream(out.toPath()), m);
		try {
			for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
				JarEntry entry = e.nextElement();
				// The old manifest is skipped because JarOutputStream already wrote m as the first
				// entry; copying it too would add a duplicate entry.
				if (!entry.getName().equals(JarFile.MANIFEST_NAME)) {
					jar.putNextEntry(new JarEntry(entry.getName()));
					InputStream data = in.getInputStream(entry);
					try {
						byte[] buffer = new byte[65536];
						for (int n; (n = data.read(buffer)) > 0;) {
							jar.write(buffer, 0, n);
						}
					}
					finally {
						data.close();
					}
					jar.closeEntry();
				}
			}
		}
		finally {
			jar.close();
		}
		return out;
	}

	/**
	 * Packs dir's tree under prefix with the given manifest and adds pluginXml as plugin.xml at
	 * the root when it is not null.
	 */
	static File jar(File out, Manifest manifest, File dir, String prefix, File pluginXml) throws IOException {
		OutputStream os = Files.newOutputStream(out.toPath());
		JarOutputStream jar = new JarOutputStream(os, manifest);
		try {
			add(jar, dir, prefix);
			if (pluginXml != null) {
				jar.putNextEntry(new JarEntry("plugin.xml"));
				jar.write(Files.readAllBytes(pluginXml.toPath()));
				jar.closeEntry();
			}
		}
		finally {
			jar.close();
		}
		return out;
	}

	private static void add(JarOutputStream jar, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, which then adds nothing.
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = prefix + f.getName();
			// Recursion extends the prefix with the folder name and '/'. The name check below only
			// matches a manifest or plugin.xml at the packed root, which are skipped because jar
			// writes both separately.
			if (f.isDirectory()) {
				add(jar, f, name + "/");
			}
			else if (!name.equals("META-INF/MANIFEST.MF") && !name.equals("plugin.xml")) {
				jar.putNextEntry(new JarEntry(name));
				jar.write(Files.readAllBytes(f.toPath()));
				jar.closeEntry();
			}
		}
	}

	/**
	 * Children go first because File.delete only removes empty folders. Failed deletes are
	 * ignored, and a missing path does nothing.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
