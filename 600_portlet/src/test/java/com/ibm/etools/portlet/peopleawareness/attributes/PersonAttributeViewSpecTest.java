/*
 * Checks that PersonAttributeViewSpec gives its PERSON_PAGE for a namespaced "pa:person" element
 * and no page for "pa:personMenu".
 */
package com.ibm.etools.portlet.peopleawareness.attributes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The person tag's attributes view page is found by the tag's local name. */
public class PersonAttributeViewSpecTest {
	@Test
	public void findsPersonPage() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		PersonAttributeViewSpec spec = new PersonAttributeViewSpec();
		// createElementNS gives the local name "person" with prefix "pa". The near name
		// "personMenu" gets null, so the whole local name must match.
		assertSame(spec.PERSON_PAGE, spec.findPage(doc.createElementNS("/WEB-INF/tld/people.tld", "pa:person")));
		assertNull(spec.findPage(doc.createElementNS("/WEB-INF/tld/people.tld", "pa:personMenu")));
	}
}
