package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The page the call graph editor shows instead of the graph when it cannot draw one: the reason.
 */
public class CgErrorPage extends Composite {
	private final Label _message;

	public CgErrorPage(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout());
		_message = new Label(this, SWT.WRAP);
		_message.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public void setErrorMessage(String message) {
		_message.setText(message == null ? "" : message); //$NON-NLS-1$
		layout();
	}
}
