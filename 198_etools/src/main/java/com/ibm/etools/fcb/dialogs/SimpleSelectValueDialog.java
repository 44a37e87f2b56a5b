package com.ibm.etools.fcb.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * SimpleSelectValueDialog lets people pick a single value from a list, or type one in when the
 * list is not fixed.
 */
public class SimpleSelectValueDialog extends SimpleValueDialog {

	protected CCombo valueCombo;

	public SimpleSelectValueDialog(String promptLabel, String[] values, int x, int y, String helpContextId) {
		this(promptLabel, values, x, y, helpContextId, false);
	}

	public SimpleSelectValueDialog(String promptLabel, String[] values, int x, int y, String helpContextId,
			boolean isFixedList) {
		super(promptLabel, x, y);
		if (shell == null)
			return;
		valueCombo.setItems(values);
		valueCombo.setEditable(!isFixedList);
		if (values.length > 0)
			valueCombo.select(0);
		if (helpContextId != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, helpContextId);
		shell.addShellListener(new ShellAdapter() {
			public void shellDeactivated(ShellEvent e) {
				if (closeShellOnDeactivate())
					cancelPressed();
			}
		});
		shell.pack();
	}

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		parent.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		parent.setLayout(new org.eclipse.swt.layout.GridLayout());
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label label = new Label(parent, SWT.NONE);
		label.setText(promptLabel);
		label.setBackground(parent.getBackground());
		valueCombo = new CCombo(parent, SWT.BORDER);
		valueCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		createButtonBar(parent);
		return parent;
	}

	/**
	 * Whether the dialog is cancelled when its shell loses focus.
	 */
	public boolean closeShellOnDeactivate() {
		return false;
	}

	/**
	 * Displays the dialog at the given screen position.
	 */
	public synchronized int open(int x, int y) {
		if (shell != null)
			shell.setLocation(x, y);
		return open();
	}

	protected void okPressed() {
		// The text is read before close disposes the widget.
		value = valueCombo.getText();
		setReturnCode(0);
		close();
	}
}
