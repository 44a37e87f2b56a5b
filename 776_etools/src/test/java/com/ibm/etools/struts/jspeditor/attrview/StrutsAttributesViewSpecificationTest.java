/*
 * Checks how findPage maps a tag element to a page descriptor constant. With only a jsp:root in
 * the document, the usual prefixes html, nested and logic resolve by tag name, and unknown names
 * or unprefixed tags give null. A jsp:directive.taglib element in the same document binds a prefix
 * to a library by its uri, and it takes precedence over the usual prefix.
 */
package com.ibm.etools.struts.jspeditor.attrview;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The attributes view page of a Struts tag, found through the page's taglib directives or the usual prefixes. */
public class StrutsAttributesViewSpecificationTest {

	/**
	 * The element goes under the root, so directives and tags made later share one document;
	 * findPage is given only the element.
	 */
	private static Element tag(Document doc, String name) {
		Element e = doc.createElement(name);
		doc.getDocumentElement().appendChild(e);
		return e;
	}

	@Test
	public void tagsFindTheirLibrarysPage() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("jsp:root"));
		assertSame(StrutsAttributesViewSpecification.HTML_BUTTON_PAGE, StrutsAttributesViewSpecification.findPage(tag(doc, "html:button")));
		assertSame(StrutsAttributesViewSpecification.HTML_TEXTAREA_PAGE, StrutsAttributesViewSpecification.findPage(tag(doc, "html:textarea")));
		assertSame(StrutsAttributesViewSpecification.NESTED_CHECKBOX_PAGE, StrutsAttributesViewSpecification.findPage(tag(doc, "nested:checkbox")));
		assertSame(StrutsAttributesViewSpecification.LOGIC_GREATER_EQUAL_PAGE, StrutsAttributesViewSpecification.findPage(tag(doc, "logic:greaterEqual")));
		// A known prefix with an unknown tag name gives null, not a default page.
		assertNull(StrutsAttributesViewSpecification.findPage(tag(doc, "html:nosuchtag")));
		assertNull(StrutsAttributesViewSpecification.findPage(tag(doc, "div")));
	}

	@Test
	public void aTaglibDirectiveDecidesTheLibraryOfAPrefix() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("jsp:root"));
		Element directive = tag(doc, "jsp:directive.taglib");
		directive.setAttribute("prefix", "s");
		directive.setAttribute("uri", "http://struts.apache.org/tags-bean");
		assertSame(StrutsAttributesViewSpecification.BEAN_WRITE_PAGE, StrutsAttributesViewSpecification.findPage(tag(doc, "s:write")));
		// Once the directive binds html to the bean library, html:button is looked up there and no
		// page is found, so the usual html prefix no longer applies.
		directive.setAttribute("prefix", "html");
		assertNull("html bound to the bean library", StrutsAttributesViewSpecification.findPage(tag(doc, "html:button")));
	}
}
