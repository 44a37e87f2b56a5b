/*
 * Round-trips a target directory and a properties directory through the connection data's
 * attribute string. The properties directory comes back trimmed, and an empty one overwrites a
 * value the reading object already held.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PortalCopyConnectionDataTest {
	@Test
	public void propertiesDirectoryTravelsInTheAttributeString() {
		PortalCopyConnectionData data = new PortalCopyConnectionData();
		data.setTargetDir("/srv/wps/deploy");
		// The leading and trailing spaces must be gone after the round trip.
		data.setPropsDir("  /srv/wps/props ");
		PortalCopyConnectionData read = new PortalCopyConnectionData();
		read.initFromAttributeString(data.getAttributeString());
		assertEquals("/srv/wps/deploy", read.getTargetDir());
		assertEquals("/srv/wps/props", read.getPropsDir());
	}

	@Test
	public void emptyPropertiesDirectoryKeepsItsSlot() {
		PortalCopyConnectionData data = new PortalCopyConnectionData();
		data.setTargetDir("/t");
		data.setPropsDir("");
		PortalCopyConnectionData read = new PortalCopyConnectionData();
		// "old" must be replaced by "", so the empty directory still occupies its slot in the
		// string.
		read.setPropsDir("old");
		read.initFromAttributeString(data.getAttributeString());
		assertEquals("", read.getPropsDir());
	}
}
