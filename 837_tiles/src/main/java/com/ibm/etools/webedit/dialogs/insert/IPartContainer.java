package com.ibm.etools.webedit.dialogs.insert;

import org.eclipse.swt.widgets.Shell;

/**
 * What hosts the parts of an insert dialog or property page: dialog-unit conversion and the shell
 * (written: the members the web component table editors call).
 */
public interface IPartContainer {
	int horizontalDLUsToPixels(int dialogUnits);
	int verticalDLUsToPixels(int dialogUnits);
	Shell getShell();
}
