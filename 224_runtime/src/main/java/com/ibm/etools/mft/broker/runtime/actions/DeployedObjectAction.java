/*
 * Base for actions on deployed objects: it gives the selection as a list or as its first element,
 * and enables the action only when every selected object is a deployed object model.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;

public class DeployedObjectAction extends BaseAction {
	
	public DeployedObjectAction(TreeViewer treeViewer) {
		super(treeViewer);
	}
    
	protected List<DeployedObjectModel> getDeploybedObjects() {
		return selection.toList();
    }

	protected DeployedObjectModel getDeploybedObject() {
		// Null for an empty selection.
		return (DeployedObjectModel)selection.getFirstElement();
	}
	
	/**
	 * checks the selection
	 */
	protected void calulateEnable() {
		setEnabled(false);
		for (Object object : getSelection().toArray()) {
			if (!(object instanceof DeployedObjectModel)) {
				return;
			}
		}
		setEnabled(true);
	}
	
}
