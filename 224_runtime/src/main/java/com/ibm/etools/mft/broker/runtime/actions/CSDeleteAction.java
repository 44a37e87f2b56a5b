/*
 * Deletes the configurable services selected in the tree: their names are joined into a
 * confirmation message, and only after approval is each service removed through its own broker
 * model.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServiceModel;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;

public class CSDeleteAction extends ConfigurableServiceAction {
	
	public CSDeleteAction(TreeViewer treeViewer) {
		super(treeViewer);
		setText(BrokerRuntimeMessages.contentDeleteLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DELETE));
	}

	public void run() {
		List<ConfigurableServiceModel> models = getServices();
		// ask for confirmation
		if (!isConfirmed(NLS.bind(BrokerRuntimeMessages.confirmDeleteCS,getNames(models)))) {
			return;
		}
		
		for (ConfigurableServiceModel model : models) {
			model.getBrokerModel().deleteConfigurableService(model);
		}
	}

	/**
	 * Joins names with bare commas and no spaces: services a and b give "a,b", and an empty list
	 * gives an empty string.
	 */
	private String getNames(List<ConfigurableServiceModel> models) {
		StringBuffer sb = new StringBuffer();
		boolean isFirst = true;
		for (ConfigurableServiceModel model : models) {
			if (isFirst)
				isFirst = false;
			else
				sb.append(",");
			sb.append(model.getName());
		}
		return sb.toString();
	}
	
}
