package com.ibm.etools.mft.debug.internal.cmp;

import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/** Lets the user pick a local execution group; its host and JVM debug port are kept when OK is pressed. */
public class MBExecGrpSelectionDialog extends Dialog {
	private MBExecGrpViewerWrapper viewer;
	private String selectedHostName;
	private String selectedJavaPort;

	public MBExecGrpSelectionDialog(Shell parent) {
		super(parent);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(MBDebugPlugin.getDefault().getResourceString("ExecutionGroupSelectionDialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		viewer = new MBExecGrpViewerWrapper(area);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		data.heightHint = 250;
		viewer.setLayoutData(data);
		viewer.update();
		return area;
	}

	protected void okPressed() {
		selectedHostName = viewer.getSelectedHostName();
		selectedJavaPort = viewer.getSelectedJavaPort();
		super.okPressed();
	}

	public String getSelectedHostName() {
		return selectedHostName;
	}

	public String getSelectedJavaPort() {
		return selectedJavaPort;
	}

	/** Releases the viewer's widgets (the dialog can be opened again). */
	public void dispose() {
		if (viewer != null)
			viewer.dispose();
		viewer = null;
	}
}
