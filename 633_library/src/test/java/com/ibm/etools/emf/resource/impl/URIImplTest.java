package com.ibm.etools.emf.resource.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Resource addresses of the old reflective library: protocol, file and extension. */
public class URIImplTest {

	@Test
	public void protocolIsSplitOffButADriveLetterIsNone() {
		URIImpl uri = new URIImpl("platform:/resource/P/model.xmi");
		assertEquals("platform", uri.getProtocol());
		assertEquals("/resource/P/model.xmi", uri.getFile());
		assertEquals("xmi", uri.getExtension());

		URIImpl drive = new URIImpl("C:\\ws\\P\\model.mxsd");
		assertNull(drive.getProtocol());
		assertEquals("C:\\ws\\P\\model.mxsd", drive.getFile());
		assertEquals("mxsd", drive.getExtension());
	}

	@Test
	public void aDotInAFolderIsNoExtension() {
		assertNull(new URIImpl("a.b/model").getExtension());
		assertEquals("a.b/model", new URIImpl("a.b/model").toString());
	}
}
