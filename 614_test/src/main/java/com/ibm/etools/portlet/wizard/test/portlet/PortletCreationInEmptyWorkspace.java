/*
 * Checks that the portlet creation data model still answers queries when the workspace holds no
 * projects. It must offer no module choices and no default portlet base, and its API and type
 * queries must complete without throwing.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.wizard.internal.newportlet.PortletCreationDataModelProvider;

import junit.framework.TestCase;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Tests the portlet creation data model in a workspace that has no projects.
 */
public class PortletCreationInEmptyWorkspace
    extends TestCase
{


	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception
	{
		// Runs before each test, so projects left by earlier suites cannot supply module choices.
		TestUtil.deleteProjects();
	}
    public void testPortletCreationDataModelWithEmptyWorkspace()
    {
        IDataModel dataModel = DataModelFactory.createDataModel(new PortletCreationDataModelProvider());

        DataModelPropertyDescriptor[] props = dataModel.getValidPropertyDescriptors("IPortletCreationDataModelProperties.PORTLET_MODULE");
        // Either null or an empty array counts as no modules.
        assertTrue(props == null || props.length == 0);
        Object prop = dataModel.getDefaultProperty("IPortletCreationDataModelProperties.PORTLET_BASE");
        assertTrue(prop == null || prop.equals(""));
        // The results are ignored: these calls only have to return, since any exception fails the
        // test.
        dataModel.getValidPropertyDescriptors("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
        dataModel.getValidPropertyDescriptors("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
    }
}
