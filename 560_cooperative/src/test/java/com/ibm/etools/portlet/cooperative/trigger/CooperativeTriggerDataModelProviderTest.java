package com.ibm.etools.portlet.cooperative.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;

/**
 * The insert trigger action wizard's model (the provider the wizard gives, and the operation it runs on Finish): the portlet comes from the wizard utility, a link (not a form) is the
 * default, choosing another action clears the chosen parameter, and Finish is refused until an action is chosen.
 */
public class CooperativeTriggerDataModelProviderTest {

	@Test
	public void actionChoiceClearsParameterAndIsRequiredOnFinish() throws Exception {
		C2AWizardUtil util = new C2AWizardUtil(null);
		util.setPortletId("portlet_1");
		CooperativeTriggerDataModelProvider provider = new CooperativeTriggerDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		model.setProperty(ICooperativeTriggerDataModelProperties.C2A_WIZARD_UTIL, util);

		assertEquals("portlet_1", model.getStringProperty(ICooperativeTriggerDataModelProperties.PORTLET_ID));
		assertTrue(model.getBooleanProperty(ICooperativeTriggerDataModelProperties.LINK));
		assertFalse(model.getBooleanProperty(ICooperativeTriggerDataModelProperties.FORM));

		model.setStringProperty(ICooperativeTriggerDataModelProperties.ACTION_VALUE, "");
		IStatus status = provider.getDefaultOperation().execute(null, null);
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(CooperativeUI._UI_Must_Enter_Action, status.getMessage());

		model.setStringProperty(ICooperativeTriggerDataModelProperties.PROPERTY_PARAM, "customerId");
		model.setStringProperty(ICooperativeTriggerDataModelProperties.ACTION_VALUE, "sendCustomer");
		assertEquals("", model.getStringProperty(ICooperativeTriggerDataModelProperties.PROPERTY_PARAM));
		assertTrue(provider.getDefaultOperation().execute(null, null).isOK());
	}
}
