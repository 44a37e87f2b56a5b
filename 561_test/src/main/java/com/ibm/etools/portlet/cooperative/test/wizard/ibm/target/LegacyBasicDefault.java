/*
 * Runs the cooperative wizard once, in target mode with the "general" type, against a legacy basic
 * portlet project, then checks the files it produced. The suite method wraps the test methods in a
 * TestSetup. Its setUp builds the project and executes the wizard's default operation once before
 * all tests, and its tearDown disposes of the project once after the last one. The static helper
 * is the state setUp hands to the tests. The tests check the pbportlet jar, web.xml, the IBM
 * portlet descriptor parameters, the resource bundle captions and the WSDL message for the action.
 */
package com.ibm.etools.portlet.cooperative.test.wizard.ibm.target;

import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.test.CommonCooperativeTests;
import com.ibm.etools.portlet.cooperative.test.CooperativeTestConstants;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;

import java.util.Map;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class LegacyBasicDefault extends TestCase implements TestConstants,
		CooperativeTestConstants {

	/**
	 * The project name also drives every expected path: the bundle is
	 * src/C2ATargetLegacyBasicDefaultBundle.properties and the WSDL is
	 * WebContent/wsdl/C2ATargetLegacyBasicDefault.wsdl.
	 */
	private static final String projectName = "C2ATargetLegacyBasicDefault";

	private static LegacyProjectHelper helper;

	private static String datatype = "MyDatatype";

	private static String namespace = new StringBuilder("http://").append(
			projectName.toLowerCase()).toString();

	private static String action = "TargetAction";

	private static String boundTo = "request-parameter";

	private static String actionCaption = "Action.Caption";

	/**
	 * Expected bundle value for the action caption key, here "TargetAction Action".
	 */
	private static String actionCaptionVal = action + " Action";

	private static String propertyCaption = "Property.Caption";

	private static String propertyCaptionVal = "inputProperty Property";

	private static String propName = "inputProperty";

	private static String className = "java.lang.String";

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(LegacyBasicDefault.class)) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName,
						"legacy.basic");

				CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
				IDataModel model = DataModelFactory.createDataModel(provider);

				C2AWizardUtil util = new C2AWizardUtil(helper.getModule());
				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true);
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
				
				// The portlet id is the util's own id if it already has one. Otherwise it is taken
				// only when the project's enabler lists exactly one portlet, and that key is also
				// stored back on the util. With zero or several portlets the id stays null, and
				// null is what the model receives.
				String portletId = null;				
				if( util.getPortletId() != null ) {
					portletId = util.getPortletId();
				} else {
					Map portletMap = util.getC2APortletEnabler().getPortlets();
					if( portletMap.size() == 1 ) {
						portletId = (String) portletMap.keySet().iterator().next();
						util.setPortletId(portletId);
					}
				}
				
				model.setStringProperty("ICooperativeDataModelProperties.portletID", portletId);
				
				// Executes the wizard's operation synchronously with a progress monitor that
				// ignores progress; every test method below asserts on what this run wrote.
				model.getDefaultOperation().execute(
						new NullProgressMonitor(), null);
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return setup;
	}

	public void testPbPortletJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/pbportlet.jar"));
	}

	public void testWebXmlUpdated() throws Exception {
		// The expected portlet class is the helper's package prefix followed by the project name
		// and "Portlet".
		assertTrue(CommonCooperativeTests.checkWebXmlUpdated(helper.getWebApp(),
				projectName, helper.getPackagePrefix() + projectName
						+ "Portlet"));
	}

	public void testPortletXmLUpdated() throws Exception {
		assertTrue(CommonCooperativeTests
				.checkIbmPortletXmlWSDLParam(projectName));
		assertTrue(CommonCooperativeTests
				.checkIbmPortletXmlBundleParam(projectName));
	}

	public void testResourceBundle() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"src/" + projectName + "Bundle.properties"));
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(
				projectName, "src/" + projectName + "Bundle.properties",
				actionCaption, actionCaptionVal));
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(
				projectName, "src/" + projectName + "Bundle.properties",
				propertyCaption, propertyCaptionVal));
	}

	public void testWsdlFile() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/wsdl/" + projectName + ".wsdl"));
		C2AMessageInfo info = CommonCooperativeTests.getMessageInfo(
				projectName, "WebContent/wsdl/" + projectName + ".wsdl", namespace,
				datatype, action, true);
		
		assertNotNull(info);
		// The bound-to value read from the WSDL is mapped through C2AMessageInfo.getBoundTo before
		// it is compared with request-parameter. The caption and parameter caption are compared
		// with the bundle keys, not their values.
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);
	}
}
