package com.ibm.etools.common.ui.wizards.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog with a title area: builds its controls in {@link #createTopLevelComposite(Composite)}
 * and checks them on every event it listens to; OK is enabled only while they are valid.
 */
public abstract class SimpleDialog extends TitleAreaDialog implements Listener {

	private boolean ok = true;

	public SimpleDialog(Shell parentShell) {
		super(parentShell);
	}

	protected abstract Control createTopLevelComposite(Composite parent);

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createTopLevelComposite(area);
		enter();
		return area;
	}

	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		validateControls();
		return contents;
	}

	/** Checks the controls; subclasses report through setOKStatus and setErrorStatus. */
	protected void validateControls() {
	}

	protected void setOKStatus() {
		ok = true;
		setErrorMessage(null);
		updateOK();
	}

	protected void setErrorStatus(String message) {
		ok = false;
		setErrorMessage(message);
		updateOK();
	}

	private void updateOK() {
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(ok);
	}

	/** Called once the controls are built. */
	public void enter() {
	}

	public void handleEvent(Event event) {
		validateControls();
	}
}
