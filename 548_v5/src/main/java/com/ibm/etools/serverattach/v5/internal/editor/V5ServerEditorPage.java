package com.ibm.etools.serverattach.v5.internal.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.serverattach.IAttachServer;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorPart;

/**
 * Server editor page of a v5 attach server (in no part; written for the page factories that create it): shows the
 * server's host and the ports the attach uses (JVM debug port, HTTP port).
 */
public class V5ServerEditorPage extends ServerResourceEditorPart {
	private Composite composite;

	public void createPartControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		if (server == null)
			return;
		row("Server:", server.getName());
		row("Host name:", server.getHostname());
		row("JVM debug port:", String.valueOf(server.getAttribute(IAttachServer.PROPERTY_JVMPORT, 0)));
		row("HTTP port:", String.valueOf(server.getAttribute(IAttachServer.PROPERTY_HTTPPORT, 0)));
	}

	private void row(String label, String value) {
		new Label(composite, SWT.NONE).setText(label);
		Label text = new Label(composite, SWT.NONE);
		text.setText(value == null ? "" : value);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public void setFocus() {
		if (composite != null)
			composite.setFocus();
	}
}
