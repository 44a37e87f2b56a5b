/*
 * Creates a legacy Struts portlet project once for the whole suite and runs the cooperative
 * wizard's default operation on it as a source of type "general". Each test then inspects one
 * generated artifact: the pbportlet.jar, the web.xml mapping, the ibm-portlet.xml parameters, the
 * resource bundle and the WSDL message. The static helper and the expected-value fields are shared
 * by the suite setup and the test methods. The tests need the project that setUp builds, so they
 * only pass when run through suite() and not as a bare TestCase.
 */
package com.ibm.etools.portlet.cooperative.test.wizard.ibm.source;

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

/*
 * Test for Legacy/Box Struts 
 * Source C2A wizard with all defaults
 */
public class LegacyStrutsDefault extends TestCase implements TestConstants, CooperativeTestConstants {

	// constants
	private static final String projectName = "C2ASourceLegacyStrutsDefault";

//	 global variables
	private static LegacyProjectHelper helper;
	private static String datatype = "MyDatatype";
	private static String namespace = "http://"+projectName.toLowerCase();
	private static String action = "/SourceAction.do";
	private static String boundTo = "request-attribute";
	private static String actionCaption = "Action.Caption";
	/**
	 * Expected bundle text for the caption key: the action path followed by " Action". The
	 * property caption follows the same pattern with propName.
	 */
	private static String actionCaptionVal = "/SourceAction.do Action";
	private static String propertyCaption = "Property.Caption";
	private static String propertyCaptionVal = "outputProperty Property";
	private static String propName = "outputProperty";
	private static String className = "java.lang.String";

	public static Test suite () { 
	    // Wrapping the TestSuite in a TestSetup runs setUp and tearDown once around all test
	    // methods. The wizard therefore executes a single time, and every test reads the same
	    // generated project.
	    TestSetup setup = new TestSetup(new TestSuite(LegacyStrutsDefault.class)) {
			protected void setUp() throws Exception {
				
				// Every file path the tests check is resolved under this project name, so the name
				// here and in projectName must stay the same.
				helper = new LegacyProjectHelper(projectName, "ibmportlet.struts");

				// run the c2a wizard
				CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
				IDataModel model = DataModelFactory.createDataModel(provider);
				C2AWizardUtil util = new C2AWizardUtil(helper.getModule());
				// The util wraps the project module. Storing it in the model ties the operation to
				// this project, and isTarget is set to false for the source case.
				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false);
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
				// set the portlet id if necessary
				String portletId = null;
				// Uses the portlet id the util already holds. Otherwise, only when the project has
				// exactly one portlet is that portlet's key used and written back into the util.
				// With zero or several portlets, portletId stays null and null goes into the
				// model.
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

				// Runs the operation with a no-op progress monitor. Any exception propagates out
				// of setUp and fails the whole suite before a single test runs.
				model.getDefaultOperation().execute(new NullProgressMonitor(), null);
			}
			protected void tearDown() throws Exception {
				// Removes the project built in setUp once every test in the suite has finished.
				helper.dispose();
			}
		};
		return setup;
	}
	
	/*
	 * Testing that the pbportlet.jar exists in the right location
	 */
	public void testPbPortletJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/pbportlet.jar"));
	}
	
	/*
	 * Testing that the web.xml file was updated with the required portlet mapping
	 */
	public void testWebXmlUpdated() throws Exception {
		// Passes the Struts portlet class name that web.xml is expected to map for this project.
		assertTrue(CommonCooperativeTests.checkWebXmlUpdated(helper.getWebApp(),
				projectName, "com.ibm.wps.portlets.struts.WpsStrutsPortlet"));
	}
	
	/*
	 * Testing that ibm-portlet.xml has been updated correctly
	 */
	public void testPortletXmLUpdated() throws Exception {
		// check ibmWSDL param
		assertTrue(CommonCooperativeTests.checkIbmPortletXmlWSDLParam(projectName));
		//check ibmBundle param
		assertTrue(CommonCooperativeTests.checkIbmPortletXmlBundleParam(projectName));
	}
	
	/*
	 * Testing that resource bundle properties file exists and has the correct data
	 */
	public void testResourceBundle() throws Exception {
		// check existence of resource bundle
		assertTrue(TestUtil.fileExists(projectName, "src/" + projectName + "Bundle.properties"));
		
		// check 1st action caption
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, 
				"src/" + projectName + "Bundle.properties", actionCaption, actionCaptionVal));
		
		// check 1st property caption
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, 
				"src/" + projectName + "Bundle.properties", propertyCaption, propertyCaptionVal));
	}
	
	/*
	 * Testing that the wsdl file has the correct contents
	 */
	public void testWsdlFile() throws Exception {
		// check existence of wsdl
		assertTrue(TestUtil.fileExists(projectName, "WebContent/wsdl/" + projectName + ".wsdl"));
		
		// The last argument is false, the same value setUp gives isTarget. A null result means no
		// matching message was found for this namespace, datatype and action.
		C2AMessageInfo info = CommonCooperativeTests.getMessageInfo(projectName, 
				"WebContent/wsdl/" + projectName + ".wsdl", namespace, datatype, action, false);
		assertNotNull(info);
		
		// getBoundTo turns the stored value into its string form so it can be compared with
		// "request-attribute". Both caption checks compare the bundle keys, not their text.
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);
	}

}
