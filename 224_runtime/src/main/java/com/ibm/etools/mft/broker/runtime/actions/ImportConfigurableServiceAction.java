/*
 * Imports configurable services from workspace files into the broker behind the selected
 * configurable-services node, and is enabled only when that broker is connected and not
 * restricted. run opens a file selection dialog rooted at the workspace. Only when the user
 * confirms with OK does it pass the chosen items and the selected node to BrokerRuntimeManager for
 * the import.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.TreeViewer;

public class ImportConfigurableServiceAction extends BaseAction {

	public ImportConfigurableServiceAction(TreeViewer viewer) {
		super(viewer);

		setText(BrokerRuntimeMessages.importConfigurableService);
	}

	@Override
	protected void calulateEnable() {
		if (getConfigurableServices().getBroker().isRestricted()) {
			setEnabled(false);
		} else {
			setEnabled(getConfigurableServices().getBroker().isConnected());
		}
	}

	public void run() {

		ConfigurableServiceSelectionDialog dialog = new ConfigurableServiceSelectionDialog(
				viewer.getControl().getShell(), ResourcesPlugin.getWorkspace().getRoot(),
				IResource.FILE);
		if (dialog.open() == ConfigurableServiceSelectionDialog.OK) {
			Object[] result = dialog.getResult();
			BrokerRuntimeManager.getInstance().importConfigurableServices(result, getConfigurableServices());
		}
	}

	/**
	 * Casts the first selected element, so the selection must be a ConfigurableServicesModel.
	 */
	protected ConfigurableServicesModel getConfigurableServices() {
		return (ConfigurableServicesModel)selection.getFirstElement();
	}
}
