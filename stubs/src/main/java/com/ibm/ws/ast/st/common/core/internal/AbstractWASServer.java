// Stand-in for the maker's server tooling (com.ibm.ws.ast.st.common.core): the server delegate of the
// application server types, holding the settings the server editor sections and their commands edit
// (connection mode, selected connection types and their ports, the state update interval, debug and
// runtime flags, whether security is on and its user id and password, running with workspace resources, the
// automatic publishing interval) as attributes of the server. Which connection
// types a server offers, and how a connection is tested, depend on the server version (subclasses).
package com.ibm.ws.ast.st.common.core.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.model.ServerDelegate;

public abstract class AbstractWASServer extends ServerDelegate {
	private static final String PROP_UPDATE_SERVER_STATE_INTERVAL = "updateServerStateInterval"; //$NON-NLS-1$
	private static final String PROP_IS_AUTO_CONNECTION_TYPE_ENABLED = "isAutoConnectionTypeEnabled"; //$NON-NLS-1$
	private static final String PROP_SELECTED_CONNECTION_TYPES = "selectedConnectionTypes"; //$NON-NLS-1$
	private static final String PROP_IPC_CONNECTOR_PORT_NUM = "ipcConnectorPortNum"; //$NON-NLS-1$
	private static final String PROP_ORB_BOOTSTRAP_PORT_NUM = "orbBootstrapPortNum"; //$NON-NLS-1$
	private static final String PROP_SOAP_CONNECTOR_PORT_NUM = "soapConnectorPortNum"; //$NON-NLS-1$
	private static final String PROP_IS_HOT_METHOD_REPLACE = "isHotMethodReplace"; //$NON-NLS-1$
	private static final String PROP_IS_UTC_ENABLED = "isUTCEnabled"; //$NON-NLS-1$
	private static final String PROP_IS_OPTIMIZED_FOR_DEVELOPMENT_ENV = "isOptimizedForDevelopmentEnv"; //$NON-NLS-1$
	private static final String PROP_IS_TERMINATE_SERVER_ON_EXIT = "isTerminateServerOnExit"; //$NON-NLS-1$
	private static final String PROP_IS_SECURITY_ENABLED = "isSecurityEnabled"; //$NON-NLS-1$
	private static final String PROP_SECURITY_USER_ID = "securityUserId"; //$NON-NLS-1$
	private static final String PROP_SECURITY_PASSWD = "securityPasswd"; //$NON-NLS-1$
	private static final String PROP_IS_RUN_SERVER_WITH_WORKSPACE_RESOURCES = "isRunServerWithWorkspaceResources"; //$NON-NLS-1$
	/** The Web Tools server's own attribute for the automatic publishing interval (seconds). */
	private static final String PROP_AUTO_PUBLISH_TIME = "auto-publish-time"; //$NON-NLS-1$

	/** The connection types (IPC, RMI, SOAP, JSR160RMI) this server version offers. */
	public abstract List<String> getSupportedConnectionTypes();

	/** Connects to the server with the current settings; the status message tells the result. */
	public abstract IStatus testConnection(IProgressMonitor monitor);

	public int getUpdateServerStateInterval() {
		return getAttribute(PROP_UPDATE_SERVER_STATE_INTERVAL, 0);
	}

	public void setUpdateServerStateInterval(int interval) {
		setAttribute(PROP_UPDATE_SERVER_STATE_INTERVAL, interval);
	}

	public boolean isAutoConnectionTypeEnabled() {
		return getAttribute(PROP_IS_AUTO_CONNECTION_TYPE_ENABLED, false);
	}

	public void setIsAutoConnectionTypeEnabled(boolean isAuto) {
		setAttribute(PROP_IS_AUTO_CONNECTION_TYPE_ENABLED, isAuto);
	}

	/** The connection types the user selected (a copy). */
	@SuppressWarnings("unchecked")
	public List<String> getServerSelectedConnectionTypes() {
		return new ArrayList<String>(getAttribute(PROP_SELECTED_CONNECTION_TYPES, new ArrayList<String>()));
	}

