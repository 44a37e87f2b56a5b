/*
 * Host and port dialog for adding an entry: it passes the table to HostPortDialog with the flag
 * false and, after the base shell setup, sets the title to the add-host text.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;

import org.eclipse.swt.widgets.Shell;

/**
 * Add Host Port Dialog box.
 */

public class AddHostPortDialog extends HostPortDialog {

  public static final String copyRight = new String(
			"(C) Copyright Acme Tools 2003 all rights reserved"); //$NON-NLS-1$
	public AddHostPortDialog(Shell parentShell, TableWithButtons _table) {
		super(parentShell, _table, false);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(WFPropResourceBundle.ADD_HOST);
	}
}
