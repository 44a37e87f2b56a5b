// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the base of the new server
// wizard's settings page of the application server types. It holds the controls a subclass creates in
// createControl (automatic or manual connection mode, the connection type table with its checkboxes and
// port fields, run with workspace resources, security and its user id and password, the test connection
// link), takes the server working copy and its application server (AbstractWASServer), checks the ports,
// the connection type selection and the security fields, stores valid ports on the server, and reports
// the first problem as the wizard page's message and the page's completeness.
package com.ibm.ws.ast.st.common.ui.internal.wizard;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public abstract class AbstractWASServerWizardComposite extends Composite implements Listener {
	private static final int ORB = 0, SOAP = 1, IPC = 2, CONNECTION_TYPE = 3, USER_ID = 4, PASSWD = 5;

	protected IWizardHandle wizard;
	protected IServerWorkingCopy serverWc;
	protected AbstractWASServer wasServer;
	/** Whether the server's host is this machine (IPC connections are offered only then). */
	protected boolean isLocalhost;

	protected Button autoRadioButton;
	protected Button manualRadioButton;
	protected Table connTypeTable;
	protected TableItem[] tableItems;
	protected int numSupportedConnTypes;
	protected Vector<Button> buttonVector;
	protected Vector<Text> textVector;
	protected Vector<String> defaultPortVector;
	protected Vector<String> descriptionVector;
	protected Button ipcCheckbox;
	protected Button rmiCheckbox;
	protected Button soapCheckbox;
	protected Text ipcConnectorPortNumTextField;
	protected Text orbBootstrapPortNumTextField;
	protected Text soapConnectorPortNumTextField;
	protected Button isRunServerWithWorkspaceResourcesCheckbox;
	protected Button isSecurityEnabledCheckbox;
	protected Label[] securityLabels;
	protected Text securityUserIdText;
	protected Text securityPasswdText;
	protected Link testConnectionHyperlink;

	private final String[] errors = new String[6];

	/** Creates the composite and its controls; the server comes later through setServer. */
	protected AbstractWASServerWizardComposite(Composite parent, IWizardHandle wizard) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		createControl();
	}

	/** Creates the controls of the page. */
	public abstract void createControl();

	/** Fills the controls from the server; does nothing while there is no server. */
	protected abstract void initializeValues();

	protected abstract int getProfileIndex(String curProfileName);

	protected abstract String[] getProfileNames();

	protected abstract void handleProfileNameChanged(int curProfileIndex, boolean isChangeRelatedSettings, IProgressMonitor monitor);

	protected abstract void loadProfiles(String wasInstallPath);

	/** Sets the server the page edits, fills the controls from it and checks them. */
	public void setServer(IServerWorkingCopy server) {
		serverWc = server;
		wasServer = server == null ? null : (AbstractWASServer) server.loadAdapter(AbstractWASServer.class, null);
		initializeValues();
		validate();
	}

	/** Whether the page edits the given server. */
	public boolean compareServerTo(IServerWorkingCopy server) {
		return serverWc == server;
	}

	/** A titled group. */
	protected Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(text);
		return group;
	}

	/** Whether the server type's runtime is of version 7 or later. */
	protected boolean isWizardServerVersion7orLater() {
		if (serverWc == null)
			return false;
		IServerType serverType = serverWc.getServerType();
		IRuntimeType runtimeType = serverType == null ? null : serverType.getRuntimeType();
		String version = runtimeType == null ? null : runtimeType.getVersion();
		if (version == null)
			return false;
		int end = 0;
		while (end < version.length() && Character.isDigit(version.charAt(end)))
			end++;
		return end > 0 && Integer.parseInt(version.substring(0, end)) >= 7;
	}

	/** Sets the connection mode radio buttons from the server; the table is editable in manual mode. */
	protected void initializeAutoConnectionRadio() {
		if (wasServer == null)
			return;
		boolean isAuto = wasServer.isAutoConnectionTypeEnabled();
		if (autoRadioButton != null)
			autoRadioButton.setSelection(isAuto);
		if (manualRadioButton != null)
			manualRadioButton.setSelection(!isAuto);
		if (connTypeTable != null)
			connTypeTable.setEnabled(!isAuto);
	}

	/** Sets the run with workspace resources checkbox from the server. */
	protected void updateRunWithWorkspaceResourcesState() {
		if (wasServer != null && isRunServerWithWorkspaceResourcesCheckbox != null)
			isRunServerWithWorkspaceResourcesCheckbox.setSelection(wasServer.isRunServerWithWorkspaceResources());
	}

	/** Records the connection types the table shows as selected on the server. */
	protected void updateSelectedConnectionTypes() {
		if (wasServer == null)
			return;
		if (ipcCheckbox != null)
			wasServer.updateServerSelectedConnectionTypes("IPC", ipcCheckbox.getSelection()); //$NON-NLS-1$
		if (rmiCheckbox != null)
			wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
		if (soapCheckbox != null)
			wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$
	}

	/** Enables the security labels and fields when security is on, then checks the fields. */
	protected void handleSetEnableSecurity() {
		boolean isEnabled = isSecurityEnabledCheckbox != null && isSecurityEnabledCheckbox.getSelection();
		if (securityLabels != null) {
			for (int i = 0; i < securityLabels.length; i++) {
				if (securityLabels[i] != null)
					securityLabels[i].setEnabled(isEnabled);
			}
		}
		if (securityUserIdText != null)
			securityUserIdText.setEnabled(isEnabled);
		if (securityPasswdText != null)
			securityPasswdText.setEnabled(isEnabled);
		validateSecurityUserId();
		validateSecurityUserPasswd();
	}

	private boolean isManualMode() {
		return manualRadioButton != null && manualRadioButton.getSelection();
	}

	private static boolean isSelected(Button checkbox) {
		return checkbox != null && checkbox.getSelection();
	}

	/** In manual mode at least one connection type must be selected. */
	protected void validateConnectionTypeSelected() {
		String error = null;
		if (isManualMode() && !isSelected(ipcCheckbox) && !isSelected(rmiCheckbox) && !isSelected(soapCheckbox))
			error = WebSphereServerCommonUIPlugin.getResourceStr("E-NoConnectionTypeSelected"); //$NON-NLS-1$
		setError(CONNECTION_TYPE, error);
	}

	/** Checks the connection settings as they stand and shows the result on the page. */
	protected void validateConnectionState() {
		validate();
	}

	protected void validateOrbBootstrapPortNum() {
		int port = validatePort(ORB, rmiCheckbox, orbBootstrapPortNumTextField);
		if (port > 0)
			wasServer.setOrbBootstrapPortNum(port);
	}

	protected void validateSoapConnectorPortNum() {
		int port = validatePort(SOAP, soapCheckbox, soapConnectorPortNumTextField);
		if (port > 0)
			wasServer.setSoapConnectorPortNum(port);
	}

	protected void validateIPCConnectorPortNum() {
		int port = validatePort(IPC, ipcCheckbox, ipcConnectorPortNumTextField);
		if (port > 0)
			wasServer.setIPCConnectorPortNum(port);
	}

	/**
	 * A selected connection type needs a port number from 1 to 65535. Returns the port when it is
	 * valid and there is a server to store it on, else -1.
	 */
	private int validatePort(int index, Button checkbox, Text portField) {
		String error = null;
		int port = -1;
		if (isSelected(checkbox) && portField != null) {
			try {
				port = Integer.parseInt(portField.getText().trim());
			} catch (NumberFormatException e) {
				port = -1;
			}
			if (port <= 0 || port > 65535) {
				port = -1;
				error = checkbox.getText() + ": " + WebSphereServerCommonUIPlugin.getResourceStr("E-InvalidPortNum"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		setError(index, error);
		return wasServer == null ? -1 : port;
	}

	/** With security on, a user id is required. */
	protected void validateSecurityUserId() {
		setError(USER_ID, validateSecurityField(securityUserIdText, "E-SecurityUserIdMissing")); //$NON-NLS-1$
	}

	/** With security on, a password is required. */
	protected void validateSecurityUserPasswd() {
		setError(PASSWD, validateSecurityField(securityPasswdText, "E-SecurityPasswdMissing")); //$NON-NLS-1$
	}

	private String validateSecurityField(Text field, String errorKey) {
		if (!isSelected(isSecurityEnabledCheckbox) || field == null || field.getText().length() > 0)
			return null;
		return WebSphereServerCommonUIPlugin.getResourceStr(errorKey);
	}

	private void setError(int index, String error) {
		errors[index] = error;
		validate();
	}

	/** Shows the first problem as the page's error message (or clears it) and updates the wizard. */
	protected void validate() {
		String message = getFirstError();
		if (wizard != null) {
			wizard.setMessage(message, message == null ? IMessageProvider.NONE : IMessageProvider.ERROR);
			wizard.update();
		}
	}

	private String getFirstError() {
		for (int i = 0; i < errors.length; i++) {
			if (errors[i] != null)
				return errors[i];
		}
		return null;
	}

	/** The page is complete when there is a server and no problem. */
	public boolean isPageComplete() {
		return wasServer != null && getFirstError() == null;
	}

	/** Fields that report their changes to the composite get the page checked again. */
	public void handleEvent(Event event) {
		validate();
	}
}
