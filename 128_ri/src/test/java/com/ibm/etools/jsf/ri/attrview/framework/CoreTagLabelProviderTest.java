/*
 * Checks the labels the core tag label provider gives in the tag tree: an f:facet shows its name
 * attribute in brackets, other core tags show their qualified name, and a null element gives no
 * label at all.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CoreTagLabelProviderTest {

	private static final String CORE = "http://java.sun.com/jsf/core";

	/**
	 * Creates a core element in a new document without attaching it, which is enough for the
	 * provider.
	 */
	private Element tag(String qname) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		return doc.createElementNS(CORE, qname);
	}

	@Test
	public void facetLabelCarriesItsName() throws Exception {
		Element facet = tag("f:facet");
		facet.setAttribute("name", "header");
		assertEquals("f:facet (header)", new CoreTagLabelProvider().getTagLabel(CORE, facet).getText());
		Element unnamed = tag("f:facet");
		// A facet without a name attribute shows just its qualified name, with no empty brackets.
		assertEquals("f:facet", new CoreTagLabelProvider().getTagLabel(CORE, unnamed).getText());
	}

	@Test
	public void otherTagsAreLabelledByQualifiedName() throws Exception {
		assertEquals("f:view", new CoreTagLabelProvider().getTagLabel(CORE, tag("f:view")).getText());
		// A null element yields a null label rather than an exception.
		assertNull(new CoreTagLabelProvider().getTagLabel(CORE, null));
	}
}
