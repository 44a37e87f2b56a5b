/*
 * Checks what the cooperative target wizard generates, with default values, for a JSR 168 Struts
 * portlet project. suite() wraps the test class in a TestSetup that runs once. It creates the
 * project, sets the data model to a target of type "general", resolves the portlet id and runs the
 * model's default operation. The test methods then read the generated portlet.xml, the resource
 * bundle and the WSDL through the static helper. They rely on that one-time setup, so they are
 * meant to run through suite() and not one by one.
 */
package com.ibm.etools.portlet.cooperative.test.wizard.jsr.target;

import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.test.CommonCooperativeTests;
import com.ibm.etools.portlet.cooperative.test.CooperativeTestConstants;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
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

/**
 * Test the GenerationModel for the Target wizard with default values (JSR Struts)
 * 
 */
public class JsrStrutsDefault extends TestCase implements TestConstants, CooperativeTestConstants {

	private static final String projectName = "C2ATargetJsrStrutsDefault";
	private static JsrProjectHelper helper;
	private static String datatype = "MyDatatype";
	private static String namespace = "http://" + projectName.toLowerCase();
	private static String action = "/TargetAction.do";
	private static String actionParam = "spf_strutsAction";
	private static String boundTo = "request-parameter";
	private static String actionCaption = "Action.Caption";
	/**
	 * Expected caption text: the action path followed by " Action"; propertyCaptionVal below
	 * follows the same pattern with the property name.
	 */
	private static String actionCaptionVal = "/TargetAction.do Action";
	private static String propertyCaption = "Property.Caption";
	private static String propertyCaptionVal = "inputProperty Property";
	private static String propName = "inputProperty";
	private static String className = "java.lang.String";


	/**
	 * The TestSetup decorator runs setUp once before all test methods and tearDown once after
	 * them, so every test sees the same generated project.
	 */
	public static Test suite() {
		// Set up the JSR Portlet Project and run the wizard
		TestSetup jsrTestSetup = new TestSetup(new TestSuite(JsrStrutsDefault.class)) {
			protected void setUp() throws Exception {
				// Stored in the static field so the test methods, which run on other instances,
				// can reach the project.
				helper = new JsrProjectHelper(projectName, "jsr168.struts");

				// Initialize the data model
				CooperativeDataModelProvider dmp = new CooperativeDataModelProvider();
				IDataModel data = DataModelFactory.createDataModel(dmp);

				// Set up the C2AUtil object to load the C2APortletEnabler snapshot
				C2AWizardUtil c2aWizardUtil = new C2AWizardUtil(helper.getModule());
				// The util is placed in the model before the portlet id is resolved; the id lookup
				// below reads the same util object.
				data.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", c2aWizardUtil);

				// Set up some properties
				data.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true);
				data.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");

				// Get the C2APortletEnabler data and find the portlet id
				String portletId = null;
				// An id already held by the util wins; otherwise the id is taken only when the
				// enabler lists exactly one portlet. With zero or several portlets, portletId
				// stays null and null is set on the model.
				if (c2aWizardUtil.getPortletId() != null) {
					portletId = c2aWizardUtil.getPortletId();
				}
				else {
					Map portlets = c2aWizardUtil.getC2APortletEnabler().getPortlets();
					if (portlets.size() == 1) {
						// The single portlet's key is its id
						portletId = (String) portlets.keySet().iterator().next();
						// Writes the chosen id back so the util and the data model agree.
						c2aWizardUtil.setPortletId(portletId);
					}
				}
				data.setStringProperty("ICooperativeDataModelProperties.portletID", portletId);

				// Invoke the data model operation
				data.getDefaultOperation().execute(new NullProgressMonitor(), null);
			}

			protected void tearDown() throws Exception {
				// Runs once after the whole suite and disposes the shared project.
				helper.dispose();
			}
		};
		return jsrTestSetup;
	}

	public void testPortletXmLUpdated() throws Exception {
		// Check the wsdl parameter
		assertTrue(CommonCooperativeTests.checkJsrPortletXmlWSDLParam(helper.getPortletApp(), projectName));
		// Check the target enable parameter
		assertTrue(CommonCooperativeTests.checkJsrPortletXmlEnableParam(helper.getPortletApp(), projectName));
	}

	public void testResourceBundle() throws Exception {

		// Check the resource bundle for the appropriate caption
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, "src/" + projectName.toLowerCase() + "/nl/" + projectName + "PortletResource.properties", actionCaption, actionCaptionVal));
		// Both checks read the same bundle,
		// "src/c2atargetjsrstrutsdefault/nl/C2ATargetJsrStrutsDefaultPortletResource.properties",
		// one key per check.
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, "src/" + projectName.toLowerCase() + "/nl/" + projectName + "PortletResource.properties", propertyCaption, propertyCaptionVal));
	}
	
	public void testWsdlFile() throws Exception {

		// Make sure the wsdl file exists
		assertTrue(TestUtil.fileExists(projectName, "WebContent/wsdl/" + projectName + ".wsdl"));

		// Check the message info
		C2AMessageInfo msgInfo = CommonCooperativeTests.getMessageInfo(projectName, "WebContent/wsdl/" + projectName + ".wsdl", namespace, datatype, action, true);
		// The lookup uses the namespace, datatype and action path defined above.
		assertNotNull(msgInfo);
		// The static getBoundTo turns the stored binding value into its text form before comparing
		// with "request-parameter".
		assertEquals(C2AMessageInfo.getBoundTo(msgInfo.getBoundTo()), boundTo);
		assertEquals(msgInfo.getCaption(), actionCaption);
		assertEquals(msgInfo.getJavaClass(), className);
		assertEquals(msgInfo.getParamCaption(), propertyCaption);
		assertEquals(msgInfo.getParameter(), propName);
		// The Struts action name parameter is expected to be "spf_strutsAction".
		assertEquals(msgInfo.getActionNameParameter(), actionParam);
	}
}
