package com.ibm.etools.portlet.wizard.internal.newportlet.jsr286;

import static org.junit.Assert.assertEquals;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.wizard.internal.newportlet.InitParamEntry;

/** The JSR 286 portlet data model keeps the page context preference in step with business process support. */
public class JSR286PortletCreationDataModelProviderTest {

	@Test
	public void businessProcessTaskAddsAndWsdlChangeDropsThePageContextPreference() {
		IDataModel model = DataModelFactory.createDataModel(new JSR286PortletCreationDataModelProvider());
		model.setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK", true);
		Object[] prefs = (Object[]) model.getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		assertEquals(1, prefs.length);
		assertEquals("com.ibm.portal.pagecontext.enable", ((InitParamEntry) prefs[0]).getKey());
		model.setProperty("IPortletAPIExtensionDataModelProperties.BP_WSDL_PATH", "x.wsdl");
		assertEquals(0, ((Object[]) model.getProperty("IJSRPortletCreationDataModelProperties.PREFS")).length);
	}
}
