package com.ibm.etools.portlet.cooperative.templates;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The generated trigger code hands the value on where the chosen location says. */
public class JSRBasicTriggerTemplateTest {

	/**
	 * Every argument is fixed except the location, so the outputs differ only in how the value is
	 * handed on; create("\n") sets the line separator used inside the text.
	 */
	private static String generate(int location) {
		return JSRBasicTriggerTemplate.create("\n").generate("request", "response", "actionValue", "\"ACTION_NAME\"", "city",
				"Paris", location);
	}

	@Test
	public void locationPicksRequestSessionOrRenderParameter() {
		String head = "\t if(actionValue != null && actionValue.equals(request.getParameter(\"ACTION_NAME\"))) {\n"
				+ "\t \t// TODO Some manual editing of this value may be required to transfer the correct data.\n\t \t";
		String prefix = head + "\n\t \t";
		assertEquals(prefix + "request.setAttribute(\"city\", \"Paris\");\n\t \t\n\t }", generate(0));
		// Locations 0 and 2 produce the same request.setAttribute call, character for character.
		assertEquals(generate(0), generate(2));
		assertEquals(prefix + "request.getPortletSession().setAttribute(\"city\", \"Paris\");\n\t \t\n\t }", generate(3));
		assertEquals(prefix + "response.setRenderParameter(\"city\", \"Paris\");\n\t \t\n\t }", generate(4));
		// Location 1 writes no transfer statement and no extra indented line, so the block closes
		// straight after the shared head.
		assertEquals(head + "\n\t }", generate(1));
	}
}
