/*
 * Parses a namespace-aware page that uses two JSF taglibs and scans it with CopySubCommand. Then
 * it reads the command's private data field by reflection to check the recorded taglib prefixes
 * and tag ids.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** Copying a fragment records the prefix of each JSF taglib once and the ids of the copied JSF tags only. */
public class CopySubCommandTest {

	@Test
	public void scanRecordsJsfPrefixesAndNonEmptyIds() throws Exception {
		// h:outputText has no id and p is no JSF tag, so only name and v1 should be recorded.
		String page = "<html xmlns:h='http://java.sun.com/jsf/html' xmlns:f='http://java.sun.com/jsf/core'><body>"
				+ "<h:inputText id='name'/><h:outputText/><f:view id='v1'/><p id='para'/></body></html>";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the prefixed elements would carry no taglib URI.
		factory.setNamespaceAware(true);
		Document d = factory.newDocumentBuilder().parse(new ByteArrayInputStream(page.getBytes("UTF-8")));
		CopySubCommand command = new CopySubCommand();
		command.scanForJsfNodes(d.getDocumentElement(), d);
		// data is private, so reflection reads it.
		Field field = CopySubCommand.class.getDeclaredField("data");
		field.setAccessible(true);
		JsfPasteData data = (JsfPasteData) field.get(command);
		assertEquals("h", data.getTaglibUriToPrefixMap().get("http://java.sun.com/jsf/html"));
		assertEquals("f", data.getTaglibUriToPrefixMap().get("http://java.sun.com/jsf/core"));
		// Two taglibs, each recorded once although the h prefix is used twice.
		assertEquals(2, data.getTaglibUriToPrefixMap().size());
		assertEquals(Arrays.asList("name", "v1"), data.getTagIds());
		// Nothing in this page adds wizard ids.
		assertTrue(data.getWizardIds().isEmpty());
	}
}
