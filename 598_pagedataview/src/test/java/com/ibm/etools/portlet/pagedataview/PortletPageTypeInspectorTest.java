/*
 * Checks which page type PortletPageTypeInspector gives for a JSP document. Small pages are parsed
 * into XML documents, and the returned string is compared with the expected type.
 */
package com.ibm.etools.portlet.pagedataview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class PortletPageTypeInspectorTest {

	private static Document page(String body) throws Exception {
		// Wrapping the body in jsp:root with the JSP namespace declared makes each body one
		// well-formed XML document.
		String xml = "<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page'>" + body + "</jsp:root>";
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void pageTypeComesFromTaglibDirectivesOrElseFromDivNamespace() throws Exception {
		PortletPageTypeInspector inspector = new PortletPageTypeInspector();
		// The uri /WEB-INF/tld/portlet.tld gives "IBM_PORTLET". The portlet 2.0 uri gives
		// "PORTLET" even after a taglib directive that has no uri.
		assertEquals("IBM_PORTLET", inspector.getPageType(page("<jsp:directive.taglib uri='/WEB-INF/tld/portlet.tld' prefix='p'/>")));
		assertEquals("PORTLET", inspector.getPageType(page("<jsp:directive.taglib prefix='x'/><jsp:directive.taglib uri='http://java.sun.com/portlet_2_0' prefix='p'/>")));
		assertEquals("PORTLET", inspector.getPageType(page("<div xmlns:portlet='http://java.sun.com/portlet'/>")));
		// directives that match nothing: the div fallback is not used
		assertNull(inspector.getPageType(page("<jsp:directive.taglib uri='http://java.sun.com/jsf/core' prefix='f'/><div xmlns:portlet='http://java.sun.com/portlet'/>")));
		// the JSF-on-portal inspector gives nothing for a page that is no portlet page
		assertNull(new JSFOnWPS51PlusPortletPageTypeInspector().getPageType(page("<div/>")));
	}
}
