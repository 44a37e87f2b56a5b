/*
 * Runs the cooperative wizard once, in target mode with the "general" type, against a legacy Faces
 * portlet project, then checks its output. Through the TestSetup, setUp creates the project and
 * executes the wizard's default operation once before all tests, and the static helper carries the
 * project to them. tearDown disposes of the project after the last test. The checks cover the
 * pbportlet jar, web.xml, the IBM portlet descriptor's WSDL and bundle parameters, the bundle
 * captions and the WSDL action message.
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

public class LegacyFacesDefault extends TestCase implements TestConstants,
		CooperativeTestConstants {

	private static final String projectName = "C2ATargetLegacyFacesDefault";

	private static LegacyProjectHelper helper;

	private static String datatype = "MyDatatype";

	private static String namespace = new StringBuilder("http://").append(
			projectName.toLowerCase()).toString();

	private static String action = "TargetAction";

	private static String boundTo = "request-parameter";

	private static String actionCaption = "Action.Caption";

	private static String actionCaptionVal = action + " Action";

	private static String propertyCaption = "Property.Caption";

	private static String propertyCaptionVal = "inputProperty Property";

	private static String propName = "inputProperty";

	private static String className = "java.lang.String";

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(LegacyFacesDefault.class)) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName,
						"legacy.faces");
				
				CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
				IDataModel model = DataModelFactory.createDataModel(provider);

				C2AWizardUtil util = new C2AWizardUtil(helper.getModule());	
				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true);
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");

				// The portlet id is the util's own id if it is set. Otherwise it is the key of the
				// only portlet the enabler lists, which is also stored on the util. With zero or
				// several portlets the model gets null.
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

				// Executes the wizard's operation synchronously; every test method reads the files
				// this run wrote.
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
		// For a Faces project the expected portlet class is the fixed
		// com.ibm.faces.webapp.WPFacesGenericPortlet, not a class derived from the project name as
		// in the basic test.
		assertTrue(CommonCooperativeTests.checkWebXmlUpdated(helper.getWebApp(),
				projectName, "com.ibm.faces.webapp.WPFacesGenericPortlet"));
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
		// The bundle must map Action.Caption to "TargetAction Action" and Property.Caption to
		// "inputProperty Property".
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
		// Bound-to is mapped through C2AMessageInfo.getBoundTo before comparison, and the captions
		// are checked against the bundle keys, not their values.
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);
	}
}
