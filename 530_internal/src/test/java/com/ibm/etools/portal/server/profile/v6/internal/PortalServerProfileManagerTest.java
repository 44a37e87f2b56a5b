/*
 * Checks the profile manager on a PortalServer folder whose properties/profileRegistry.xml lists
 * profiles: all of them are read in file order and the one with isDefault true is the default.
 */
package com.ibm.etools.portal.server.profile.v6.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.ws.ast.st.common.ui.internal.IWASProfileInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortalServerProfileManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds PortalServer/properties/profileRegistry.xml wrapping the given profile elements in
	 * one profiles element and returns the PortalServer path.
	 */
	private String portalServer(String profiles) throws Exception {
		File root = tmp.newFolder("PortalServer");
		File props = new File(root, "properties");
		props.mkdirs();
		Files.write(new File(props, "profileRegistry.xml").toPath(),
				("<profiles>" + profiles + "</profiles>").getBytes(StandardCharsets.UTF_8));
		return root.getAbsolutePath();
	}

	@Test
	public void defaultProfileOfTheInstallation() throws Exception {
		String root = portalServer("<profile name='cw_profile' path='/p/cw' isDefault='false'/>"
				+ "<profile name='wp_profile' path='/p/wp' isDefault='true'/>");
		PortalServerProfileManager manager = new PortalServerProfileManager();
		IWASProfileInfo[] all = manager.getProfileInfoLst(root);
		assertEquals(2, all.length);
		// Profiles come back in the order the registry lists them, default or not.
		assertEquals("cw_profile", all[0].getProfileName());
		assertEquals("wp_profile", manager.getDefaultProfileInfo(root).getProfileName());
	}

	@Test
	public void noDefaultProfileGivesNull() throws Exception {
		String root = portalServer("<profile name='a' path='/p/a' isDefault='false'/>");
		// With no profile marked default the manager gives null, and a null location gives an
		// empty array.
		assertNull(new PortalServerProfileManager().getDefaultProfileInfo(root));
		assertEquals(0, new PortalServerProfileManager().getProfileInfoLst(null).length);
	}
}
