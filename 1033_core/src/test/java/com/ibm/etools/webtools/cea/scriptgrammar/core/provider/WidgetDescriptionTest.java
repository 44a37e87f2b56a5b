package com.ibm.etools.webtools.cea.scriptgrammar.core.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetDescription;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Reading a widget's XML description, as the palette and content assist use it. */
public class WidgetDescriptionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static final String WIDGET = "<widget name=\"dijit.form.Button\" xmlns=\"http://www.w3.org/ns/widgets\">"
			+ "<title>Button</title><description>A clickable button</description>"
			+ "<categories><category name=\"form\">Form Widgets</category></categories>"
			+ "<requires><require type=\"library\" name=\"dojo\" version=\"1.4\" src=\"dojo/dojo.js\">"
			+ "<preload>dijit.form.Button</preload></require></requires>"
			+ "<properties><property name=\"type\" datatype=\"enum\" default=\"button\" required=\"true\""
			+ " value=\"button,submit,reset\"/>"
			+ "<property name=\"label\" datatype=\"string\" description=\"The text shown\"/></properties>"
			+ "<content><![CDATA[<button dojoType=\"dijit.form.Button\">OK</button>]]></content></widget>";

	@Test
	public void readsAWidgetDescription() throws Exception {
		File file = folder.newFile("Button.xml");
		Files.write(file.toPath(), WIDGET.getBytes("UTF-8"));
		IWidgetDescription widget = new AbstractWidgetProvider() {
		}.createDescriptionFrom(file.toURI().toURL());

		assertEquals("dijit.form.Button", widget.getName());
		assertEquals("Button", widget.getAttribute(IWidgetDescription.WATTR_TITLE));
		assertEquals("A clickable button", widget.getAttribute(IWidgetDescription.WATTR_DESCRIPTION));
		assertEquals("form Form Widgets", widget.getCategories()[0].getId() + " " + widget.getCategories()[0].getLabel());
		IWidgetRequirements dojo = widget.getRequirements()[0];
		assertEquals("dojo 1.4 dojo/dojo.js", dojo.getName() + " " + dojo.getMinVersion() + " " + dojo.getSource());
		assertTrue(widget.getContent().startsWith("<button dojoType"));

		CMAttributeDeclaration type = (CMAttributeDeclaration) widget.getAttributeDeclaration("type");
		assertEquals(CMAttributeDeclaration.REQUIRED, type.getUsage());
		assertArrayEquals(new String[] { "button", "submit", "reset" }, type.getAttrType().getEnumeratedValues());
		CMAttributeDeclaration label = (CMAttributeDeclaration) widget.getAttributeDeclaration("label");
		assertEquals(CMAttributeDeclaration.OPTIONAL, label.getUsage());
		assertTrue(String.valueOf(label.getProperty("description")).contains("The text shown"));
	}
}
