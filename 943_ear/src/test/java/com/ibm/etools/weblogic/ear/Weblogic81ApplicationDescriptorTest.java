package com.ibm.etools.weblogic.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.jdom.Document;
import org.junit.Test;

import com.ibm.etools.weblogic.ear.descriptor.IWeblogicApplicationConstants;
import com.ibm.etools.weblogic.ear.descriptor.wls70.Weblogic70ApplicationDescriptor;
import com.ibm.etools.weblogic.ear.descriptor.wls81.Weblogic81ApplicationDescriptor;

/**
 * The default weblogic-application.xml of a WebLogic 8.1 EAR: its root and 8.1 DOCTYPE, in the wls81 folder;
 * the 7.0 descriptor (the release one might pick by mistake) names another DTD.
 */
public class Weblogic81ApplicationDescriptorTest {

	@Test
	public void default81Document() {
		Weblogic81ApplicationDescriptor d = new Weblogic81ApplicationDescriptor(null);
		Document doc = d.createDefaultDocument();
		assertEquals("weblogic-application", doc.getRootElement().getName());
		assertEquals(Weblogic81ApplicationDescriptor.DOCTYPE_PUBLIC_ID, doc.getDocType().getPublicID());
		assertEquals(Weblogic81ApplicationDescriptor.DOCTYPE_SYSTEM_ID, doc.getDocType().getSystemID());
		assertEquals("wls81", d.getOutputDir());
		assertEquals(IWeblogicApplicationConstants.FILE_NAME, d.getDescriptorName());
		Document d70 = new Weblogic70ApplicationDescriptor(null).createDefaultDocument();
		assertNotEquals(doc.getDocType().getSystemID(), d70.getDocType().getSystemID());
	}
}
