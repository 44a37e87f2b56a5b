/*
 * Ends the debug launch attached to the selected execution group, found by its engine signature;
 * enabled only while such a session exists.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.EngineSignature;
import com.ibm.etools.mft.debug.comm.EngineID;

import org.eclipse.debug.core.DebugException;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to end the debug session attached to an execution group
 */
public class EGTerminateDebuggerAction extends EGAction {
	public EGTerminateDebuggerAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egTerminateDebuggerLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_TERMINATE_DEBUGGER));
	}

	protected void calulateEnable() {
		setEnabled(getEG().isDebugRunning());
	}

	public void run() {
		EngineID engine = BrokerRuntimeManager.getInstance().findEngine(EngineSignature.getEngineSignature(getEG()));
		// With no engine or no launch, the action returns without notifying listeners.
		if (engine == null || engine.getLaunch() == null)
			return;
		try {
			engine.getLaunch().terminate();
		} catch (DebugException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}
		// Listeners are notified whether terminate succeeded or its DebugException was shown.
		BrokerRuntimeManager.getInstance().notifyModelChange(getEG());
	}
}
