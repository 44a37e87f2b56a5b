/*
 * Runs SetConfig against a temporary server home and reads back the pluginconfig.xml it writes.
 * pluginDir builds the plugin folder with its config subfolder. run passes RASERVER_HOME in a
 * Hashtable and returns the written file as UTF-8 text. One test checks the generated entries, and
 * the other checks that a home already stored in the file survives a second generation.
 */
package com.ibm.etools.websphere.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

public class SetConfigTest {

	private static File pluginDir(File home) {
		File dir = new File(home, "plugins/com.ibm.etools.websphere.tools");
		new File(dir, "config").mkdirs();
		return dir;
	}

	private static String run(File home, File dir) throws Exception {
		Hashtable hash = new Hashtable();
		hash.put("RASERVER_HOME", home.getPath());
		// The tests call a run with both flags set a silent run.
		new SetConfig().run(dir, hash, true, true);
		return new String(Files.readAllBytes(new File(dir, "config/pluginconfig.xml").toPath()), "UTF-8");
	}

	/** A silent run writes the WebSphere test-environment applications with placeholder homes. */
	@Test
	public void silentRunWritesPluginConfiguration() throws Exception {
		File home = Files.createTempDirectory("raserver").toFile();
		String xml = run(home, pluginDir(home));
		assertTrue(xml, xml.contains("requires=\"org.eclipse.hyades.execution\""));
		assertTrue(xml.contains("name=\"WAS_HOME_V51\"") && xml.contains("value=\"%WAS_HOME_V51%\""));
		assertTrue(xml.contains("executable=\"wteRemoteV51.exe\""));
		assertTrue(xml.contains("executable=\"wteCommandQueryV5.exe\""));
		assertTrue(xml.contains("value=\"5.1.0\""));
	}

	/** A home chosen earlier stays when the configuration is generated again silently. */
	@Test
	public void silentRunKeepsStoredHome() throws Exception {
		File home = Files.createTempDirectory("raserver").toFile();
		File dir = pluginDir(home);
		Files.write(new File(dir, "config/pluginconfig.xml").toPath(),
				"<AgentControllerConfiguration><Variable name=\"WAS_HOME_V5\" value=\"/opt/was5\"/></AgentControllerConfiguration>".getBytes("UTF-8"));
		String xml = run(home, dir);
		// Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n+1 pieces.
		// Exactly two occurrences of the stored home are expected, and the placeholder must be
		// gone.
		assertEquals(xml, 2, xml.split("value=\"/opt/was5\"", -1).length - 1);
		assertEquals(-1, xml.indexOf("value=\"%WAS_HOME_V5%\""));
	}
}
