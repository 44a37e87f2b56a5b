package com.ibm.etools.webtools.pagedatamodel.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/** Widget helpers of the insert-data wizard pages. Written for the build (in no part): only what callers use. */
public class Util {
	private Util() {
	}

	/** A composite in parent, laid out in a grid, with grid data of the given style (GridData.FILL_HORIZONTAL...). */
	public static Composite cc(Composite parent, int gridDataStyle) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData(gridDataStyle));
		return c;
	}

	/** A button of the given style (SWT.RADIO, SWT.CHECK...) and text in parent; listener hears its selection. */
	public static Button cb(Composite parent, int style, String text, Listener listener) {
		Button b = new Button(parent, style);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (listener != null)
			b.addListener(SWT.Selection, listener);
		return b;
	}
}
