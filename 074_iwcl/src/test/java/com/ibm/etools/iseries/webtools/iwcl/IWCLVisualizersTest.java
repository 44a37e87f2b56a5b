/*
 * Parses one tag from an XML string and runs a visualizer's doStart on a Context built around it.
 * It then inspects the HTML elements the visualizer placed in the context. The last test checks
 * how IWCLValidationUtil classifies component names.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The web component tag visualizers of the design page and the component name rules. */
public class IWCLVisualizersTest {

	/**
	 * The default DocumentBuilderFactory is not namespace-aware, so a prefixed name such as
	 * iwcl:WButton parses as a plain element name without any namespace declaration.
	 */
	private static Context visualize(IWCLCustomTagVisualizer visualizer, String xml) throws Exception {
		Element tag = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		Context context = new Context(tag, null);
		assertSame(VisualizerReturnCode.OK, visualizer.doStart(context));
		return context;
	}

	@Test
	public void disabledButtonIsAButtonInputWithItsText() throws Exception {
		// isEnabled='false' is expected to become a disabled attribute, and the text attribute the
		// input's value.
		Context context = visualize(new ButtonVisualizer(), "<iwcl:WButton name='ok' text='Send' isEnabled='false'/>");
		Element input = (Element) context.getVisual().get(0);
		assertEquals("INPUT", input.getNodeName());
		assertEquals("button", input.getAttribute("type"));
		assertEquals("Send", input.getAttribute("value"));
		assertTrue(input.hasAttribute("disabled"));
	}

	@Test
	public void textEntryWithALeftLabelIsWrappedInOneRowTable() throws Exception {
		Context context = visualize(new TextEntryVisualizer(),
				"<iwcl:WTextEntry name='cust' text='' size='10' isEnabled='true' isReadOnly='true' label='Customer' labelPosition='left'/>");
		Element table = (Element) context.getVisual().get(0);
		// The comparison is in upper case, so either case of the table element name passes.
		assertEquals("TABLE", table.getNodeName().toUpperCase());
		assertEquals(1, table.getChildNodes().getLength()); // label and field in one row
		// getElementsByTagName searches all descendants, so the input is found at any depth inside
		// the row; the match is case-sensitive, so the name must be INPUT.
		Element input = (Element) table.getElementsByTagName("INPUT").item(0);
		assertTrue(input.hasAttribute("readonly"));
	}

	@Test
	public void componentNamesMustBeJavaIdentifiersInLowerCamelCase() {
		assertEquals(IWCLValidationUtil.NAME_VALID, IWCLValidationUtil.isValidComponentName("custName"));
		// URLField is valid while Name is a case error, so the case rule looks at more than the
		// first letter.
		assertEquals(IWCLValidationUtil.NAME_VALID, IWCLValidationUtil.isValidComponentName("URLField"));
		assertEquals(IWCLValidationUtil.NAME_CASE_WRONG, IWCLValidationUtil.isValidComponentName("Name"));
		assertEquals(IWCLValidationUtil.NAME_HAS_INVALIDCHARCTER, IWCLValidationUtil.isValidComponentName("cust-name"));
		assertEquals(IWCLValidationUtil.NAME_EMPTY, IWCLValidationUtil.isValidComponentName(""));
	}
}
