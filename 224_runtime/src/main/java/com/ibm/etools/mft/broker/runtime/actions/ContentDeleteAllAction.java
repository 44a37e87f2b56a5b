/*
 * Removes all content from the selected execution group in one call after confirmation, and is
 * enabled only while that group is running and not restricted.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class ContentDeleteAllAction extends EGAction{
	
	public ContentDeleteAllAction(TreeViewer treeViewer) {
		super(treeViewer);
		setText(BrokerRuntimeMessages.contentDeleteAllLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DELETE));
	}

	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && !getEG().isRestricted());
	}
	
	public void run() {
		// ask for confirmation
		if (!isConfirmed(BrokerRuntimeMessages.confirmDeleteAllContent)) {
			return;
		}

		getEG().deleteAll();
	}
}
