/*
 * Checks that a legacy basic project still has no error markers after two steps: the cooperative
 * wizard's operation runs on it, and PortletAPIConverter then converts it. The TestSetup in
 * suite() does both steps once, in that order, before any test. It disposes the shared helper
 * after the last test. The wizard's data model is filled through string property keys: a
 * non-target of type "general", with a portlet id found through the wizard util.
 */
package com.ibm.etools.portlet.migration.test.conversion;

import com.ibm.etools.portlet.conversion.PortletAPIConverter;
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

/** test importing legacy/basic project
 *  
 */
public class CooperativeBasicConversionTest extends TestCase implements TestConstants {
	private static final String projectName = "CooperativeBasicConversionTest";
	/**
	 * Set only in the TestSetup's setUp, so the test needs suite(); run any other way, this stays
	 * null.
	 */
	private static LegacyProjectHelper helper;
	
	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(CooperativeBasicConversionTest.class)) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName, "legacy.basic");

                CooperativeDataModelProvider provider = new CooperativeDataModelProvider();
                IDataModel model = DataModelFactory.createDataModel(provider);
                // Set C2AWizard Util object
                C2AWizardUtil util = new C2AWizardUtil(helper.getModule());
                model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util);
                model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false);
                model.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
                // Set Portlet Id
                String portletId = null;
                // The id comes from the util if it already holds one. Otherwise it is taken only
                // when the enabler lists exactly one portlet: a map whose single key is "p1" gives
                // "p1", which is also stored back on the util. With zero or several portlets the
                // id stays null, and null is what the portletID property receives. The key is cast
                // to String, so the map's keys must be Strings.
                if (util.getPortletId() != null) {
                    portletId = util.getPortletId();
                } else {
                    Map portletMap = util.getC2APortletEnabler().getPortlets();
                    if (portletMap.size() == 1) {
                        portletId = (String) portletMap.keySet().iterator().next();
                        util.setPortletId(portletId);
                    }
                }
                model.setStringProperty("ICooperativeDataModelProperties.portletID", portletId);
                // finish wizard operation
                model.getDefaultOperation().execute(new NullProgressMonitor(), null);
                
				// convert to jsr 168
				new PortletAPIConverter().convert(helper.getModule());
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return setup;
	}

	public void testErrorMarkers() throws Exception {
		// test for any ERROR markers in the project
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}
}
