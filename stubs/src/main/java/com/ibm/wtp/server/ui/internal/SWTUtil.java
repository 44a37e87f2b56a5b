/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.internal, the forerunner of Web Tools' server tools), which no registry serves: SWT helpers.
 */
package com.ibm.wtp.server.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SWTUtil {

	/** A push button with the text, filling its grid cell horizontally. */
	public static Button createButton(Composite comp, String label) {
		Button b = new Button(comp, SWT.PUSH);
		b.setText(label);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		b.setLayoutData(data);
		return b;
	}
}
