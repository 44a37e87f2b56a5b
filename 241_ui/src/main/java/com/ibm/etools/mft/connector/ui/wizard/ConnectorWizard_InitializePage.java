/*
 * Saves the values entered in this page's widgets as a named connection under "Connections" in the
 * discovery connection store, keyed by the first configuration entry. Nothing is saved when the
 * widget list is null or empty, or when no store is returned.
 */
package com.ibm.etools.mft.connector.ui.wizard;

import com.ibm.ccl.discovery.ui.internal.datastore.DiscConnectionStore;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

public class ConnectorWizard_InitializePage extends DiscWizard_InitializePage {
	
	public ConnectorWizard_InitializePage(String pageName, DiscUIMessageBundle messageBundle) {
		super(pageName, messageBundle);
	}
	public void savePropertiesToStore(String objectName, IPropertyGroup configPropGrp) {
		ArrayList widgetList = getUIWidgets();
		// Make sure we have something to save
		if ((widgetList == null) || (widgetList.isEmpty())) {
			return;
		}
		// Get the dynamic property store
		DiscConnectionStore propStore = (DiscConnectionStore)(Object)getDynamicPropStore(true);
		// Save this to the appropriate properties
		if (propStore != null) {
			// configuration_ must hold at least one entry. key_ and subKey_ are fields, so they
			// keep the last saved key and connection name after this call.
			key_ = configuration_[0];
			subKey_ = propStore.getConnectionName(widgetList);
			propStore.saveConnection(key_, "Connections", subKey_,
					widgetList, configPropGrp);
		}
	}
}
