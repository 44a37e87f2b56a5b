/*
 * Builds a legacy Faces portlet project once and runs the source cooperative wizard operation on
 * it. Each test method then checks one outcome: the property broker jar, the wrapped servlet in
 * web.xml, the portlet descriptor parameters, the bundle entries and the WSDL message. The static
 * helper and fields are shared, so the test methods only work when run through suite(), whose
 * TestSetup creates the project first.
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

/**
 * Coopt an Legacy Faces Portlet with generated data and look at the results
 * 
 *
 */
public class LegacyFacesDefault extends TestCase implements TestConstants, CooperativeTestConstants {

	/**
	 * Used as the project name and the portlet name in every lookup. It is also the stem of the
	 * bundle file, the WSDL file and the namespace.
	 */
	private static final String projectName = "C2ASourceLegacyFacesDefault"; //$NON-NLS-1$
	private static LegacyProjectHelper helper;
	
	private static String datatype = "MyDatatype"; //$NON-NLS-1$
	private static String namespace="http://"+projectName.toLowerCase(); //$NON-NLS-1$
	/**
	 * Serves as the message name in the WSDL lookup and as the prefix of actionCaptionVal, giving
	 * com.ibm.faces.portlet.ACTION Action.
	 */
	private static String action="com.ibm.faces.portlet.ACTION"; //$NON-NLS-1$
	private static String boundTo="request-attribute"; //$NON-NLS-1$

	private static String actionCaption = "Action.Caption"; //$NON-NLS-1$
	private static String actionCaptionVal = action + " Action"; //$NON-NLS-1$
	
	private static String propertyCaption = "Property.Caption"; //$NON-NLS-1$
	private static String propertyCaptionVal = "outputProperty Property"; //$NON-NLS-1$
	
	private static String propName = "outputProperty"; //$NON-NLS-1$
	private static String className = "java.lang.String"; //$NON-NLS-1$

	/**
	 * Creates the project and runs the source cooperative wizard operation once for all tests.
	 */
	public static Test suite() {

		// The TestSetup wrapper runs setUp and tearDown once around the whole suite, not once per
		// test.
		TestSetup setup = new TestSetup(new TestSuite(LegacyFacesDefault.class)) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName, "legacy.faces"); //$NON-NLS-1$
			
				CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
				IDataModel model = DataModelFactory.createDataModel(provider);
				
				C2AWizardUtil util = new C2AWizardUtil(helper.getModule());
				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util); //$NON-NLS-1$
				// false selects the source side, matching the flag testWsdlFile passes when
				// reading the message.
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false); //$NON-NLS-1$
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general"); //$NON-NLS-1$ //$NON-NLS-2$
				
				// Prefers the util's existing portlet id. Failing that, when the enabler lists
				// exactly one portlet, its key is used and written back to the util. With zero or
				// several portlets, null is set on the model.
				String portletId = null;
				if (util.getPortletId() != null) {
					portletId = util.getPortletId();
				} else {
					Map portletMap = util.getC2APortletEnabler().getPortlets();
					if (portletMap.size() == 1) {
						portletId = (String) portletMap.keySet().iterator().next();
						util.setPortletId(portletId);
					}
				}		
				model.setStringProperty("ICooperativeDataModelProperties.portletID", portletId); //$NON-NLS-1$
	    		
				// Executes with no progress reporting; an exception here fails setUp, so the suite
				// reports an error and none of its tests run.
				model.getDefaultOperation().execute(new NullProgressMonitor(), null);
			}
					
			protected void tearDown() throws Exception {
				// Deletes the project after all tests have finished.
				helper.dispose();				
			}
		};
		
        return setup;
	}		
	
	public void testPbPortletJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/pbportlet.jar"));				
	}
	
	public void testWebXmlUpdated() throws Exception {
		// The expected application class is the fixed Faces generic portlet class rather than one
		// built from the package prefix; the servlet class itself must still be the
		// PortletWrapper.
		assertTrue(CommonCooperativeTests.checkWebXmlUpdated(helper.getWebApp(), projectName, "com.ibm.faces.webapp.WPFacesGenericPortlet")); //$NON-NLS-1$
	}
		
	public void testPortletXmLUpdated() throws Exception {
		// Expects /wsdl/C2ASourceLegacyFacesDefault.wsdl and C2ASourceLegacyFacesDefaultBundle as
		// params of the concrete portlet #C2ASourceLegacyFacesDefault.
		assertTrue(CommonCooperativeTests.checkIbmPortletXmlWSDLParam(projectName));
		assertTrue(CommonCooperativeTests.checkIbmPortletXmlBundleParam(projectName));
 	}
	
	public void testResourceBundle() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/"+projectName+"Bundle.properties")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, "src/"+projectName+"Bundle.properties", actionCaption, actionCaptionVal)); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(CommonCooperativeTests.checkResourceBundleContents(projectName, "src/"+projectName+"Bundle.properties", propertyCaption, propertyCaptionVal)); //$NON-NLS-1$ //$NON-NLS-2$
	}
		
	public void testWsdlFile() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/wsdl/"+projectName+".wsdl")); //$NON-NLS-1$//$NON-NLS-2$
		// The WSDL is loaded and closed within this call; false requests the source-side message.
		C2AMessageInfo info = CommonCooperativeTests.getMessageInfo(projectName, "WebContent/wsdl/"+projectName+".wsdl", namespace, datatype, action, false); //$NON-NLS-1$//$NON-NLS-2$
		
		assertNotNull(info);
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);		
		// Caption and parameter caption hold bundle keys; their displayed values are checked in
		// testResourceBundle.
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);
	}	
	
}
