/*
 * Static helpers the test calls by reflection inside the framework. makeProject creates the
 * workspace project Shop with the bean's source, run executes the application and returns
 * everything it printed, and read returns a workspace file's text. makeProject has to run before
 * run so that the bean exists.
 */
package com.ibm.etools.webservice.consumption.test.scenario;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.etools.webservice.consumption.beans.runnablecommands.JavaToSOAPProxyRunnable;

/**
 * Runs in the platform: makes the Java project Shop with the bean shop.Cart, then runs the Java to
 * SOAP proxy application as the platform runs it (IPlatformRunnable.run with the command line).
 */
public class Scenario {

	/**
	 * Three public methods; the test expects the proxy to carry a call for each one.
	 */
	public static final String BEAN = "package shop;\n\n"
			+ "public class Cart {\n"
			+ "\tpublic int add(String item, int quantity) { return quantity; }\n"
			+ "\tpublic String[] getItems() { return new String[0]; }\n"
			+ "\tpublic void clear() { }\n"
			+ "}\n";

	/** Makes the project; answers nothing. */
	public static void makeProject() throws Exception {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = root.getProject("Shop");
		// An existing project is left as it is, so a second call neither recreates it nor rewrites
		// Cart.java.
		if (project.exists())
			return;
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		src.getFolder("shop").create(true, true, null);
		src.getFolder("shop").getFile("Cart.java").create(new ByteArrayInputStream(BEAN.getBytes(StandardCharsets.UTF_8)), true, null);
		// The build path is the src folder plus the JRE container, with output into bin.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newSourceEntry(src.getFullPath()),
				JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) },
				project.getFullPath().append("bin"), null);
		ResourcesPlugin.getWorkspace().save(true, null);
	}

	/** Runs the application with the arguments; answers what it printed. */
	public static String run(String[] args) throws Exception {
		// Both streams go to one buffer, so messages printed to either appear in the returned text
		// in the order they were printed. The originals are restored even if the application
		// throws.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(printed, true, "UTF-8");
		System.setOut(capture);
		System.setErr(capture);
		try {
			new JavaToSOAPProxyRunnable().run(args);
		}
		finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Decoded as UTF-8, the encoding the capture stream writes.
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The text of the workspace file, or null if there is none. */
	public static String read(String path) throws Exception {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
		// A missing file gives null rather than an exception; the test uses that to show a proxy
		// was not written.
		if (!file.exists())
			return null;
		try (InputStream in = file.getContents()) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				text.write(buffer, 0, n);
			return new String(text.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
