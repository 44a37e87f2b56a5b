/*
 * Base for actions on configurable services: the action is enabled only when every selected tree
 * object is a configurable service model, so subclasses can read the selection as such a list.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.model.ConfigurableServiceModel;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;

public class ConfigurableServiceAction extends BaseAction {
	
	public ConfigurableServiceAction(TreeViewer treeViewer) {
		super(treeViewer);
	}

	protected List<ConfigurableServiceModel> getServices() {
		return selection.toList();
    }
	
	/**
	 * checks the selection
	 */
	protected void calulateEnable() {
		setEnabled(false);
		for (Object object : getSelection().toArray()) {
			if (!(object instanceof ConfigurableServiceModel)) {
				return;
			}
		}
		setEnabled(true);
	}
	
}
