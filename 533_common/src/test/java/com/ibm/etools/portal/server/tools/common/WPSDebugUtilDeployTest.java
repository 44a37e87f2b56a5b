/*
 * Runs an install and then an update through WPSDebugUtil.updateOrInstallApplication against a
 * temporary profile folder, and reads back the EAR's bytes at installedApps/<cell>/app.ear after
 * each step.
 */
package com.ibm.etools.portal.server.tools.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installing an EAR on a remote portal server: first an install, then an in-place update of the installed
 * application (WPSDebugUtil.updateOrInstallApplication through the server's administration commands).
 */
public class WPSDebugUtilDeployTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A dynamic proxy implements IWPServer with only a host and a profile path. Every other method
	 * answers null, so code that reads any other property gets null, or a NullPointerException
	 * where the method returns a primitive.
	 */
	private IWPServer server(final File profile) {
		return (IWPServer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWPServer.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					// Names under .invalid never resolve, so the server cannot be mistaken for a
					// local one.
					case "getHost": return "portal.invalid";
					case "getPortalProfileLocation": return profile.getPath();
					default: return null;
					}
				});
	}

	@Test
	public void installsThenUpdatesOnARemoteServer() throws Exception {
		File profile = tmp.newFolder("profile");
		// A single cell folder makes getCell answer "cell1", which fixes the installed path
		// checked below.
		new File(profile, "config/cells/cell1").mkdirs();
		File ear = new File(tmp.getRoot(), "app.ear");
		Files.write(ear.toPath(), "v1".getBytes(StandardCharsets.UTF_8));
		IWPServer server = server(profile);
		assertTrue(WPSDebugUtil.isServerRemote(server));

		// The fourth argument false keeps the source EAR, which is rewritten and used again for
		// the update.
		WPSDebugUtil.updateOrInstallApplication("app", ear.getPath(), server, false, false);
		File installed = new File(profile, "installedApps/cell1/app.ear");
		assertEquals("v1", new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8));

		// Changing the bytes from v1 to v2 shows that the update replaced the installed copy.
		Files.write(ear.toPath(), "v2".getBytes(StandardCharsets.UTF_8));
		WPSDebugUtil.updateOrInstallApplication("app", ear.getPath(), server, true, false);
		assertEquals("v2", new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8));
		assertFalse("the source EAR is deleted when asked", ear.exists());
	}
}
