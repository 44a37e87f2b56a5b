/*
 * Tests the drop rules by tag name. Container and table tags may be placed outside a form, but the
 * mini calendar needs one. Each container accepts only the children its rules allow, judged by
 * namespace and tag name.
 */
package com.ibm.etools.jsf.extended.palette.commands.builder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The drop rules of the hx taglib: which tags go outside a form and what a container accepts. */
public class ExtendedDropRulesCustomizerTest {
	private static final String H = "http://java.sun.com/jsf/html", HX = "http://www.ibm.com/jsf/html_extended";

	@Test
	public void dropRules() {
		ExtendedDropRulesCustomizer c = new ExtendedDropRulesCustomizer();
		assertFalse(c.requiresForm("panelBox"));
		assertFalse(c.requiresForm("dataTableEx"));
		assertTrue(c.requiresForm("inputMiniCalendar"));
		// The panel box takes an ordinary input, while the action bar takes a button but refuses
		// an input.
		assertTrue(c.isAllowedAsChild("panelBox", H, "inputText"));
		assertTrue(c.isAllowedAsChild("panelActionbar", H, "commandButton"));
		assertFalse(c.isAllowedAsChild("panelActionbar", H, "inputText"));
		// The link accepts an image from the same library but not a panel box.
		assertTrue(c.isAllowedAsChild("outputLinkEx", HX, "graphicImageEx"));
		assertFalse(c.isAllowedAsChild("outputLinkEx", HX, "panelBox"));
	}
}
