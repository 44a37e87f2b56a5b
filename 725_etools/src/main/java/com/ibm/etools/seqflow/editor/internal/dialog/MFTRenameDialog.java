package com.ibm.etools.seqflow.editor.internal.dialog;

import com.ibm.etools.fcb.dialogs.RenameDialog;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is a rename dialog that will display a warning message at the top of the dialog.
 * 
 * 
 */

public class MFTRenameDialog extends RenameDialog {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	boolean warnMapping;

	boolean warnESQL;

	/**
	 * The RenameDialog class is a subclass of the Dialog class and provides a
	 * Dialog to rename a Composition.
	 * 
	 * This displays a warning message if the warnMapping or warnESQL boolean is
	 * set to true.
	 * 
	 * @param originalName
	 *            the file's current name, used to check if the file's name
	 *            needs to be changed
	 * @param composition
	 *            the Composition that is to have its filename changed
	 * @param parentShell
	 *            this Shell's parent
	 * @param warnMapping
	 *            boolean indicates if mapping warning is to be shown
	 * @param warnESQL
	 *            boolean indicates if ESQL warning is to be shown
	 */
	public MFTRenameDialog(String originalName, Composition composition, Shell parentShell, boolean warnMapping, boolean warnESQL) {
		// The warning flags are stored after the super constructor runs, so they are only valid
		// once construction completes and createDialogArea reads them.
		super(originalName, composition, parentShell);
		this.warnMapping = warnMapping;
		this.warnESQL = warnESQL;
	}

	/**
	 * Method createDialogArea.
	 * 
	 * @param parent
	 *            Composite
	 * @return Control
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// Zero margins and spacing keep the warning text flush against the area the superclass
		// builds beneath it.
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		//	handle warning
		if (warnESQL || warnMapping) {
			ResourceBundle resBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
			String message;
			// Both flags set selects the combined message; otherwise exactly one of the single
			// messages is chosen, since this block runs only when at least one flag is true.
			if (warnMapping && warnESQL) {
				message = resBundle.getString("MFTRenameWarningCommand.messageBoth");
			} else if (warnESQL) {
				message = resBundle.getString("MFTRenameWarningCommand.messageESQL");
			} else {
				message = resBundle.getString("MFTRenameWarningCommand.messageMapping");
			}

			Text warningText = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);

			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			// Fixed hints of 50 by 250 pixels size the box, and the vertical scroll bar handles
			// messages longer than that.
			gd.heightHint = 50;
			gd.widthHint = 250;
			warningText.setLayoutData(gd);

			warningText.setText(message);
			warningText.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			warningText.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		}

		// The superclass content is built inside this composite after the warning, so the warning
		// always appears above it.
		Composite c = (Composite) super.createDialogArea(composite);

		//		skip read-only text fields that are empty when they gain focus
		Control[] ctrls = c.getTabList();
		for (int i = 0; i < ctrls.length; i++) {
			if (ctrls[i] instanceof Text) {
				Text t = (Text) ctrls[i];
				if (t.getEditable() == false) {
					t.addFocusListener(new FocusListener() {
						public void focusLost(FocusEvent e) {
							//					do nothing
						}

						public void focusGained(FocusEvent e) {
							Text t = (Text)e.getSource();
							// An empty or whitespace-only read-only field is skipped by tabbing to
							// the next control, so keyboard focus never stops on a blank field.
							if (t == null || t.getText().trim().equals("")) {
								t.traverse(SWT.TRAVERSE_TAB_NEXT);
							}
						}
					});
				}
			}
		}
		// The outer composite is returned rather than the superclass area, so callers see both the
		// warning and the rename controls.
		return composite;
	}
}
