/*
 * Starts the selected execution group; enabled only when it is stopped and not restricted.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to start an execution group
 */
public class EGStartAction extends EGAction {
	public EGStartAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egStartLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_EXECGRP_START));
	}

	protected void calulateEnable() {
		setEnabled(!getEG().isRunning() && !getEG().isRestricted());
	}

	public void run() {
		// start runs as a LongOperation that refreshes the content and notifies listeners when
		// done, so this returns at once.
		getEG().start();
	}
}
