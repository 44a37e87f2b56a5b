package com.ibm.etools.osgi.rad.ext.ant.task;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The bundle and application tasks of 476_ant and 478_task, run from a build file through Ant
 * outside Eclipse: there is no workspace here, so each stops at its first workspace step at the
 * latest.
 */
public class OSGiArchiveTasksTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String run(String target, String eba) throws Exception {
		Project project = new Project();
		project.init();
		if (eba != null) {
			project.setUserProperty("eba", eba);
		}
		ProjectHelper.configureProject(project, new File(OSGiArchiveTasksTest.class.getResource("/osgi-tasks.xml").toURI()));
		try {
			project.executeTarget(target);
		} catch (BuildException e) {
			return e.getMessage();
		}
		fail(target + " passed");
		return null;
	}

	/** The mistake: an archive path that names no file; the import stops before anything else. */
	@Test
	public void applicationImportOfMissingArchiveStops() throws Exception {
		String message = run("applicationImport", "no-such-app.eba");
		assertTrue(message, message.contains("ArchiveOpenFailureException") && message.contains("no-such-app.eba"));
	}

	/** A real application archive is opened and its bundles read; the project checks need the workspace. */
	@Test
	public void applicationImportReadsTheArchiveThenNeedsTheWorkspace() throws Exception {
		File eba = folder.newFile("shop.eba");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(eba));
		zip.putNextEntry(new ZipEntry("META-INF/APPLICATION.MF"));
		zip.write("Manifest-Version: 1.0\nApplication-SymbolicName: shop\nApplication-Version: 1.0.0\n\n".getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("shop.api_1.0.0.jar"));
		writeBundle(zip, "shop.api", "1.0.0.v1");
		zip.closeEntry();
		zip.close();
		String message = run("applicationImport", eba.getPath());
		assertTrue(message, message.contains("Workspace is"));
	}

	@Test
	public void exportNeedsTheWorkspace() throws Exception {
		String message = run("bundleExport", null);
		assertTrue(message, message.contains("Workspace is"));
	}

	private static void writeBundle(OutputStream out, String name, String version) throws IOException {
		Manifest manifest = new Manifest();
		Attributes attributes = manifest.getMainAttributes();
		attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		attributes.putValue("Bundle-SymbolicName", name + ";singleton:=true");
		attributes.putValue("Bundle-Version", version);
		JarOutputStream jar = new JarOutputStream(out, manifest);
		jar.putNextEntry(new ZipEntry("shop/api/Cart.class"));
		jar.write(new byte[] { (byte) 0xCA, (byte) 0xFE });
		jar.closeEntry();
		jar.finish();
	}
}
