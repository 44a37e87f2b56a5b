/*
 * Starts a debug launch for the selected execution group, found through the runtime manager by the
 * group's engine signature; enabled while the group runs and no debug session is attached to it.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.EngineSignature;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to attach the flow debugger to an execution group's JVM debug port
 */
public class EGLaunchDebuggerAction extends EGAction {
	public EGLaunchDebuggerAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egLaunchDebuggerLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_LAUNCH_DEBUGGER));
	}

	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && !getEG().isDebugRunning());
	}

	public void run() {
		BrokerRuntimeManager manager = BrokerRuntimeManager.getInstance();
		// The port is checked first, so a group without one gets an error message instead of a
		// launch.
		if (isPortNotConfigured(getEG())) {
			manager.showError(new Exception(BrokerRuntimeMessages.errorDebugPortIsNotConfigured));
			return;
		}
		ILaunchConfiguration config = manager.getLaunchConfiguration(EngineSignature.getEngineSignature(getEG()));
		// With no launch configuration for this signature the action ends without any message.
		if (config == null)
			return;
		try {
			// Launch failures arrive as CoreException and are shown rather than thrown.
			config.launch(ILaunchManager.DEBUG_MODE, null);
		} catch (CoreException e) {
			manager.showError(e);
		}
	}
}
