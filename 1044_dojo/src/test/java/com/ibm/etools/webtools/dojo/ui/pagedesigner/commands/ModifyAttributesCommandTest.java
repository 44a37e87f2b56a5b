/*
 * Checks the command on a Dijit button built in a plain DOM document. The label goes into the
 * node's text, properties already in data-dojo-props are rewritten in place, and id becomes a
 * markup attribute. A second command with nothing set leaves the id as it was.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The command writes a widget's properties where they belong: node text, data-dojo-props or markup attribute. */
public class ModifyAttributesCommandTest {

	@Test
	public void writesLabelAsTextAndPropertiesWhereTheyAre() throws Exception {
		Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element button = page.createElement("button");
		button.setAttribute("data-dojo-type", "dijit.form.Button");
		button.setAttribute("data-dojo-props", "iconClass: 'x', disabled: false");
		button.appendChild(page.createTextNode("Click"));
		page.appendChild(button);

		ModifyAttributesCommand command = new ModifyAttributesCommand(button, "label", "Save", true);
		command.setAttribute("iconClass", "plusIcon");
		command.setAttribute("disabled", "true");
		command.setAttribute("id", "save1");
		command.doExecute();

		assertEquals("Save", button.getTextContent());
		// Each property keeps its position and form: plusIcon replaces x inside the quotes, and
		// true replaces false without quotes.
		assertEquals("iconClass: 'plusIcon', disabled: true", button.getAttribute("data-dojo-props"));
		assertEquals("save1", button.getAttribute("id"));
		new ModifyAttributesCommand(button).doExecute(); // nothing set: nothing changes
		assertEquals("save1", button.getAttribute("id"));
	}
}
