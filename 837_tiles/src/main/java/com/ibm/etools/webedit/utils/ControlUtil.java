package com.ibm.etools.webedit.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 * Layout helpers for the editor's controls.
 */
public class ControlUtil {

	/** Sets the control's grid width hint to its preferred width (a GridData is added when it has none). */
	public static void setPreferredWidth(Control control) {
		Object data = control.getLayoutData();
		GridData gd = data instanceof GridData ? (GridData) data : new GridData();
		gd.widthHint = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		control.setLayoutData(gd);
	}
}
