/*
 * Builds one JSR faces portlet project with business process support in task mode, then checks it
 * for error markers, the generated portlet class and portlet-bp.jar. It also checks that the
 * portlet named after the project has the preference com.ibm.portal.pagecontext.enable whose first
 * value is "true". setUp creates the project once inside TestSetup and tearDown disposes it once.
 * The static helper shares the project with each test method, so they rely on running through
 * suite().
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

public class JsrFacesBPTask extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "JsrFacesBPTask";

	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(JsrFacesBPTask.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.faces");
				factory.setProjectName(projectName);

				IDataModel dm = factory.getDataModel();
				dm
						.setBooleanProperty(
								"IPortletAPIExtensionDataModelProperties.BP_ENABLE",
								true);
				// Task mode takes only this flag next to BP_ENABLE; no template property is set.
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
		// The portlet is found by the project name, JsrFacesBPTask here, so that name must match
		// the generated portlet entry.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), projectName);
		PreferenceType pref = JsrPortletXmlUtil.getPortletPreference(portlet,
				"com.ibm.portal.pagecontext.enable");
		assertNotNull(pref);
		// Ensures the value list is non-empty before get(0), turning an empty preference into an
		// assertion failure instead of an index exception.
		assertFalse(pref.getValue().isEmpty());
		ValueType value = (ValueType) pref.getValue().get(0);
		assertEquals("true", value.getValue());
	}
}
