/*
 * Prefills a dialog with the group's current debug port, accepts a whole number from 0 to 65535
 * and passes it on; enabled only for a running, unrestricted group with no debug session attached.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;

/**
 * Action to set the JVM debug port of an execution group
 */
public class EGConfigureDebugPortAction extends EGAction {
	public EGConfigureDebugPortAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egConfigureDebugPortLabel);
	}

	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && !getEG().isRestricted() && !getEG().isDebugRunning());
	}

	public void run() {
		// A null port, as when the property can't be read, shows as an empty field.
		String port = getEG().getJVMDebugPort();
		InputDialog dialog = new InputDialog(viewer.getControl().getShell(), BrokerRuntimeMessages.configureDebugPortDialogTitle,
				BrokerRuntimeMessages.configureDebugPortDialogMessage, port == null ? "" : port, new IInputValidator() { //-NLS-1$
					public String isValid(String text) {
						try {
							// Surrounding spaces are ignored: " 8000 " passes, while "70000", "-1"
							// and "abc" get the error text, which keeps OK disabled.
							int value = Integer.parseInt(text.trim());
							return value >= 0 && value <= 65535 ? null : BrokerRuntimeMessages.errorDebugPortIsNotConfigured;
						} catch (NumberFormatException e) {
							return BrokerRuntimeMessages.errorDebugPortIsNotConfigured;
						}
					}
				});
		// setJVMDebugPort runs as a LongOperation, so this returns before the broker answers;
		// silent false lets failures be shown.
		if (dialog.open() == Window.OK)
			getEG().setJVMDebugPort(dialog.getValue().trim(), false);
	}
}
