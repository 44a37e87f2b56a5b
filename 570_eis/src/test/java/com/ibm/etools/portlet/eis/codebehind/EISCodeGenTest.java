/*
 * Checks two code generation helpers: deriving an SDO data field name from a mediator getter name,
 * and the line separator used by the setString method body template.
 */
package com.ibm.etools.portlet.eis.codebehind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.codebehind.templates.SetStringMethodBodyTemplate;

public class EISCodeGenTest {
	@Test
	public void mediatorGetterNameGivesTheDataFieldName() {
		// The test expects a trailing Mediator to be dropped along with get and the first letter
		// lowercased. Without that suffix only get is removed, so getOrders gives orders.
		assertEquals("product", new ReverseNamingConventionForEntities("getProductMediator").sdoDataFieldName());
		assertEquals("orders", new ReverseNamingConventionForEntities("getOrders").sdoDataFieldName());
	}

	@Test
	public void setStringTemplateUsesTheGivenLineSeparator() {
		// The template is built with \n as the line separator, and generate is given null, which
		// this template accepts.
		String body = SetStringMethodBodyTemplate.create("\n").generate(null);
		assertTrue(body.startsWith("\t\tObject propVal = null;\n"));
		assertTrue(body.endsWith("arg0.set(arg1, propVal);\n"));
	}
}
