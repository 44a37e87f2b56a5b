package com.ibm.etools.references.test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The links indexer's job, as it runs in the workbench: started as a platform service, it indexes
 * the links of the workspace's files and resolves their references. The test starts a headless
 * platform of Debian's core bundles with the indexer and a test bundle contributing a link
 * detector, reference generator and resolver for href="..." in text files (test.scenario), and
 * runs the scenario in it.
 */
public class LinksIndexingJobTest {

	private static final String[] PLATFORM = { "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
			"org.eclipse.equinox.preferences", "org.eclipse.core.jobs", "org.eclipse.core.contenttype",
			"org.eclipse.equinox.app", "org.eclipse.core.runtime", "org.eclipse.core.expressions",
			"org.eclipse.core.filesystem", "org.eclipse.core.resources", "org.eclipse.core.commands",
			"org.eclipse.text", "org.eclipse.core.filebuffers", "org.eclipse.ltk.core.refactoring",
			"org.eclipse.equinox.event" };

	private static final String[] FROM_CLASSPATH = { "org.apache.felix.scr", "org.osgi.service.component-",
			"org.osgi.util.promise", "org.osgi.util.function", "org.osgi.service.event-", "org.osgi.service.prefs" };

	@Test
	public void indexesTheLinksOfTheWorkspaceAndResolvesThem() throws Exception {
		File work = new File("target/osgi-links").getAbsoluteFile();
		delete(work);
		work.mkdirs();

		List<String> bundles = new ArrayList<String>();
		for (String name : PLATFORM) {
			bundles.add(debian(name) + (name.equals("org.eclipse.equinox.common") ? "@2:start"
					: name.equals("org.eclipse.core.runtime") ? "@start" : ""));
		}
		for (String name : FROM_CLASSPATH) {
			bundles.add(classpath(name) + (name.equals("org.apache.felix.scr") ? "@2:start" : ""));
		}
		File stubs = new File(classpath("stubs"));
		bundles.add(stubs.isDirectory() ? jar(new File(work, "stubs.jar"), readManifest(new File(stubs, "META-INF/MANIFEST.MF")),
				stubs, "", null).getPath() : stubs.getPath());

		String manifest = new String(Files.readAllBytes(new File("META-INF/MANIFEST.MF").toPath()), StandardCharsets.UTF_8)
				// the test platform has no UI: the file buffer support's text UI types are not used here
				.replace(" org.eclipse.jface.text,", " org.eclipse.jface.text;resolution:=optional,")
				// the activator asks for a licence, which is never granted here: the test begins behind
				// that check, with the indexer's services started by the component runtime
				.replaceAll("Bundle-Activator: [^\r\n]*\r?\n", "");
		// the build copies plugin.xml into target/classes
		File indexer = jar(new File(work, "indexer.jar"), manifest(manifest), new File("target/classes"), "",
				new File("target/classes/plugin.xml").isFile() ? null : new File("plugin.xml"));
		bundles.add(indexer.getPath() + "@start");
		File scenario = jar(new File(work, "scenario.jar"), manifest("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: test.links;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.references, org.eclipse.core.runtime, org.eclipse.core.resources\n"),
				new File("target/test-classes/com/ibm/etools/references/test/scenario"),
				"com/ibm/etools/references/test/scenario/", new File("target/test-classes/scenario/plugin.xml"));
		bundles.add(scenario.getPath());

		StringBuilder list = new StringBuilder();
		for (String b : bundles) {
			list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(b);
		}
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", list.toString());
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.framework", new File(classpath("org.eclipse.osgi-")).toURI().toString());
		properties.put("osgi.configuration.area", new File(work, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(work, "workspace").toURI().toString());
		properties.put("osgi.install.area", work.toURI().toString());
		properties.put("eclipse.ignoreApp", "true");
		properties.put("osgi.noShutdown", "true");
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		String result;
		try {
			Bundle test = null;
			for (Bundle b : context.getBundles()) {
				if ("test.links".equals(b.getSymbolicName())) {
					test = b;
				}
			}
			result = (String) test.loadClass("com.ibm.etools.references.test.scenario.Scenario").getMethod("run")
					.invoke(null);
		}
		finally {
			EclipseStarter.shutdown();
		}
		assertEquals("about.html -> /web/about.html\n"
				+ "into about.html from /web/index.html text about.html\n"
				+ "missing.html -> BROKEN /web/missing.html\n"
				+ "marker: Broken link: missing.html\n"
				+ "after creating missing.html:\n"
				+ "about.html -> /web/about.html\n"
				+ "into about.html from /web/index.html text about.html\n"
				+ "missing.html -> /web/missing.html\n", result);
	}

	private static String debian(String name) {
		File[] found = new File("/usr/lib/eclipse/plugins").listFiles();
		for (File f : found) {
			if (f.getName().startsWith(name + "_") && f.getName().endsWith(".jar")) {
				return f.getPath();
			}
		}
		throw new IllegalStateException("no platform bundle " + name);
	}

	private static String classpath(String name) {
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String simple = new File(entry).getName();
			if (simple.startsWith(name) || (name.equals("stubs") && entry.contains(File.separator + "stubs" + File.separator))) {
				return entry;
			}
		}
		throw new IllegalStateException("not on the class path: " + name);
	}

	private static Manifest manifest(String text) throws IOException {
		return new Manifest(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static Manifest readManifest(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			return new Manifest(in);
		}
		finally {
			in.close();
		}
	}

	private static File jar(File out, Manifest manifest, File dir, String prefix, File pluginXml) throws IOException {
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
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = prefix + f.getName();
			if (f.isDirectory()) {
				add(jar, f, name + "/");
			}
			else if (!name.equals("META-INF/MANIFEST.MF")) {
				jar.putNextEntry(new JarEntry(name));
				jar.write(Files.readAllBytes(f.toPath()));
				jar.closeEntry();
			}
		}
	}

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
