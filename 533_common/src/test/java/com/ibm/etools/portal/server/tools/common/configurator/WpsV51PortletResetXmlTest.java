/*
 * Checks that the web-application delete request built by WpsV51PortletResetXml leaves out web
 * applications the portal keeps and names the PortalConfig 1.3 schema.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class WpsV51PortletResetXmlTest {
	@Test
	public void deletesOnlyWebAppsThePortalDoesNotKeep() throws Exception {
		WpsV51PortletResetXml xml = new WpsV51PortletResetXml() {
		};
		xml.setWpsWebAppLst(Arrays.asList(new String[] { "wps.kept" }));
		// wps.kept is on the portal's own list, so only preview.app may appear in the output.
		String out = xml.createWebAppDelete(new String[] { "wps.kept", "preview.app" }).toString("UTF-8");
		assertTrue(out, out.contains("preview.app"));
		assertFalse(out, out.contains("wps.kept"));
		assertTrue(out, out.contains("PortalConfig_1.3.xsd"));
	}
}
