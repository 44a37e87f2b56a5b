/*
 * Opens the host and port dialog in edit mode, where passing true makes the parent fill both
 * fields from the table's selected row.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;

import org.eclipse.swt.widgets.Shell;

public class EditHostPortDialog extends HostPortDialog{
	public static final String copyRight = new String("(C) Copyright Sample Software Co. 2003 all rights reserved");
    public EditHostPortDialog(    Shell    parentShell,
						           TableWithButtons _table) {
		super(parentShell, _table, true);
    }

	/**
	 * Set title of dialog.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// Set after the base shell setup so this title is what shows.
		shell.setText(WFPropResourceBundle.EDIT_HOST);
	}
}
