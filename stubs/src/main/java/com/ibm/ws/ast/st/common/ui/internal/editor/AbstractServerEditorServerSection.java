// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the base of the server editor's
// general (server) section. It takes the application server (AbstractWASServer) of the edited server and
// whether its host is this machine, holds the controls a subclass creates (state update interval, automatic
// or manual connection mode, the connection type table with its checkboxes and port fields, the debug and
// runtime flags), fills them from the server, refills them when the server changes by other means than the
// controls (undo, redo), checks the ports and the connection type selection, and reports the problems as the
// section's error message and save status.
package com.ibm.ws.ast.st.common.ui.internal.editor;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;
import com.ibm.ws.ast.st.common.ui.internal.command.SetSelectedConnectionTypesCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

public abstract class AbstractServerEditorServerSection extends ServerEditorSection {
	private static final String PLUGIN_ID = "com.ibm.ws.ast.st.common.ui"; //$NON-NLS-1$
	private static final int ORB = 0, SOAP = 1, IPC = 2, CONNECTION_TYPE = 3;

	protected AbstractWASServer wasServer;
	/** Whether the server's host is this machine (IPC connections are offered only then). */
	protected boolean isLocalhost;
	/** Set while the section itself writes the controls, so that their listeners issue no commands. */
	protected boolean updating;
	protected FormToolkit toolkit;

	protected Label updateServerStateIntervalLabel;
	protected Text updateServerStateIntervalText;
	protected Button autoRadioButton;
	protected Button manualRadioButton;
	protected Combo profileNameCombo;
	protected Table connTypeTable;
	protected TableItem[] tableItems;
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
	protected Link testConnectionHyperlink;
	protected Button isHotMethodReplaceCheckbox;
	protected Button isUTCEnabledCheckbox;
	protected Button isOptimizedForDevelopmentEnvCheckbox;
	protected Button isTerminateServerOnExitCheckbox;

