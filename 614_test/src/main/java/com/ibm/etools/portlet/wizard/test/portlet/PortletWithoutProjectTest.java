package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.framework.TestCase;

public class PortletWithoutProjectTest extends TestCase implements TestConstants, WizardTestConstants {

	/**
	 * Tests that the data model can be queried when there is no project.
	 */
	public void testOrphanPortlet() throws Exception {
		// No project is created here, so the data model is built with only an API and portlet
		// type.
		PortletFactory factory = new PortletFactory("JSR168", "jsr.faces");
		// The value is not checked; the test passes as long as reading the property does not
		// throw.
		factory.getDataModel().getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE");
	}
}
