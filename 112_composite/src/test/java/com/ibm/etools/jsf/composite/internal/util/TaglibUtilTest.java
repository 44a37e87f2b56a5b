/*
 * Checks that TaglibUtil adds tag entries to a taglib document and removes one by name regardless
 * of case. A tag given a required attribute must get body content JSP and a required flag of true.
 * Removing "MYCOMP" must delete the "myComp" tag and keep "other".
 */
package com.ibm.etools.jsf.composite.internal.util;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TaglibUtilTest {

	@Test
	public void addedTagIsRemovedByNameIgnoringCase() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("taglib"));
		Node tag = TaglibUtil.addTagNode(doc, "myComp", "pkg.MyComp", null);
		TaglibUtil.addTagAttribute(tag, "value", true, "the value");
		assertEquals("JSP", ((Element) tag).getElementsByTagName("body-content").item(0).getTextContent());
		assertEquals("true", ((Element) tag).getElementsByTagName("required").item(0).getTextContent());
		TaglibUtil.addTagNode(doc, "other", "pkg.Other", "d");
		// The upper-case name here, against "myComp" as added, is what shows the match ignores
		// case.
		TaglibUtil.removeTagNode(doc, "MYCOMP");
		assertEquals(1, doc.getElementsByTagName("tag").getLength());
		// The first name element is "other" because the removed tag's name elements went with it.
		assertEquals("other", doc.getElementsByTagName("name").item(0).getTextContent());
	}
}
