package com.ibm.etools.portlet.resource.serving.internal.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Where the portlet:resourceURL insert command may put its tag: inside a JSF dataTable or column whatever it is, else by the inherited rule. */
public class InsertResourceURLCommandTest {

	@Test
	public void dataTableAndColumnHoldTheResourceURL() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element table = doc.createElementNS("http://java.sun.com/jsf/html", "h:dataTable");
		Element column = doc.createElementNS("http://java.sun.com/jsf/html", "h:column");
		Element url = doc.createElementNS("http://java.sun.com/portlet_2_0", "portlet:resourceURL");
		InsertResourceURLCommand command = new InsertResourceURLCommand(new ResourceURLNodeFactory(null));

		assertTrue(command.canContain(table, url));
		assertTrue(command.canContain(column, url));
		// a text node holds nothing under the inherited rule
		assertFalse(command.canContain(doc.createTextNode("x"), url));
	}
}
