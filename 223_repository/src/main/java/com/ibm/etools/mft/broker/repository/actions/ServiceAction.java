/*
 * Base for actions on selected services.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.model.ServiceModel;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;

public class ServiceAction extends BaseAction {

	public ServiceAction(TreeViewer viewer) {
		super(viewer);
	}

	protected List<ServiceModel> getServices() {
		return selection.toList();
	}

	/**
	 * The action is disabled as soon as any element is not a ServiceModel, which makes the
	 * unchecked cast in getServices hold. An empty selection enables it.
	 */
	protected void calulateEnable() {
		setEnabled(false);
		for (Object obj : getSelection().toArray()) {
			if (!(obj instanceof ServiceModel)) return;
		}
		setEnabled(true);
	}

}
