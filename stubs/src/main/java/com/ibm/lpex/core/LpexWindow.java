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

	public LpexWindow(Composite parent, int style) {
		super(parent, style);
	}

	private Composite textWindow;
	private Composite commandLine;

	/** The part of the window the text is shown in (made on first use). */
	public Composite textWindow() {
		if (textWindow == null)
			textWindow = new Composite(this, SWT.NONE);
		return textWindow;
	}

	/** The command line below the text, where tools add their controls (made on first use). */
	public Composite commandLine() {
		if (commandLine == null)
			commandLine = new Composite(this, SWT.NONE);
		return commandLine;
	}

	public LpexView getLpexView() {
		return view;
	}
}
