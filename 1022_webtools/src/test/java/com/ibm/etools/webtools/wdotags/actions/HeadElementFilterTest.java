package com.ibm.etools.webtools.wdotags.actions;

import static org.junit.Assert.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The head element filter the Insert JavaBean action inserts the jsp:useBean through. */
public class HeadElementFilterTest {

	@Test
	public void onlyAddsAndNeedsADocument() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element existing = doc.createElement("jsp:useBean");
		HeadElementFilter filter = new JspUseBeanHeadElementFilter("jsp:useBean");
		// the head modifier gets no existing elements and never changes or removes one
		assertNull(filter.getAllElements());
		assertFalse(filter.modifyElement(existing));
		assertFalse(filter.removeElement(existing));
		// without a page document nothing is inserted
		assertNull(filter.addElement());
		assertNull(filter.getElement());
		// a page without the editor's query (not an editor model) is left unchanged
		filter.setDocument(doc);
		assertNull(filter.addElement());
		assertFalse(doc.hasChildNodes());
	}
}
