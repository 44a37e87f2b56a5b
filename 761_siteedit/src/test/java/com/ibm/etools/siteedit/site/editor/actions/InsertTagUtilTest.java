/*
 * Tests that appendTaglib adds one jsp:directive.taglib element with the siteedit prefix and the
 * site designer tag library URI.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The site tag library directive a new site page (and every inserted site tag) gets. */
public class InsertTagUtilTest {

	@Test
	public void taglibIsAddedOnlyOnce() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		InsertTagUtil.appendTaglib(doc);
		// The second call finds the directive already there and adds nothing, so the count stays
		// at 1.
		InsertTagUtil.appendTaglib(doc);
		assertEquals(1, doc.getElementsByTagName("jsp:directive.taglib").getLength());
		// In an empty document the directive becomes the first child.
		Element taglib = (Element) doc.getFirstChild();
		assertEquals("siteedit", taglib.getAttribute("prefix"));
		assertEquals("/WEB-INF/websitedesigner.tld", taglib.getAttribute("uri"));
	}
}
