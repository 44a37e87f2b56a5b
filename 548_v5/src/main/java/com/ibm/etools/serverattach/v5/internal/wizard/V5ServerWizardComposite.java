/*
 * Lays out two-column label and text rows for the HTTP port, the JVM debug port and the BSF debug
 * port, with a BSF checkbox on a row of its own between them. setServer copies the server's
 * attributes into the controls, and the getters read the controls back as trimmed strings. Nothing
 * here writes back to the server, so callers must read the getters to get the edited values. The
 * widgets exist from the constructor on, so setServer and the getters work any time after
 * construction.
 */
package com.ibm.etools.serverattach.v5.internal.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.serverattach.IAttachServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

/**
 * Wizard composite of a v5 attach server (in no part; written for the port pages that extend it): the HTTP port,
 * JVM debug port and BSF debug port/switch, filled from the server's attributes.
 */
public class V5ServerWizardComposite extends Composite {
	/**
	 * Stored only; subclasses reach the wizard through it.
	 */
	protected IWizardHandle wizard;
	protected IServerWorkingCopy server;
	private final Text httpPort;
	private final Text jvmPort;
	private final Button bsfEnabled;
	private final Text bsfPort;

	public V5ServerWizardComposite(Composite parent, IWizardHandle handle) {
		super(parent, SWT.NONE);
		this.wizard = handle;
		setLayout(new GridLayout(2, false));
		// The order of these calls fixes the order of the rows in the two-column grid.
		httpPort = field("HTTP port:");
		jvmPort = field("JVM debug port:");
		bsfEnabled = new Button(this, SWT.CHECK);
		bsfEnabled.setText("Enable BSF debugging");
		// Spanning both columns gives the checkbox a row of its own, so the next label starts
		// again in the first column.
		bsfEnabled.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		bsfPort = field("BSF debug port:");
	}

	/**
	 * Adds a label in the first column and a bordered text that fills the second, and returns the
	 * text.
	 */
	private Text field(String label) {
		new Label(this, SWT.NONE).setText(label);
		Text text = new Text(this, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	public void setServer(IServerWorkingCopy server) {
		this.server = server;
		// With a null server the fields keep whatever text they already had.
		if (server == null)
			return;
		// A missing HTTP port shows IAttachServer.DEFAULT_HTTP_PORT, while missing JVM and BSF
		// ports show 0 and BSF debugging shows as off.
		httpPort.setText(String.valueOf(server.getAttribute(IAttachServer.PROPERTY_HTTPPORT, IAttachServer.DEFAULT_HTTP_PORT)));
		jvmPort.setText(String.valueOf(server.getAttribute(IAttachServer.PROPERTY_JVMPORT, 0)));
		bsfEnabled.setSelection(server.getAttribute(IAttachServer.PROPERTY_BSFENABLED, false));
		bsfPort.setText(String.valueOf(server.getAttribute(IAttachServer.PROPERTY_BSFPORT, 0)));
	}

	/**
	 * Trimmed, so " 9080 " reads as "9080"; nothing checks that the text is a number.
	 */
	public String getHttpPort() {
		return httpPort.getText().trim();
	}

	public String getJVMPort() {
		return jvmPort.getText().trim();
	}

	public boolean getBSFPortEnabled() {
		return bsfEnabled.getSelection();
	}

	public String getBSFPort() {
		return bsfPort.getText().trim();
	}
}
