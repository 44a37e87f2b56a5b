/*
 * Runs the unshared-layout command on a plain DOM element. A shared layout area loses its content
 * attribute and is renamed "body".
 */
package com.ibm.etools.siteedit.layout.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LayoutChangeToUnsharedCommandTest {

	@Test
	public void sharedAreaBecomesTheBody() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element area = doc.createElement("siteedit:layoutarea");
		area.setAttribute("name", "header");
		area.setAttribute("content", "/theme/header.jsp");
		doc.appendChild(area);
		// The command works directly on the element, so a bare JAXP document is enough and no
		// editor is needed.
		new LayoutChangeToUnsharedCommand(area).doExecute();
		assertFalse(area.hasAttribute("content"));
		assertEquals("body", area.getAttribute("name"));
		// without a node the command does nothing
		new LayoutChangeToUnsharedCommand().doExecute();
	}
}
