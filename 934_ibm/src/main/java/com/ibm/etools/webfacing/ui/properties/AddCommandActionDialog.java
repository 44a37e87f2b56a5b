/*
 * Adds a new command key action: it opens the base dialog with no initial values and keeps the
 * keys already in the table, so that a chosen key can be refused as a duplicate.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Add Command Action Dialog box.
 */

public class AddCommandActionDialog extends CommandActionDialog {

	public static final String copyRight = new String(
			"(C) Copyright Acme Tools 2002-2004 all rights reserved"); //$NON-NLS-1$

	private String[] tableKeys = null;

	public AddCommandActionDialog(Shell parentShell, String[] tableKeys,
			String projectType) {
		super(parentShell, WFPropResourceBundle.ADD_COMMAND_KEY_ACTION, null,
				projectType);

		if (tableKeys != null) {
			this.tableKeys = tableKeys;
		}
	}

	/**
	 * Exact, case-sensitive match against every existing key: choosing a key already in tableKeys
	 * disables OK, any other key enables it; with no tableKeys every key is accepted.
	 */
	protected void validateSelection(Widget widget) {
		if (widget == cbCmdKey) {
			boolean duplicate = false;
			if (tableKeys != null) {
				for (int i = 0; i < tableKeys.length && !duplicate; i++) {
					if (cbCmdKey.getText().equals(tableKeys[i])) {
						duplicate = true;
					}
				}
			}
			setOKButtonState(!duplicate);
		}
	}

}
