/*
 * Base for the modeless repair dialog shown for accessibility markers. It adds a Repair button
 * beside Close, starts Repair disabled and routes presses to closePressed or the abstract
 * repairPressed. Subclasses supply the content and decide when Repair is enabled.
 */
package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Web Accessibility base dialog for IBM Web Accessibility Checker 
 * warnings.
 * 
 */

abstract class AbstractWebAccessibilityDialog extends Dialog implements ShellListener {

	private final String TITLE = ResourceHandler._UI_WebAccessibilityTaskList_TITLE;
	/**
	 * Custom button id for Repair; buttonPressed tells it apart from CLOSE_ID.
	 */
	private final int REPAIR_ID = 21;

	 private IEditorPart part;
	
	public AbstractWebAccessibilityDialog(Shell parentShell) {
		super(parentShell);
		// MODELESS together with setBlockOnOpen(false) makes open return at once, so the editor
		// stays usable while the dialog is up.
		setShellStyle(SWT.DIALOG_TRIM | SWT.MODELESS | SWT.RESIZE); 
		setBlockOnOpen(false);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(TITLE);
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, REPAIR_ID, ResourceHandler._UI_WebAccessibilityTaskList_REPAIR_LABEL, false);
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
		// Repair starts disabled; WebAccessibilityDialog enables it once the selected marker has a
		// resolution.
		setRepairButtonEnabled(false);
	}
	
	protected void buttonPressed(int buttonId) {
		if (IDialogConstants.CLOSE_ID == buttonId) {
			closePressed();
		} else if (REPAIR_ID == buttonId) {
			repairPressed();
		}
	}
	
	protected void closePressed() {
		close();
	}
	
	abstract protected void repairPressed();
	abstract protected void updateMarkerFromTaskView();

	final void setEditorPart(IEditorPart iep) {
		part = iep;
	}

	protected final IEditorPart getEditorPart() {
		return part;
	}
	
	public Shell getParentShell() {
		return super.getParentShell();
	}
	
	void setRepairButtonEnabled(boolean enabled) {
		// The button exists only after createButtonsForButtonBar has run, so calling this earlier
		// fails on a null button.
		super.getButton(REPAIR_ID).setEnabled(enabled);
	}
	
	public void shellActivated(ShellEvent e) { }
	public void shellClosed(ShellEvent e)     { }
	public void shellDeactivated(ShellEvent e) { }
	public void shellDeiconified(ShellEvent e) { }
	public void shellIconified(ShellEvent e) { }

}
