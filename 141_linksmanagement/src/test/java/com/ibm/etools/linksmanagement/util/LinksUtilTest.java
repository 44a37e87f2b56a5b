package com.ibm.etools.linksmanagement.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LinksUtilTest {

	/** A file URL gives its local path; one with a host is a UNC path; another scheme is refused. */
	@Test
	public void fileUrls() throws Exception {
		FileURL local = new FileURL("file:///home/web/site/index.html#top");
		assertEquals("/home/web/site/index.html", local.getPath().toString());
		assertFalse(local.isUNCFileURL());
		FileURL unc = new FileURL("file://server/share/a.html");
		assertTrue(unc.isUNCFileURL());
		assertTrue(unc.getPath().isUNC());
		assertEquals("//server/share/a.html", unc.getPath().toString());
		try {
			new FileURL("http://server/a.html");
			fail("only file URLs");
		} catch (InvalidURLException expected) {
		}
	}
}
