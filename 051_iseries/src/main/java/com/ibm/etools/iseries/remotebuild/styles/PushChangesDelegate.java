package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.actions.PushChangesAction;
import com.ibm.etools.iseries.remotebuild.actions.ResourceAction;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * This class implements a feature that pushes all changed
 * objects to the host.
 */

public class PushChangesDelegate extends RemoteAction {
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2004.  All Rights Reserved.";
	/**
	 *  Constructor for the class.
	 */
	public PushChangesDelegate() {
		super();
	}

	/**
	 * Figures out whether this action should be enabled or not.
 	 */
	public void checkSelection() {
		boolean enabled = selectionIsLocal() && (getModelProject() != null);
		// Don't want to push SAVF files if the AE plugin not present!
		enabled = enabled && (ISeriesNativeObjectUtil.aePluginEnabled() || !hasAnySavfSelection());
		setEnabled(enabled);
	}
	
	protected RBStatus performAction()
	{
		ResourceAction ca = new PushChangesAction();
		ca.setShell(getShell());
		ca.setSelection(getSelection());
		// The progress dialog is parented on the same shell so the push runs modally over the
		// workbench window.
		ca.setRunnableContext(new ProgressMonitorDialog(getShell()));
		ca.run();
		// The status is read after run returns, so it reflects the finished push.
		return ca.getStatus();
	}
}
