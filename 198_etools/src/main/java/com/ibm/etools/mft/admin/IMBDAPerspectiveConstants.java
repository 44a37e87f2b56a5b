/*
 * Holds the string IDs the admin plug-in uses to reach wizards, perspectives, views and editors.
 * Code that opens one of these by constant looks it up by this exact string, so each value must
 * equal the ID its target is registered under.
 */
package com.ibm.etools.mft.admin;

public interface IMBDAPerspectiveConstants {
	/**
	 * Interface fields are implicitly public, static and final, so this field is public even
	 * without the public keyword.
	 */
	static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * This block mixes kinds of ID: the first nine values name wizards, and the last three name
	 * two perspectives and one view.
	 */
	public static final String SHORTCUT_NEW_MSGFLOW_PROJECT = "com.ibm.etools.mft.wizards.newproject"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_MSGFLOW = "com.ibm.etools.mft.wizards.newflow"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_MSGSET = "com.ibm.etools.msg.editor.wizards.NewMessageSetWizard.id"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_MSGSET_PROJECT = "com.ibm.etools.msg.editor.wizards.NewMsgDefinitionWizard.id"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_BAR_FILE = "com.ibm.etools.mft.wizards.newbar"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_MSGFLOW_PACKAGE = "com.ibm.etools.mft.wizards.newmfschema"; //$NON-NLS-1$
	/**
	 * These three wizard IDs sit under the admin wizards namespace, while the wizard IDs above sit
	 * under the development namespaces.
	 */
	public static final String SHORTCUT_NEW_DOMAIN = "com.ibm.etools.mft.admin.wizards.newdomain"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_BROKER = "com.ibm.etools.mft.admin.wizards.newbroker"; //$NON-NLS-1$
	public static final String SHORTCUT_NEW_EXECGROUP = "com.ibm.etools.mft.admin.wizards.newexecutiongroup"; //$NON-NLS-1$
	public static final String SHORTCUT_MSGFLOW_PERSPECTIVE = "com.ibm.etools.mft.perspectives.MessageFlowPerspective"; //$NON-NLS-1$
	public static final String SHORTCUT_MSGSET_PERSPECTIVE = "com.ibm.etools.messages.MSGPerspective.id"; //$NON-NLS-1$
	public static final String SHORTCUT_MSGSET_PROPERTIES = "com.ibm.etools.messages.ui.properties.MSGPropertiesView.id"; //$NON-NLS-1$

	// IDs for Views
	public static final String MBDA_DOMAINS_NAVIGATOR_ID = "com.ibm.etools.mft.admin.ui.navigator.domains"; //$NON-NLS-1$
	public static final String MBDA_RESOURCES_NAVIGATOR_ID = "com.ibm.etools.mft.admin.ui.navigator.resources"; //$NON-NLS-1$
	public static final String ALERT_VIEWER_ID = "com.ibm.etools.mft.admin.alert.view"; //$NON-NLS-1$

	// IDs for Editors
	public static final String TOPOLOGY_EDITOR_ID = "com.ibm.etools.mft.admin.topology.editor"; //$NON-NLS-1$
	public static final String TOPICS_EDITOR_ID = "com.ibm.etools.mft.admin.topics.editor"; //$NON-NLS-1$
	public static final String SUBSCRIPTIONS_EDITOR_ID = "com.ibm.etools.mft.admin.subscriptions.editor"; //$NON-NLS-1$
	public static final String EVENT_LOG_EDITOR_ID = "com.ibm.etools.mft.admin.eventlog.editor"; //$NON-NLS-1$
	public static final String DOMAIN_CONNECTION_EDITOR_ID = "com.ibm.etools.mft.admin.domainconnection.editor"; //$NON-NLS-1$
}
