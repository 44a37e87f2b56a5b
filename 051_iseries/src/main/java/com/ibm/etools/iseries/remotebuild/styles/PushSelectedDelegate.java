package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.actions.PushSelectedAction;
import com.ibm.etools.iseries.remotebuild.actions.ResourceAction;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * This class contains the implementation behind an action
 * that pushes the selected local resources to the host.
 */

public class PushSelectedDelegate extends RemoteAction {
	public static final String copyright = "© Copyright Example Vendor 2002, 2006.  All Rights Reserved.";
	/**
	 * Constructor for the class.
	 */
	public PushSelectedDelegate() {
		super();
	}

	/**
	 * Figures out whether this action should be enabled or not.
	 */
	public void checkSelection() {
		boolean enabled = selectionIsLocal() && (getModelProject() != null);
        // Without the AE plugin the action is disabled as soon as any save file is selected.
        enabled = enabled && (ISeriesNativeObjectUtil
                .aePluginEnabled() || !hasAnySavfSelection());
		setEnabled(enabled);
	}
	/**
	 * Delegates control to the actual resource handler.
	 */
	public RBStatus performAction()
	{
		// The real work happens in PushSelectedAction; this delegate only wires up shell,
		// selection and progress context.
		ResourceAction ca = new PushSelectedAction();
		ca.setShell(getShell());
		ca.setSelection(getSelection());
		ca.setRunnableContext(new ProgressMonitorDialog(getShell()));
		ca.run();
		return ca.getStatus();
	}	
}