	/** Adds the connection type to the selected ones, or removes it. */
	public void updateServerSelectedConnectionTypes(String connectionType, boolean isSelected) {
		List<String> types = getServerSelectedConnectionTypes();
		if (isSelected && !types.contains(connectionType))
			types.add(connectionType);
		else if (!isSelected)
			types.remove(connectionType);
		setAttribute(PROP_SELECTED_CONNECTION_TYPES, types);
	}

	/** The port, or -1 when none is known. */
	public int getIPCConnectorPortNum() {
		return getAttribute(PROP_IPC_CONNECTOR_PORT_NUM, -1);
	}

	public void setIPCConnectorPortNum(int port) {
		setAttribute(PROP_IPC_CONNECTOR_PORT_NUM, port);
	}

	/** The port, or -1 when none is known. */
	public int getOrbBootstrapPortNum() {
		return getAttribute(PROP_ORB_BOOTSTRAP_PORT_NUM, -1);
	}

	public void setOrbBootstrapPortNum(int port) {
		setAttribute(PROP_ORB_BOOTSTRAP_PORT_NUM, port);
	}

	/** The port, or -1 when none is known. */
	public int getSoapConnectorPortNum() {
		return getAttribute(PROP_SOAP_CONNECTOR_PORT_NUM, -1);
	}

	public void setSoapConnectorPortNum(int port) {
		setAttribute(PROP_SOAP_CONNECTOR_PORT_NUM, port);
	}

	public boolean isHotMethodReplace() {
		return getAttribute(PROP_IS_HOT_METHOD_REPLACE, false);
	}

	public void setIsHotMethodReplace(boolean isHotMethodReplace) {
		setAttribute(PROP_IS_HOT_METHOD_REPLACE, isHotMethodReplace);
	}

	public boolean isUTCEnabled() {
		return getAttribute(PROP_IS_UTC_ENABLED, false);
	}

	public void setIsUTCEnabled(boolean isUTCEnabled) {
		setAttribute(PROP_IS_UTC_ENABLED, isUTCEnabled);
	}

	public boolean isOptimizedForDevelopmentEnv() {
		return getAttribute(PROP_IS_OPTIMIZED_FOR_DEVELOPMENT_ENV, false);
	}

	public void setIsOptimizedForDevelopmentEnv(boolean isOptimized) {
		setAttribute(PROP_IS_OPTIMIZED_FOR_DEVELOPMENT_ENV, isOptimized);
	}

	public boolean isTerminateServerOnExit() {
		return getAttribute(PROP_IS_TERMINATE_SERVER_ON_EXIT, false);
	}

	public void setIsTerminateServerOnExit(boolean isTerminate) {
		setAttribute(PROP_IS_TERMINATE_SERVER_ON_EXIT, isTerminate);
	}

	public boolean isSecurityEnabled() {
		return getAttribute(PROP_IS_SECURITY_ENABLED, false);
	}

	public void setIsSecurityEnabled(boolean isSecurityEnabled) {
		setAttribute(PROP_IS_SECURITY_ENABLED, isSecurityEnabled);
	}

	/** Whether the server runs the applications from the workspace rather than from published copies. */
	public boolean isRunServerWithWorkspaceResources() {
		return getAttribute(PROP_IS_RUN_SERVER_WITH_WORKSPACE_RESOURCES, false);
	}

	public void setIsRunServerWithWorkspaceResources(boolean isRunServerWithWorkspaceResources) {
		setAttribute(PROP_IS_RUN_SERVER_WITH_WORKSPACE_RESOURCES, isRunServerWithWorkspaceResources);
	}

	/** Sets how many seconds after a change the server publishes automatically. */
	public void setAutoPublishTime(int autoPublishTime) {
		setAttribute(PROP_AUTO_PUBLISH_TIME, autoPublishTime);
	}

	/** The host name the server's administration is reached at: the server's host. */
	public String getServerAdminHostName() {
		return getServer().getHost();
	}

	public String getSecurityUserId() {
		return getAttribute(PROP_SECURITY_USER_ID, (String) null);
	}

	public void setSecurityUserId(String userId) {
		setAttribute(PROP_SECURITY_USER_ID, userId);
	}

	public String getSecurityPasswd() {
		return getAttribute(PROP_SECURITY_PASSWD, (String) null);
	}

	public void setSecurityPasswd(String passwd) {
		setAttribute(PROP_SECURITY_PASSWD, passwd);
	}
}
