/*
 * Lets the user pick workspace files and hands them, with the selected execution group, to the
 * runtime manager for deployment; enabled only while the group runs and is not restricted.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;

/**
 * Action to deploy BAR files, message flows, applications or libraries to an execution group
 */
public class EGDeployAction extends EGAction {
	public EGDeployAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egDeployLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DEPLOY));
	}

	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && !getEG().isRestricted());
	}

	public void run() {
		// The selection dialog is rooted at the workspace root and limited by IResource.FILE.
		DeployableSelectionDialog dialog = new DeployableSelectionDialog(viewer.getControl().getShell(),
				ResourcesPlugin.getWorkspace().getRoot(), IResource.FILE);
		// Cancelling, or closing with no result, deploys nothing.
		if (dialog.open() == Window.OK && dialog.getResult() != null)
			BrokerRuntimeManager.getInstance().deployFiles(dialog.getResult(), getEG());
	}
}
