/*
 * Toggles whether predefined configurable services are shown under the selected
 * configurable-services node, keeping the choice in the SHOW_IBM_PRE_DEFINED preference.
 * calulateEnable enables the action for a connected, unrestricted broker and sets the label to the
 * opposite of the current setting. run flips the preference, then refreshes the model and after
 * that the viewer for that node.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;
import com.ibm.etools.mft.broker.runtime.preferences.BrokerRuntimePreferencePage;

import org.eclipse.jface.viewers.TreeViewer;

public class ShowHideIBMPreDefinedConfigurableServiceAction extends BaseAction {

	public ShowHideIBMPreDefinedConfigurableServiceAction(TreeViewer viewer) {
		super(viewer);

		setText(BrokerRuntimeMessages.showIBMPredfinedConfigurableService);
	}

	@Override
	protected void calulateEnable() {
		if (getConfigurableServices().getBroker().isRestricted()) {
			setEnabled(false);
		} else {
			setEnabled(getConfigurableServices().getBroker().isConnected());
			//check if we should show the hide or show text
			if(BrokerRuntimePreferencePage.getPreference().getBoolean("SHOW_IBM_PRE_DEFINED")){
				// The label names what a click will do, so while the services are shown it offers
				// to hide them.
				this.setText(BrokerRuntimeMessages.hideIBMPredfinedConfigurableService);
			}else{
				this.setText(BrokerRuntimeMessages.showIBMPredfinedConfigurableService);
			}
		}		
	}

	public void run() {
		BrokerRuntimePreferencePage.getPreference().setValue(
				"SHOW_IBM_PRE_DEFINED", 
				!BrokerRuntimePreferencePage.getPreference().getBoolean("SHOW_IBM_PRE_DEFINED"));
		getConfigurableServices().refresh();
		viewer.refresh(getConfigurableServices());
	}

	protected ConfigurableServicesModel getConfigurableServices() {
		return (ConfigurableServicesModel)selection.getFirstElement();
	}
	
}
