/*
 * Stops the selected execution group; enabled only while it runs and is not restricted.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to stop an execution group
 */
public class EGStopAction extends EGAction {
	public EGStopAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egStopLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_EXECGRP_STOP));
	}

	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && !getEG().isRestricted());
	}

	public void run() {
		// As with start, the request runs in the background and notifies listeners on completion.
		getEG().stop();
	}
}
