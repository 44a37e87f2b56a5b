/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui;

/** Texts of the remote systems UI. */
public class SystemResources
{
    public static String ACTION_SEARCH_LABEL = "Search"; //$NON-NLS-1$
    public static String ACTION_CASCADING_OPEN_LABEL = "Open"; //$NON-NLS-1$
    public static String ACTION_CASCADING_OPEN_TOOLTIP = "Open the selected file"; //$NON-NLS-1$
    public static String RESID_SEARCH_CLEAR_HISTORY_LABEL = "Clear History"; //$NON-NLS-1$
    public static String RESID_SEARCH_CLEAR_HISTORY_TOOLTIP = "Clear the search history"; //$NON-NLS-1$
	public static String ACTION_CLEAR_LABEL = "Clear"; //$NON-NLS-1$
	public static String ACTION_COLLAPSE_ALL_LABEL = "Collapse all"; //$NON-NLS-1$
	public static String ACTION_COLLAPSE_ALL_TOOLTIP = "Collapse all"; //$NON-NLS-1$
	public static String ACTION_CONNECT_ALL_LABEL = "Connect all"; //$NON-NLS-1$
	public static String ACTION_COPY_LABEL = "Copy"; //$NON-NLS-1$
	public static String ACTION_COPY_TOOLTIP = "Copy"; //$NON-NLS-1$
	public static String ACTION_DISCONNECT_LABEL = "Disconnect"; //$NON-NLS-1$
	public static String ACTION_REFRESH_TABLE_LABLE = "Refresh table lable"; //$NON-NLS-1$
	public static String BUTTON_BROWSE = "Button browse"; //$NON-NLS-1$
	public static String BUTTON_CLOSE = "Button close"; //$NON-NLS-1$
	public static String RESID_CONNECTION_HOSTNAME_LABEL = "Connection hostname"; //$NON-NLS-1$
	public static String RESID_CONNECTION_HOSTNAME_TIP = "Connection hostname tip"; //$NON-NLS-1$
	public static String RESID_CONNECTION_VERIFYHOSTNAME_LABEL = "Connection verifyhostname"; //$NON-NLS-1$
	public static String RESID_CONNECTION_VERIFYHOSTNAME_TOOLTIP = "Connection verifyhostname"; //$NON-NLS-1$
	public static String RESID_COPY_TITLE = "Copy"; //$NON-NLS-1$
	public static String RESID_MOVE_TITLE = "Move"; //$NON-NLS-1$
	public static String RESID_NEWCONN_PAGE1_DESCRIPTION = "Newconn page1"; //$NON-NLS-1$
	public static String RESID_NEWCONN_PAGE1_REMOTE_TITLE = "Newconn page1 remote"; //$NON-NLS-1$
	public static String RESID_NEWCONN_PAGE1_TITLE = "Newconn page1"; //$NON-NLS-1$
	public static String RESID_NEWCONN_TITLE = "Newconn"; //$NON-NLS-1$
	public static String RESID_OFFLINE_LABEL = "Offline"; //$NON-NLS-1$
	public static String RESID_OFFLINE_WORKOFFLINE_LABEL = "Offline workoffline"; //$NON-NLS-1$
	public static String RESID_OFFLINE_WORKOFFLINE_TOOLTIP = "Offline workoffline"; //$NON-NLS-1$
	public static String RESID_PASSWORD_LABEL = "Password"; //$NON-NLS-1$
	public static String RESID_PASSWORD_TIP = "Password tip"; //$NON-NLS-1$
	public static String RESID_PASSWORD_USERID_LABEL = "Password userid"; //$NON-NLS-1$
	public static String RESID_PASSWORD_USERID_TIP = "Password userid tip"; //$NON-NLS-1$
	public static String WIDGET_BUTTON_NEWCONNECTION_TOOLTIP = "Widget button newconnection"; //$NON-NLS-1$
	// environment variables form (EnvironmentVariablesForm) and its add/change prompt
	public static String RESID_SUBSYSTEM_ENVVAR_NAME_TITLE = "Name"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_VALUE_TITLE = "Value"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_ADD_BUTTON = "Add..."; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_CHANGE_BUTTON = "Change..."; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_REMOVE_BUTTON = "Remove"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_ADD_TITLE = "Add Environment Variable"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_CHANGE_TITLE = "Change Environment Variable"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_NAME_LABEL = "Name"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_ENVVAR_VALUE_LABEL = "Value"; //$NON-NLS-1$
	public static String MSG_ENVVAR_NONAME = "The environment variable has no name"; //$NON-NLS-1$
	public static String MSG_ENVVAR_INVALIDCHAR = "The environment variable name holds an invalid character: {0}"; //$NON-NLS-1$
	public static String MSG_ENVVAR_DUPLICATE = "An environment variable named {0} already exists"; //$NON-NLS-1$
	// the server launcher form (the same texts as RSE core's launcher property labels where it has them)
	public static String RESID_PROP_SERVERLAUNCHER_MEANS_LABEL = "Remote server launcher"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_RADIO_DAEMON = "Daemon"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_RADIO_REXEC = "REXEC"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_RADIO_NONE = "Running"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_PATH = "Path"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_PATH_TOOLTIP = "Path"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_INVOCATION = "Invocation"; //$NON-NLS-1$
	public static String RESID_PROP_SERVERLAUNCHER_INVOCATION_TOOLTIP = "Invocation"; //$NON-NLS-1$
	public static String RESID_CONNECTION_PORT_LABEL = "Port"; //$NON-NLS-1$
	public static String RESID_CONNECTION_PORT_TIP = "Port"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_AUTODETECT_LABEL = "Auto-detect SSL"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_AUTODETECT_TIP = "Auto-detect SSL"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_SSL_LABEL = "Use SSL"; //$NON-NLS-1$
	public static String RESID_SUBSYSTEM_SSL_TIP = "Use SSL"; //$NON-NLS-1$
}
