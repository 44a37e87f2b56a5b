/*
 * Builds one JSR basic portlet project with business process support in task mode, then checks it
 * for error markers, the generated portlet class and portlet-bp.jar. It also checks that the
 * portlet named after the project carries the preference com.ibm.portal.pagecontext.enable with
 * true as its first value. TestSetup runs setUp once before every test method and tearDown once
 * after them all. The project lives in the static helper, so the methods depend on suite() having
 * run setUp.
 */
package com.ibm.etools.portlet.wizard.test.bp;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JsrBasicBPTask extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "JsrBasicBPTask";

	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(JsrBasicBPTask.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.basic");
				factory.setProjectName(projectName);

				IDataModel dm = factory.getDataModel();
				dm
						.setBooleanProperty(
								"IPortletAPIExtensionDataModelProperties.BP_ENABLE",
								true);
				// Only the enable and task flags are set here; no template name is supplied.
				dm
						.setBooleanProperty(
								"IPortletAPIExtensionDataModelProperties.BP_TASK",
								true);

				helper = new JsrProjectHelper(factory);
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return setup;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + projectName + "Portlet.java"));
	}

	public void testPortletBPJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/portlet-bp.jar"));
	}

	public void testPageContextEnabled() throws Exception {
		// The portlet entry is looked up by projectName, so renaming the project changes which
		// entry the test expects.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), projectName);
		PreferenceType pref = JsrPortletXmlUtil.getPortletPreference(portlet,
				"com.ibm.portal.pagecontext.enable");
		assertNotNull(pref);
		// Guards the get(0) below, which would otherwise throw on an empty value list; only the
		// first value is compared, as the string "true".
		assertFalse(pref.getValue().isEmpty());
		ValueType value = (ValueType) pref.getValue().get(0);
		assertEquals("true", value.getValue());
	}
}
