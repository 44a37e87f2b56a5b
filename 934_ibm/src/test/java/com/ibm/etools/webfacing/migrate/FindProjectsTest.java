/*
 * Lays out an old install under a temp home, with PRJ1 holding config and files and OTHER holding
 * only a text file. It makes a WebFacingPlugin whose install locations point there, then runs
 * FindProjects.getProjectDetails. Finally it checks the one IProjectDetails it returns and the
 * files moved or dropped on disk.
 */
package com.ibm.etools.webfacing.migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

import com.ibm.etools.webfacing.WebFacingPlugin;

/**
 * The service pack migration's project finder: below the old install's itp directory only folders
 * with config/configuration.xml are projects; their property files move to servlets/conf and .evt
 * files are dropped.
 */
public class FindProjectsTest {

	/**
	 * Creates missing parent folders first, so any nested path can be written in one call.
	 */
	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void findsOldProjectsAndMovesTheirProperties() throws Exception {
		final File home = Files.createTempDirectory("wdt").toFile();
		File prj = new File(home, "itp/PRJ1");
		File config = new File(prj, "config/configuration.xml");
		write(config, "<project/>");
		write(new File(prj, "app.properties"), "a=1");
		write(new File(prj, "trace.evt"), "x");
		// OTHER has no config/configuration.xml, so it must not be reported.
		write(new File(home, "itp/OTHER/readme.txt"), "no config");

		new WebFacingPlugin() {
			// The WDT location ends with a separator, and the install location does not.
			public String getWDTInstallLocation() { return home.getAbsolutePath() + File.separator; }
			public String getInstallLocation() { return home.getAbsolutePath(); }
		};
		// This call both returns the details and moves or deletes files, as the checks that follow
		// show.
		Vector found = new FindProjects().getProjectDetails();

		assertEquals(1, found.size());
		IProjectDetails d = (IProjectDetails) found.elementAt(0);
		assertEquals("PRJ1", d.getName());
		assertEquals(prj.getAbsolutePath(), d.getFullPath());
		assertEquals(config.getAbsolutePath(), d.getConfigFile().getAbsolutePath());
		// The properties file now sits under servlets/conf and is gone from the project root.
		assertTrue(new File(prj, "servlets/conf/app.properties").isFile());
		assertFalse(new File(prj, "app.properties").exists());
		// The .evt file is deleted, not moved.
		assertFalse(new File(prj, "servlets/conf/trace.evt").exists());
		assertFalse(new File(prj, "trace.evt").exists());
		// The configuration file stays where it was.
		assertTrue(config.isFile());
	}
}
