/*
 * A modal dialog that lets the user pick a logo size from a read-only drop-down of three fixed
 * entries. The title is read from the message bundle at construction and applied when the shell is
 * configured. A selection listener on the combo copies the chosen entry into typeStr, and getType
 * returns that value. If the user never changes the selection, getType yields the first entry,
 * because typeStr starts at types[0] and the combo selects index 0.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class SiteInsertLogoDialog extends Dialog implements Listener {

	private Shell parentShell;
	private Label label;
	private Combo typeCombo;
	private String strTitle;

	private final String types[] = {"large", "medium", "small"};
	/**
	 * Starts at the first entry so that the result matches the combo's initial selection even when
	 * no selection event ever fires.
	 */
	private String typeStr = types[0];

	
	public SiteInsertLogoDialog(Shell parentShell) {
		super(parentShell);
		this.parentShell = parentShell;

		strTitle = MessageUtil.getString("InsertLogoDialog.title");
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		((Decorations) shell).setText(strTitle);
	}

	public void handleEvent(Event event) {
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 3);

		label = DialogUtil.createLabel(composite, MessageUtil.getString("InsertLogoDialog.label"));
		typeCombo = DialogUtil.createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		for (int i = 0; i < types.length; i++) {
			typeCombo.add(types[i]);
		}
		typeCombo.select(0);
		typeCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				int selectIndex = typeCombo.getSelectionIndex();
				// getSelectionIndex returns -1 when nothing is selected, so the range check leaves
				// typeStr unchanged instead of indexing out of bounds.
				if (selectIndex >= 0 && selectIndex < types.length) {
					typeStr = types[selectIndex];
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		GridData gridData = new GridData();
		// Fixes the combo at 70 pixels wide whatever the length of its item text.
		gridData.widthHint = 70;
		typeCombo.setLayoutData(gridData);

		return composite;
	}

	/**
	 * Reads the field rather than the combo, so it still works after the dialog has closed and its
	 * widgets are disposed.
	 */
	public String getType() {
		return typeStr;
	}
}
