/*
 * Dialog that assembles a Siebel connection URI from four texts: gateway server, enterprise name,
 * object manager and Siebel server. Each text is prefilled from any existing URI and reports
 * Modify events to handleEvent. handleEvent toggles the OK button and writes the edited text into
 * the URI, creating the URI on the first edit if none was given.
 */
package com.ibm.etools.portlet.eis.siebel.wizard.connections;

import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionURIAssembleDialog;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnectionFactory;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnectionURI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SiebelConnectionURIAssembleDialog extends
		ConnectionURIAssembleDialog implements Listener {

	/**
	 * The first three are required before OK is enabled; siebelServer is optional.
	 */
	private Text gatewayServer;
	private Text enterpriseName;
	private Text objectManager;
	private Text siebelServer;

	public SiebelConnectionURIAssembleDialog(Shell parentShell) {
		super(parentShell);

	}

	protected void createBackendSpecificControls(Composite parent) {
		// A nested two-column grid puts each label beside its text, filling the width.
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		area.setLayout(layout);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		area.setLayoutData(gdata);

		// gateway server
		Label gwLabel = new Label(area, SWT.NONE);
		gwLabel.setText(UIResourceHandler.SiebelConnectionURIAssembleDialog_UI_server);
		gatewayServer = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		gatewayServer.setLayoutData(gdata);
		// Prefill only from a URI that already holds a value for this field.
		if (connectionURI != null
				&& ((SiebelConnectionURI) connectionURI).getGatewayServer() != null) {
			gatewayServer.setText(((SiebelConnectionURI) connectionURI)
					.getGatewayServer());
		}
		// The listener is added after setText, so prefilling raises no event here.
		gatewayServer.addListener(SWT.Modify, this);

		// enterprise name
		Label entLabel = new Label(area, SWT.NONE);
		entLabel.setText(UIResourceHandler.SiebelConnectionURIAssembleDialog_UI_enterprise);
		enterpriseName = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		enterpriseName.setLayoutData(gdata);
		if (connectionURI != null
				&& ((SiebelConnectionURI) connectionURI).getEnterpriseName() != null) {
			enterpriseName.setText(((SiebelConnectionURI) connectionURI)
					.getEnterpriseName());
		}
		enterpriseName.addListener(SWT.Modify, this);

		// object manager
		Label omLabel = new Label(area, SWT.NONE);
		omLabel.setText(UIResourceHandler.SiebelConnectionURIAssembleDialog_UI_manager);
		objectManager = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		objectManager.setLayoutData(gdata);
		if (connectionURI != null
				&& ((SiebelConnectionURI) connectionURI).getObjectManager() != null) {
			objectManager.setText(((SiebelConnectionURI) connectionURI)
					.getObjectManager());
		}
		objectManager.addListener(SWT.Modify, this);

		// siebel server
		Label ssLabel = new Label(area, SWT.NONE);
		ssLabel.setText(UIResourceHandler.SiebelConnectionURIAssembleDialog_UI_siebel);
		siebelServer = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		siebelServer.setLayoutData(gdata);
		if (connectionURI != null
				&& ((SiebelConnectionURI) connectionURI).getSiebelServer() != null) {
			siebelServer.setText(((SiebelConnectionURI) connectionURI)
					.getSiebelServer());
		}
		siebelServer.addListener(SWT.Modify, this);

	}

	/**
	 * OK starts disabled even when fields were prefilled, and is only re-evaluated once a text
	 * raises a Modify event.
	 */
	protected Control createContents(Composite parent) {
		Control ret = super.createContents(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return ret;
	}

	public void handleEvent(Event event) {
		// A blank siebelServer never blocks OK: with gateway, enterprise and manager filled and
		// siebelServer empty, OK is enabled.
		if (validateControl(gatewayServer) && validateControl(enterpriseName)
				&& validateControl(objectManager)) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		// Creating the URI lazily lets a dialog opened without one still collect values.
		if (connectionURI == null) {
			connectionURI = SiebelConnectionFactory.eINSTANCE
					.createSiebelConnectionURI();
		}
		// Only the field that fired is copied, so prefilled values left untouched stay as they
		// were in the URI; a null Siebel server text is stored as an empty string.
		if (event.widget == gatewayServer) {
			((SiebelConnectionURI) connectionURI).setGatewayServer(gatewayServer
					.getText());
		} else if (event.widget == enterpriseName) {
			((SiebelConnectionURI) connectionURI).setEnterpriseName(enterpriseName
					.getText());
		} else if (event.widget == objectManager) {
			((SiebelConnectionURI) connectionURI).setObjectManager(objectManager
					.getText());
		} else if (event.widget == siebelServer) {
			((SiebelConnectionURI) connectionURI).setSiebelServer(siebelServer
					.getText() == null ? "" : siebelServer.getText()); //$NON-NLS-1$
		}

	}

	/**
	 * A text counts as filled when it is non-null and not the empty string; whitespace alone still
	 * passes.
	 */
	private boolean validateControl(Text con) {
		if (con.getText() != null && !con.getText().equals(""))//$NON-NLS-1$
			return true;
		return false;
	}

}
