/*
 * Checks IBMPortletModelProvider against two descriptors: PortletTypeChecker, given the provider's
 * default handler and system id, must accept the wp4 portlet.xml and reject the jsr168 one. It
 * also checks the provider's type string "WP4" and its root translator.
 */
package com.ibm.etools.portlet.model.provider.ibm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.model.wps.translators.PortletAppDefTranslator;
import com.ibm.etools.portlet.model.internal.PortletTypeChecker;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

public class IBMPortletModelProviderTest {

	/**
	 * The path is relative to the working directory, e.g. "wp4" gives
	 * src/test/resources/wp4/WEB-INF/portlet.xml.
	 */
	private static URI descriptor(String folder) {
		return URI.createFileURI(new File("src/test/resources/" + folder + "/WEB-INF/portlet.xml").getAbsolutePath());
	}

	@Test
	public void ibmPortletDescriptorIsRecognizedAsWP4() {
		IBMPortletModelProvider provider = new IBMPortletModelProvider();
		assertTrue(new PortletTypeChecker().isTarget(descriptor("wp4"), provider.getDefaultHandler(), provider.getSystemId()));
		assertEquals("WP4", provider.getPortletType());
		assertEquals(PortletAppDefTranslator.INSTANCE, provider.getRootTranslator());
	}

	@Test
	public void jsr168DescriptorIsNotTakenForAnIBMOne() {
		IBMPortletModelProvider provider = new IBMPortletModelProvider();
		assertFalse(new PortletTypeChecker().isTarget(descriptor("jsr168"), provider.getDefaultHandler(), provider.getSystemId()));
	}
}
