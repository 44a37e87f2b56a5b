/*
 * Lets the user pick one workspace location from a SymptomDBSelectionGroup tree and returns its
 * path as the dialog result. The group calls handleEvent on each selection change. handleEvent
 * passes the selected path to isValid, shows any message in a red status label, and enables OK
 * only when isValid returns null or an empty string. The JFace Dialog calls createDialogArea
 * before createButtonBar, and that order matters because createButtonBar writes to the label that
 * createDialogArea builds. Pressing OK stores a one-element list holding the selected path.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class SymptomDBSelectionDialog extends SelectionDialog implements
		ISelectionValidator, Listener {
	private static final String kCBIBMCopyright = "Confidential Source Materials (c) Copyright Example Corp. 2002"; //$NON-NLS-1$

	// the visual selection group component
	private SymptomDBSelectionGroup group;

	private boolean onlyMonitorFolders = true;

	private int style;

	private int type;

	private Label statusMessage;

	// sizing constants
	private static final int SIZING_SELECTION_PANE_HEIGHT = 250;

	private static final int SIZING_SELECTION_PANE_WIDTH = 300;

	public SymptomDBSelectionDialog(Shell parentShell, String message) {
		this(parentShell, message, 0, 1);
	}

	public SymptomDBSelectionDialog(Shell parentShell, String message,
			int style, int type) {
		super(parentShell);
		setTitle(RASPlugin.getResourceString("STR_MON_SEL_TITLE")); //$NON-NLS-1$
		this.style = style;
		this.type = type;
		onlyMonitorFolders = true;
		// A null message falls back to the same resource string that the status label shows when
		// it starts.
		if (message != null)
			setMessage(message);
		else
			setMessage(RASPlugin.getResourceString("STR_MON_SEL_TEXT")); //$NON-NLS-1$
	}

	protected Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);
		statusMessage.setForeground(statusMessage.getDisplay()
				.getSystemColor(SWT.COLOR_RED));
		statusMessage.setText(RASPlugin.getResourceString("STR_MON_SEL_TEXT")); //$NON-NLS-1$
		// OK starts disabled until a selection event reaches handleEvent and isValid accepts the
		// path.
		getOkButton().setEnabled(false);
		return buttonBar;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		group = new SymptomDBSelectionGroup(composite, this, true);

		// The label is added to parent, not to the area composite, so it sits between that
		// composite and the button bar created after it.
		statusMessage = new Label(parent, SWT.NONE);
		statusMessage.setLayoutData(new GridData(GridData.FILL_BOTH));

		WorkbenchHelp.setHelp(composite,
				ContextIds.SYMDB_PREF_DATABASE_ADD_DIALOG);

		return composite;
	}

	public void handleEvent(Event event) {
		// Skips events that arrive before createDialogArea has made the label.
		if (statusMessage != null) {
			// With no selection the path is null, isValid returns null, and so OK is enabled.
			String errorMessage = isValid(group.getContainerFullPath());
			if (errorMessage != null && !errorMessage.equals("")) //$NON-NLS-1$
			{ // something is wrong
				statusMessage.setForeground(statusMessage.getDisplay()
						.getSystemColor(SWT.COLOR_RED));
				statusMessage.setText(errorMessage);
				getOkButton().setEnabled(false);
			} else {
				statusMessage.setText(""); //$NON-NLS-1$
				getOkButton().setEnabled(true);
			}
		}
	}

	public String isValid(Object selection) {
		// Expects an IPath or null; any other type throws ClassCastException.
		IPath path = (IPath) selection;
		if (path == null) {
			return null;
		}
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = workspaceRoot.findMember(path);
		// Example: a project's path resolves to an IContainer and gets the message, while a path
		// with no workspace member returns null.
		if (resource != null && resource instanceof IContainer) {
			return RASPlugin.getResourceString("STR_MON_SEL_TEXT"); //$NON-NLS-1$
		}
		return null;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void okPressed() {
		// Get a list of the selected container paths.
		ArrayList<IPath> containerPaths = new ArrayList<IPath>();
		// The list always holds exactly one entry, which is null when nothing is selected.
		containerPaths.add(group.getContainerFullPath());

		// Ensure selected resources are not lost.
		setResult(containerPaths);

		// Runs after setResult so the result is already stored when the dialog closes.
		super.okPressed();
	}

	/**
	 * Sets whether only monitor folders are to be shown.
	 */
	public void setShowOnlyMonitorFolders(boolean onlyMonFold) {
		onlyMonitorFolders = onlyMonFold;
	}
}