	private final String[] errors = new String[4];
	private PropertyChangeListener listener;

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (server == null)
			return;
		wasServer = (AbstractWASServer) server.loadAdapter(AbstractWASServer.class, null);
		isLocalhost = SocketUtil.isLocalhost(server.getHost());
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (!updating)
					initialize();
			}
		};
		server.addPropertyChangeListener(listener);
	}

	public void dispose() {
		if (server != null && listener != null)
			server.removePropertyChangeListener(listener);
		super.dispose();
	}

	/** A group with the title, in the look of the editor's form. */
	protected Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(text);
		(toolkit != null ? toolkit : getFormToolkit(parent.getDisplay())).adapt(group);
		return group;
	}

	/** Fills the controls from the server, then checks them. */
	protected void initialize() {
		if (wasServer == null)
			return;
		updating = true;
		if (updateServerStateIntervalText != null)
			updateServerStateIntervalText.setText(String.valueOf(wasServer.getUpdateServerStateInterval()));
		boolean isAuto = wasServer.isAutoConnectionTypeEnabled();
		if (autoRadioButton != null)
			autoRadioButton.setSelection(isAuto);
		if (manualRadioButton != null)
			manualRadioButton.setSelection(!isAuto);
		if (connTypeTable != null)
			connTypeTable.setEnabled(!isAuto);
		List<String> selected = wasServer.getServerSelectedConnectionTypes();
		fillConnectionType(ipcCheckbox, ipcConnectorPortNumTextField, isAuto || selected.contains("IPC"), //$NON-NLS-1$
				wasServer.getIPCConnectorPortNum(), !isAuto && isLocalhost);
		fillConnectionType(rmiCheckbox, orbBootstrapPortNumTextField, isAuto || selected.contains("RMI"), //$NON-NLS-1$
				wasServer.getOrbBootstrapPortNum(), !isAuto);
		fillConnectionType(soapCheckbox, soapConnectorPortNumTextField, isAuto || selected.contains("SOAP"), //$NON-NLS-1$
				wasServer.getSoapConnectorPortNum(), !isAuto);
		if (isHotMethodReplaceCheckbox != null)
			isHotMethodReplaceCheckbox.setSelection(wasServer.isHotMethodReplace());
		if (isUTCEnabledCheckbox != null)
			isUTCEnabledCheckbox.setSelection(wasServer.isUTCEnabled());
		if (isOptimizedForDevelopmentEnvCheckbox != null)
			isOptimizedForDevelopmentEnvCheckbox.setSelection(wasServer.isOptimizedForDevelopmentEnv());
		if (isTerminateServerOnExitCheckbox != null)
			isTerminateServerOnExitCheckbox.setSelection(wasServer.isTerminateServerOnExit());
		updating = false;
		validateConnectionTypeSelected();
		validateOrbBootstrapPort();
		validateSoapConnectorPort();
		validateIPCConnectorPort();
	}

	private void fillConnectionType(Button checkbox, Text portField, boolean isSelected, int port, boolean isEditable) {
		if (checkbox != null) {
			checkbox.setSelection(isSelected);
			checkbox.setEnabled(isEditable);
		}
		if (portField != null) {
			portField.setText(port < 0 ? "" : String.valueOf(port)); //$NON-NLS-1$
			portField.setEnabled(isEditable && isSelected);
		}
	}

	/**
	 * Records the connection types the table shows as selected on the server (in automatic mode the
	 * table shows all of them selected).
	 */
	protected void updateSelectedConnectionTypes() {
		if (wasServer == null)
			return;
		List<String> selected = wasServer.getServerSelectedConnectionTypes();
		recordConnectionType(ipcCheckbox, "IPC", selected); //$NON-NLS-1$
		recordConnectionType(rmiCheckbox, "RMI", selected); //$NON-NLS-1$
		recordConnectionType(soapCheckbox, "SOAP", selected); //$NON-NLS-1$
	}

	private void recordConnectionType(Button checkbox, String connectionType, List<String> selected) {
		if (checkbox != null && checkbox.getSelection() != selected.contains(connectionType))
			execute(new SetSelectedConnectionTypesCommand(wasServer, connectionType, checkbox.getSelection()));
	}

	private boolean isManualMode() {
		return manualRadioButton != null && manualRadioButton.getSelection();
	}

	/** In manual mode at least one connection type must be selected. */
	protected void validateConnectionTypeSelected() {
		String error = null;
		if (isManualMode() && !isSelected(ipcCheckbox) && !isSelected(rmiCheckbox) && !isSelected(soapCheckbox))
			error = WebSphereServerCommonUIPlugin.getResourceStr("E-NoConnectionTypeSelected"); //$NON-NLS-1$
		setError(CONNECTION_TYPE, error);
	}

	private static boolean isSelected(Button checkbox) {
		return checkbox != null && checkbox.getSelection();
	}

	protected void validateOrbBootstrapPort() {
		setError(ORB, validatePort(rmiCheckbox, orbBootstrapPortNumTextField));
	}

	protected void validateSoapConnectorPort() {
		setError(SOAP, validatePort(soapCheckbox, soapConnectorPortNumTextField));
	}

	protected void validateIPCConnectorPort() {
		setError(IPC, validatePort(ipcCheckbox, ipcConnectorPortNumTextField));
	}

	/** A selected connection type typed in manual mode needs a port number from 1 to 65535. */
	private String validatePort(Button checkbox, Text portField) {
		if (!isManualMode() || !isSelected(checkbox) || portField == null)
			return null;
		try {
			int port = Integer.parseInt(portField.getText().trim());
			if (port > 0 && port <= 65535)
				return null;
		} catch (NumberFormatException e) {
			// not a number
		}
		return checkbox.getText() + ": " + WebSphereServerCommonUIPlugin.getResourceStr("E-InvalidPortNum"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void setError(int index, String error) {
		errors[index] = error;
		String message = null;
		for (int i = 0; i < errors.length && message == null; i++)
			message = errors[i];
		setErrorMessage(message);
	}

	/** The section's problems stop the editor from saving. */
	public IStatus[] getSaveStatus() {
		List<IStatus> status = new ArrayList<IStatus>();
		for (int i = 0; i < errors.length; i++) {
			if (errors[i] != null)
				status.add(new Status(IStatus.ERROR, PLUGIN_ID, errors[i]));
		}
		return status.isEmpty() ? null : status.toArray(new IStatus[status.size()]);
	}
}
