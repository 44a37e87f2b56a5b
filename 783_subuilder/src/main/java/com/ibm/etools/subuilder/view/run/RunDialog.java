/*
 * Modal dialog that collects parameter values for a routine through one RunSettingsVarsPanel built
 * for the given action string. createDialogArea titles the shell from the routine's string form
 * and embeds that panel, whose table is kept in tParams; setReturnValues and getValues delegate to
 * it. OK closes only when the panel's setReturnValues succeeds, Cancel always closes, and the
 * third Reset button restores the panel without closing. Callers check isOK after open returns to
 * tell an accepted dialog from a cancelled or dismissed one.
 */
package com.ibm.etools.subuilder.view.run;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.help.WorkbenchHelp;

public class RunDialog extends Dialog {

	protected Button btnOK;

	protected Button btnCancel;
	
	protected Button btnReset;
	
	protected RunSettingsVarsPanel varsPanel;
	
	protected Table tParams;

	protected RLRoutine routine;
	
	/**
	 * Starts true, so closing the window any way other than a successful OK leaves isOK returning
	 * false.
	 */
	private boolean cancelDialog = true;
	
	private String action;

	public RunDialog(Shell parentShell, String action, Object routine) {
		super(parentShell);
		// The routine argument is cast at once, so passing anything other than an RLRoutine fails
		// here with a ClassCastException.
		this.routine = (RLRoutine) routine;
		this.action = action;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// create OK, Cancel and Reset buttons
		btnOK =
			createButton(
				parent,
				IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL,
				true);
				
		btnCancel =
			createButton(
				parent,
				IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL,
				false);
		// Id 8 is the custom id that buttonPressed matches to run a reset; it must differ from the
		// standard OK and Cancel ids, which are tested first.
		btnReset = createButton(parent, 8, "Reset", false);
	}

	protected Control createDialogArea(Composite parent) {
		Object msgParms[] = new Object[1];
		msgParms[0] = routine.toString();
		// The routine's string form fills the single message parameter of resource 1503 to build
		// the window title.
		String title = CMResources.get(1503, msgParms); 
		getShell().setText(title);
		Composite composite = (Composite) super.createDialogArea(parent);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.rundialog_default");
		// set a grid layout
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		composite.setLayout(gl);

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.widthHint = 400;
		gd.heightHint = 300;
		varsPanel = new RunSettingsVarsPanel(composite, SWT.NULL, action, routine);
		varsPanel.setLayoutData(gd);
		tParams = varsPanel.getTable();
		return composite;
	}

	public boolean setReturnValues() {
		return varsPanel.setReturnValues();
	}

	public String[] getValues() {
		return varsPanel.getValues();
	}
	
	public boolean isOK() {
		return !cancelDialog;
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// If the panel rejects the values, super is not called, so the dialog stays open and
			// cancelDialog stays true.
			if (setReturnValues()) {
				cancelDialog = false;
				super.buttonPressed(buttonId);
			}
		} else if (buttonId == IDialogConstants.CANCEL_ID) {
			cancelDialog = true;
			super.buttonPressed(buttonId);
		} else if (buttonId == 8) {
			// Reset never calls super, so the dialog stays open with the restored values.
			varsPanel.reset();
		}
	}

	public int open() {
		// add a resize handle to the dialog
		this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
		return super.open();
	}
}
