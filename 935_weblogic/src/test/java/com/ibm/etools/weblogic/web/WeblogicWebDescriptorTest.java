/*
 * Checks the default weblogic.xml documents built by the web descriptor classes. The 7.0 document
 * has the weblogic-web-app root, the 7.0 DOCTYPE public id and at least one child; the 6.1
 * document has a DOCTYPE; and each release class names its own output folder.
 */
package com.ibm.etools.weblogic.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

import com.ibm.etools.weblogic.web.descriptor.IWeblogicWebConstants;
import com.ibm.etools.weblogic.web.descriptor.wls61.Weblogic61WebDescriptor;
import com.ibm.etools.weblogic.web.descriptor.wls70.Weblogic70WebDescriptor;
import com.ibm.etools.weblogic.web.descriptor.wls81.Weblogic81WebDescriptor;

/**
 * The default weblogic.xml that the web descriptor operations write, per WebLogic release.
 */
public class WeblogicWebDescriptorTest {

	@Test
	public void defaultDescriptorPerRelease() {
		// Null is accepted as the constructor argument when only a default document or the output
		// folder is needed.
		Document d70 = new Weblogic70WebDescriptor(null).createDefaultDocument();
		Element root = d70.getRootElement();
		assertEquals(IWeblogicWebConstants.WEBLOGIC_WEB_APP, root.getName());
		assertEquals(IWeblogicWebConstants.WEBLOGIC_WEB_70_PUBLIC, d70.getDocType().getPublicID());
		assertTrue(root.getChildren().size() > 0);
		assertNotNull(new Weblogic61WebDescriptor(null).createDefaultDocument().getDocType());
		assertEquals("wls81", new Weblogic81WebDescriptor(null).getOutputDir());
		assertEquals("wls70", new Weblogic70WebDescriptor(null).getOutputDir());
	}
}
