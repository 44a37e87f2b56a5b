/*
 * Follows numbered tutorial steps against the wizard data model, using one JSR 168 Faces project
 * and one legacy Faces project created once for the suite. Each test points the shared data model
 * at one of the two modules. It then checks either the portlet API the model reports or, after
 * committing the model, whether the "edit_defaults" mode is offered.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.wizard.internal.newportlet.PortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;
import com.ibm.etools.portlet.wizard.test.WizardUtil;

import java.util.List;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TutorialTest extends TestCase implements TestConstants, WizardTestConstants
{
    private static final String jsrProjectName = "JsrTutorialTest_Portlet";
    private static final String legacyProjectName = "LegacyTutorialTest_Portlet";

    private static JsrProjectHelper jsrHelper;
    private static LegacyProjectHelper legacyHelper;
    /**
     * One data model is shared by all tests, so a test sees whatever an earlier test left in it.
     * Each test therefore sets the target component itself before reading anything.
     */
    private static IDataModel dataModel;

    public static Test suite()
    {
        TestSetup setup = new TestSetup(new TestSuite(TutorialTest.class))
        {
            protected void setUp() throws Exception
            {
                jsrHelper = new JsrProjectHelper(jsrProjectName, "jsr.faces", false);
                legacyHelper = new LegacyProjectHelper(legacyProjectName, "legacy.faces", false);
                dataModel = DataModelFactory.createDataModel(new PortletCreationDataModelProvider());
            }

            protected void tearDown() throws Exception
            {
                jsrHelper.dispose();
                legacyHelper.dispose();
            }
        };

        return setup;
    }

    // 2. Select the JSR 168 portlet technology
    public void testJsrTargetComponent() throws Exception
    {
        WizardUtil.setTargetComponent(dataModel, jsrHelper.getModule());
        // The API follows the selected module: the JSR project must report "JSR168" and the legacy
        // project "WP4".
        assertEquals("JSR168", WizardUtil.getPortletApi(dataModel));
    }

    // 2. Select the IBM portlet technology
    public void testLegacyTargetComponent() throws Exception
    {
        WizardUtil.setTargetComponent(dataModel, legacyHelper.getModule());
        assertEquals("WP4", WizardUtil.getPortletApi(dataModel));
    }

    // 3. Notice that the portlet modes screen defaults to include "Configuration" mode
    public void testJsrModesOnPortal60() throws Exception
    {
        WizardUtil.setTargetComponent(dataModel, jsrHelper.getModule());
        // Uses the same module selection as the API test, but the model is committed before the
        // mode list is read.
        WizardUtil.commitModel(dataModel);
        List modes = WizardUtil.getAvailablePortletModes(dataModel);
        assertTrue(modes.contains("edit_defaults"));
    }

    // 3. Notice that the portlet modes screen does not have "Configuration" mode
    public void testIbmModesOnPortal60() throws Exception
    {
        WizardUtil.setTargetComponent(dataModel, legacyHelper.getModule());
        WizardUtil.commitModel(dataModel);
        List modes = WizardUtil.getAvailablePortletModes(dataModel);
        // The "edit_defaults" id that the JSR test requires must be absent for the legacy module.
        assertFalse(modes.contains("edit_defaults"));
    }
}
