package com.ibm.etools.pd.core.ui;

import com.ibm.etools.pd.ras.RASPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The destination fields of an import: a location (project) and a monitor, each a labelled text
 * field. Callers relabel the location and listen to both fields.
 */
public class TraceLocationUI {

	private Label locationLabel;
	private Text location;
	private Text monitor;

	public Composite createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		locationLabel = new Label(composite, SWT.NONE);
		locationLabel.setText(RASPlugin.getResourceString("STR_LOCATION_LABEL")); //$NON-NLS-1$
		location = new Text(composite, SWT.BORDER);
		location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText(RASPlugin.getResourceString("STR_MONITOR_LABEL")); //$NON-NLS-1$
		monitor = new Text(composite, SWT.BORDER);
		monitor.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	public void setLocation(String text) {
		location.setText(text);
	}

	public Label getLocationLabel() {
		return locationLabel;
	}

	public Text getLocation() {
		return location;
	}

	public Text getMonitor() {
		return monitor;
	}
}
