/*
 * Creates a JSR 168 Struts portlet project once and runs the cooperative wizard's default
 * operation on it as a source of type "general". Tests then verify the portlet.xml parameters, the
 * resource bundle captions and the WSDL message, including the Struts action-name parameter. The
 * static helper is shared by the suite setup and the tests, which read the portlet app model
 * through it. The tests only pass when run through suite(), since that is where the project gets
 * built.
 */
package com.ibm.etools.portlet.cooperative.test.wizard.jsr.source;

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

/*
 * Test for JSR 168 Struts 
 * Source C2A wizard with all defaults
 */
public class JsrStrutsDefault extends TestCase implements TestConstants, CooperativeTestConstants {

	// constants
	private static final String projectName = "C2ASourceJsrStrutsDefault";

//	 global variables
	private static JsrProjectHelper helper;
	private static String datatype = "MyDatatype";
	private static String namespace = "http://"+projectName.toLowerCase();
	private static String action = "/SourceAction.do";
	/**
	 * The name of the action parameter that the WSDL message must report. Only this JSR variant
	 * checks it.
	 */
	private static String actionParam = "spf_strutsAction";
	private static String boundTo = "request-attribute";
	private static String actionCaption = "Action.Caption";
	private static String actionCaptionVal = "/SourceAction.do Action";
	private static String propertyCaption = "Property.Caption";
	private static String propertyCaptionVal = "outputProperty Property";
	private static String propName = "outputProperty";
	private static String className = "java.lang.String";

	public static Test suite () { 
	    // TestSetup runs setUp and tearDown once around all tests, so they all inspect one project
	    // built by a single wizard run.
	    TestSetup setup = new TestSetup(new TestSuite(JsrStrutsDefault.class)) {
			protected void setUp() throws Exception {
				
				// JsrProjectHelper also exposes the portlet app that the portlet.xml checks read.
				helper = new JsrProjectHelper(projectName, "jsr168.struts");

				// run the c2a wizard
				CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
				IDataModel model = DataModelFactory.createDataModel(provider);
				C2AWizardUtil util = new C2AWizardUtil(helper.getModule());
				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false);
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
				// set the portlet id if necessary
				String portletId = null;
				// Keeps the util's portlet id if it has one. Otherwise it uses the only key when
				// the project holds exactly one portlet and stores that key in the util. In any
				// other case null is passed to the model.
				if (util.getPortletId()!=null)
					portletId = util.getPortletId();
				else {
					Map portletMap = util.getC2APortletEnabler().getPortlets();
					if (portletMap.size() == 1) {
						portletId = (String) portletMap.keySet().iterator().next();
						util.setPortletId(portletId);
					}
				}
				model.setStringProperty("ICooperativeDataModelProperties.portletID", portletId);

				// Runs the wizard operation with a silent progress monitor. An exception here
				// fails the entire suite.
				model.getDefaultOperation().execute(new NullProgressMonitor(), null);
			}
			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return setup;
	}
	
	/*
	 * Testing that portlet.xml has been updated correctly
	 */
	public void testPortletXmLUpdated() throws Exception {
		// check WSDL param
		assertTrue(CommonCooperativeTests.checkJsrPortletXmlWSDLParam(helper.getPortletApp(), projectName));
		//check enable param
		assertTrue(CommonCooperativeTests.checkJsrPortletXmlEnableParam(helper.getPortletApp(), projectName));
	}
	
	/*
	 * Testing that resource bundle properties file has the correct data
	 */
	public void testResourceBundle() throws Exception {
		
		// check 1st action caption
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, 
				"src/" + projectName.toLowerCase() + "/nl/" + projectName + "PortletResource.properties",
				actionCaption, actionCaptionVal));
		
		// check 1st property caption
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, 
				"src/" + projectName.toLowerCase() + "/nl/" + projectName + "PortletResource.properties",
				propertyCaption, propertyCaptionVal));
	}
	
	/*
	 * Testing that the wsdl file has the correct contents
	 */
	public void testWsdlFile() throws Exception {
		// check existence of wsdl
		assertTrue(TestUtil.fileExists(projectName, "WebContent/wsdl/" + projectName + ".wsdl"));
		
		// The false argument matches the isTarget value used in setUp.
		C2AMessageInfo info = CommonCooperativeTests.getMessageInfo(projectName, 
				"WebContent/wsdl/" + projectName + ".wsdl", namespace, datatype, action, false);
		assertNotNull(info);
		
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);
		// Beyond the checks the legacy variants make, this requires the message's action-name
		// parameter to be "spf_strutsAction".
		assertEquals(info.getActionNameParameter(), actionParam);
	}

}
