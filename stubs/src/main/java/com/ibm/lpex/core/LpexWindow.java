// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/** The widget a view is shown in. */
public class LpexWindow extends Composite {

	LpexView view;

	public LpexWindow(Composite parent) {
		super(parent, SWT.NONE);
	}

	public LpexView getLpexView() {
		return view;
	}
}
