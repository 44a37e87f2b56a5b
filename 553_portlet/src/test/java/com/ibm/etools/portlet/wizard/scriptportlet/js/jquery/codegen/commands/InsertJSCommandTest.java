package com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The command's text of a script node: text in document order, a BR as a line break. */
public class InsertJSCommandTest {

	@Test
	public void textContentKeepsOrderAndTurnsBrIntoLineBreaks() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element script = doc.createElement("SCRIPT");
		script.appendChild(doc.createTextNode("var a;"));
		script.appendChild(doc.createElement("BR"));
		Element span = doc.createElement("SPAN");
		span.appendChild(doc.createTextNode("b()"));
		script.appendChild(span);

		InsertJSCommand command = new InsertJSCommand(null);
		assertEquals("var a;\r\nb()", command.getTextContent(script));
		assertNull(command.getTextContent(null));
	}
}
