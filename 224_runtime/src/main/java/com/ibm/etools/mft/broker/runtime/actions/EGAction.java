/*
 * Base for actions on an execution group, which is taken from the first selected element. It adds
 * checks on that group: whether its JVM debug port is set, and whether its deployed content
 * includes flows, applications or libraries.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.LibraryModel;
import com.ibm.etools.mft.broker.runtime.model.MessageFlowModel;

import org.eclipse.jface.viewers.TreeViewer;

public class EGAction extends BaseAction {
	
	public EGAction(TreeViewer treeViewer) {
		super(treeViewer);
	}
    
	protected ExecutionGroupModel getEG() {
		return (ExecutionGroupModel)selection.getFirstElement();
	}
	
	protected boolean isPortNotConfigured(ExecutionGroupModel eg) {
		// A null port or the string "0" counts as not configured; any other value, even an empty
		// one, counts as configured.
		if (eg.getJVMDebugPort() == null || eg.getJVMDebugPort().equals("0")) {
			return true;
		} else {
			return false;
		}
		
	}
	public boolean hasFlows() {
		// Each scan returns at the first match, and an empty content list gives false.
		for (DeployedObjectModel ob: this.getEG().getDeployedContent()){
			if (ob instanceof MessageFlowModel){
				return true;
			}
		}
		return false;
	}
	public boolean hasApplications() {
		for (DeployedObjectModel ob: this.getEG().getDeployedContent()){
			if (ob instanceof ApplicationModel){
				return true;
			}
		}
		return false;
	}
	public boolean hasLibraries() {
		for (DeployedObjectModel ob: this.getEG().getDeployedContent()){
			if (ob instanceof LibraryModel){
				return true;
			}
		}
		return false;
	}
}
