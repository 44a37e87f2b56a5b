/*
 * Checks the text of the generated serveResource method, once for a plain portlet and once for a
 * Faces portlet.
 */
package com.ibm.etools.portlet.resource.serving.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The serveResource method generated into a resource-serving portlet: the resource id test, and the Faces calls only for Faces portlets. */
public class ServeResourceMethodTemplateTest {

	@Test
	public void plainPortletMethodTestsTheResourceId() {
		String code = ServeResourceMethodTemplate.create("\n").generate("GenericPortlet", false, "image1");
		assertTrue(code.contains("public void serveResource(ResourceRequest request,ResourceResponse response)"));
		// The resource id is compared as a quoted literal, and the space before the closing
		// parenthesis is kept.
		assertTrue(code.contains("if(resourceID.equals(\"image1\" )){"));
		assertFalse(code.contains("FacesContext"));
		assertFalse(code.contains("super.serveResource"));
	}

	@Test
	public void facesPortletMethodCallsSuperAndReleasesTheContext() {
		String code = ServeResourceMethodTemplate.create("\n").generate("FacesPortlet", true, "r");
		// For Faces, the super call comes before the id check.
		assertTrue(code.indexOf("super.serveResource(request,response);") < code.indexOf("resourceID.equals(\"r\""));
		assertTrue(code.contains("facesContext.release();"));
		// The generated text is expected to close its method body.
		assertTrue(code.trim().endsWith("}"));
	}
}
