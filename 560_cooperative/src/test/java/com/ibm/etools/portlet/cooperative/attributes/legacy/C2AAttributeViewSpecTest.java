/*
 * Checks that C2AAttributeViewSpec.findPage picks the attributes view page from an element's local
 * name, whatever its prefix, and returns null when the local name only starts with a known tag
 * name.
 */
package com.ibm.etools.portlet.cooperative.attributes.legacy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The C2A tags' attributes view page is found by the tag's local name, whatever its prefix. */
public class C2AAttributeViewSpecTest {
	@Test
	public void findsPageByLocalName() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace awareness makes createElementNS split the qualified name, so
		// "x:encodeProperties" has local name "encodeProperties".
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		String uri = "/WEB-INF/tld/c2a.tld";
		C2AAttributeViewSpec spec = new C2AAttributeViewSpec();
		assertSame(spec.ENCODEPROPERTY_PAGE, spec.findPage(doc.createElementNS(uri, "c2a:encodeProperty")));
		assertSame(spec.ENCODEPROPERTIES_PAGE, spec.findPage(doc.createElementNS(uri, "x:encodeProperties")));
		// "encodeProperty2" must not match "encodeProperty", so matching is on the whole local
		// name, not a prefix of it.
		assertNull(spec.findPage(doc.createElementNS(uri, "c2a:encodeProperty2")));
	}
}
