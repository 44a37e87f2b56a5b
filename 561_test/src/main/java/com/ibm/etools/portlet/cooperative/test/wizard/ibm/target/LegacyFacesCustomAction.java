/*
 * Runs the cooperative target wizard on two legacy Faces projects, each with its own action value,
 * and checks the portlet descriptor config parameters and WSDL messages it produced. The
 * TestSetup's setUp creates both projects. For each project it resolves a portlet id, builds a
 * fresh data model with the action value set and executes its default operation. tearDown disposes
 * of both projects after all tests. The first project uses a plain JSP path as its action, and the
 * second uses a path with a query naming a form and a button, so the tests compare how each is
 * turned into an action name.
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

public class LegacyFacesCustomAction extends TestCase implements TestConstants,
		CooperativeTestConstants {

	private static final String projectName1 = "C2ATargetLegacyFacesCustomAction";

	private static final String projectName2 = "C2ATargetLegacyFacesCustomAction2";

	private static LegacyProjectHelper helper1;

	private static LegacyProjectHelper helper2;

	private static String datatype = "MyDatatype";

	private static String namespace1 = new StringBuilder("http://").append(
			projectName1.toLowerCase()).toString();

	private static String namespace2 = new StringBuilder("http://").append(
			projectName2.toLowerCase()).toString();

	private static String action1 = "/C2ATargetLegacyFacesCustomActionView.jsp";

	/**
	 * Action value with a query that names form1 and the form1:button1 control.
	 */
	private static String action2 = "/C2ATargetLegacyFacesCustomActionView.jsp?form1&form1:button1";

	/**
	 * Expected action name for action1: the action value without its leading slash.
	 */
	private static String action1Name = "C2ATargetLegacyFacesCustomActionView.jsp";

	/**
	 * Expected action name for action2. The leading slash is dropped and each '?', '&' and ':'
	 * becomes '.', so /C2ATargetLegacyFacesCustomActionView.jsp?form1&form1:button1 becomes
	 * C2ATargetLegacyFacesCustomActionView.jsp.form1.form1.button1.
	 */
	private static String action2Name = "C2ATargetLegacyFacesCustomActionView.jsp.form1.form1.button1";

	private static String boundTo = "request-parameter";

	private static String actionCaption = "Action.Caption";

	private static String propertyCaption = "Property.Caption";

	private static String propName = "inputProperty";

	private static String className = "java.lang.String";

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(
				LegacyFacesCustomAction.class)) {
			protected void setUp() throws Exception {
				helper1 = new LegacyProjectHelper(projectName1,
						"legacy.faces");
				helper2 = new LegacyProjectHelper(projectName2,
						"legacy.faces");

				// Same portlet id lookup as the other target tests: the util's own id, else the
				// key of the single portlet the enabler lists, else null.
				C2AWizardUtil util = new C2AWizardUtil(helper1.getModule());
				String portletId = null;
				if (util.getPortletId() != null) {
					portletId = util.getPortletId();
				} else {
					Map portletMap = util.getC2APortletEnabler().getPortlets();
					if (portletMap.size() == 1) {
						portletId = (String) portletMap.keySet().iterator()
								.next();
						util.setPortletId(portletId);
					}
				}
				
				CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
				IDataModel model = DataModelFactory.createDataModel(provider);

				util.setPortletId(portletId);

				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true);
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
				model.setStringProperty("ICooperativeDataModelProperties.portletID", portletId);
				// actionValue is the property that differs from the default-action tests. The
				// derived name, not the raw path, is what the WSDL check looks up.
				model.setStringProperty("ICooperativeDataModelProperties.actionValue", action1);
				model.getDefaultOperation().execute(new NullProgressMonitor(),
						null);

				// The second run gets a new util, provider and data model. portletId is not
				// cleared first, so if this project's util has no id and its enabler does not list
				// exactly one portlet, the id found for the first project is the one that gets
				// set.
				util = new C2AWizardUtil(helper2.getModule());
				if (util.getPortletId() != null) {
					portletId = util.getPortletId();
				} else {
					Map portletMap = util.getC2APortletEnabler().getPortlets();
					if (portletMap.size() == 1) {
						portletId = (String) portletMap.keySet().iterator()
								.next();
						util.setPortletId(portletId);
					}
				}

				provider = new CooperativeDataModelProvider();
				model = DataModelFactory.createDataModel(provider);

				util.setPortletId(portletId);

				model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
				model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true);
				model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
				model.setStringProperty("ICooperativeDataModelProperties.portletID", portletId);
				model.setStringProperty("ICooperativeDataModelProperties.actionValue", action2);
				model.getDefaultOperation().execute(new NullProgressMonitor(),
						null);
			}

			protected void tearDown() throws Exception {
				helper1.dispose();
				helper2.dispose();
			}
		};
		return setup;
	}

	public void testPortletXmLUpdated() throws Exception {
		// Each project's descriptor must hold a config parameter pairing inputProperty with
		// inputProperty. It must also hold one pairing the derived action name with the raw action
		// value.
		assertTrue(CommonCooperativeTests.hasIbmPortletConfigParam(projectName1,
				projectName1, propName, propName));
		assertTrue(CommonCooperativeTests.hasIbmPortletConfigParam(projectName2,
				projectName2, propName, propName));
		assertTrue(CommonCooperativeTests.hasIbmPortletConfigParam(projectName1,
				projectName1, action1Name, action1));
		assertTrue(CommonCooperativeTests.hasIbmPortletConfigParam(projectName2,
				projectName2, action2Name, action2));
	}

	public void testWsdlFile() throws Exception {
		assertTrue(TestUtil.fileExists(projectName1,
				"WebContent/wsdl/" + projectName1 + ".wsdl"));
		C2AMessageInfo info = CommonCooperativeTests.getMessageInfo(
				projectName1, "WebContent/wsdl/" + projectName1 + ".wsdl", namespace1,
				datatype, action1Name, true);
		
		assertNotNull(info);
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);

		assertTrue(TestUtil.fileExists(projectName2,
				"WebContent/wsdl/" + projectName2 + ".wsdl"));
		// The second WSDL is looked up under its own namespace and the dotted action name. Both
		// messages must carry the same caption keys, parameter, Java class and bound-to value.
		info = CommonCooperativeTests.getMessageInfo(projectName2,
				"WebContent/wsdl/" + projectName2 + ".wsdl", namespace2, datatype,
				action2Name, true);
		assertNotNull(info);
		assertEquals(C2AMessageInfo.getBoundTo(info.getBoundTo()), boundTo);
		assertEquals(info.getCaption(), actionCaption);
		assertEquals(info.getJavaClass(), className);
		assertEquals(info.getParamCaption(), propertyCaption);
		assertEquals(info.getParameter(), propName);
	}
}
