/*
 * Asks for a new execution group's name and has the selected broker create it; enabled only while
 * the broker runs and is not restricted.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;

/**
 * Action to create an execution group on the selected broker
 */
public class EGCreateAction extends BrokerAction {
	public EGCreateAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egCreateLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_EXECGRP_NEW));
	}

	protected void calulateEnable() {
		setEnabled(getBroker().isRunning() && !getBroker().isRestricted());
	}

	public void run() {
		InputDialog dialog = new InputDialog(viewer.getControl().getShell(), BrokerRuntimeMessages.createEGDialogTitle,
				BrokerRuntimeMessages.createEGDialogMessage, "", null); //-NLS-1$
		// No validator is given, so cancelling and a blank or all-space name both end here without
		// a request; otherwise the trimmed name is sent.
		if (dialog.open() != Window.OK || dialog.getValue().trim().length() == 0)
			return;
		getBroker().createExecGroup(dialog.getValue().trim(), null, false);
	}
}
