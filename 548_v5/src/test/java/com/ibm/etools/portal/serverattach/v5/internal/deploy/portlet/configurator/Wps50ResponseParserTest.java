/*
 * Feeds a fixed XML access response to the parsers and checks which web-app and content-node
 * elements they collect for deletion, in which order and under which ids.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

public class Wps50ResponseParserTest {
	/**
	 * Only the first web app's war URL and the first content node's unique name contain
	 * "PREVIEW_". The first web app's uid lacks the prefix, yet the expected id is that uid.
	 */
	private static final String RESPONSE = "<request><portal>"
			+ "<web-app uid='wps.preview1/app'><url>file://localhost/tmp/PREVIEW_x.war</url></web-app>"
			+ "<web-app uid='other.app'><url>file://localhost/tmp/other.war</url></web-app>"
			+ "<content-node uniquename='PREVIEW_page'/><content-node uniquename='wps.content.root'/>"
			+ "</portal></request>";

	private static List parse(Wps50ResponseParser parser) throws Exception {
		return parser.parse(new ByteArrayInputStream(RESPONSE.getBytes("UTF-8")));
	}

	@Test
	public void collectsWebAppsAndPagesWithThePrefix() throws Exception {
		// The list keeps the order of the response, so the web app comes before the page.
		List list = parse(new Wps51ResponseParser("PREVIEW_"));
		assertEquals(2, list.size());
		WpsResponseParser.DeleteElement webApp = (WpsResponseParser.DeleteElement) list.get(0);
		assertEquals("web-app", webApp.getType());
		assertEquals("wps.preview1/app", webApp.getId());
		WpsResponseParser.DeleteElement page = (WpsResponseParser.DeleteElement) list.get(1);
		assertEquals("content-node", page.getType());
		assertEquals("PREVIEW_page", page.getId());
	}

	@Test
	public void noPrefixMatchesNothing() throws Exception {
		// The no-argument parser has no prefix, and the test expects null rather than an empty
		// list.
		assertNull(parse(new Wps50ResponseParser()));
	}
}
