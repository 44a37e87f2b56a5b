package com.ibm.etools.jsf.facelet.internal.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.vct.Context;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FaceletTemplateContextTest {

	/** A template's ui:insert gets the client's ui:define of the same name; an unnamed insert gets the rest of the client. */
	@Test
	public void insertsGetTheDefinesOfTheirTemplateClient() throws Exception {
		String page = "<html xmlns:ui=\"http://java.sun.com/jsf/facelets\"><ui:composition template=\"t.xhtml\">"
				+ "<ui:define name=\"title\">T</ui:define><p>rest</p><ui:define name=\"body\">B</ui:define></ui:composition>"
				+ "<ui:insert name=\"body\"/><ui:insert/></html>";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(page.getBytes("UTF-8")));
		Element composition = (Element) doc.getElementsByTagName("ui:composition").item(0);
		Element namedInsert = (Element) doc.getElementsByTagName("ui:insert").item(0);
		Element unnamedInsert = (Element) doc.getElementsByTagName("ui:insert").item(1);

		FaceletTemplateContext templateContext = new FaceletTemplateContext();
		Context client = context(composition);
		templateContext.refreshClientContentAreas(client);
		templateContext.addInsert(client, namedInsert);
		templateContext.addInsert(client, unnamedInsert);

		Element define = (Element) templateContext.getContentFor(context(namedInsert));
		assertEquals("body", define.getAttribute("name"));
		List<?> rest = (List<?>) templateContext.getContentFor(context(unnamedInsert));
		assertEquals(1, rest.size());
		assertEquals("p", ((Element) rest.get(0)).getNodeName());
		assertTrue(templateContext.containsInsert(client, namedInsert));
	}

	private static Context context(Element self) {
		Context context = new Context(self, "");
		context.setAttribute("ClientName", "RichPageEditor");
		return context;
	}
}
