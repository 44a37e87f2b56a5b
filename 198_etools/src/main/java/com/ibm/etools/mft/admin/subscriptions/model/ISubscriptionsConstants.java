/*
 * Gathers the strings shared across the subscription editor: filter labels with their default
 * values, table column headings, the editor title, refresh button text and icon, and warning and
 * error messages. Most are looked up in the subscription message bundle, while the editor name
 * comes from the admin console plug-in resources. Because these lookups run in field initializers,
 * each text is resolved once, when the interface is first initialized, and stays fixed after that.
 */
package com.ibm.etools.mft.admin.subscriptions.model;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

/**
 * This interface gathers every constants that are shared between difference classed of
 * the subscription editor.
 * 
 */
public interface ISubscriptionsConstants {

	/**
	 * Legal notice kept as a constant so it is present in the compiled type.
	 */
	public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	
	/** 
	 * The editor name. 
	 */
	public static final String SUBSCRIPTIONS_EDITOR_NAME = 
		AdminConsolePluginUtil.getNotFormatedResource("Admin.console.editor.subscriptions.name"); //$NON-NLS-1$
	
		
	/**
	 * Each filter has a label and a default value; the pairs cover topic, broker, user,
	 * subscription point and registration date.
	 */
	public static final String TOPIC_SELECTION_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.topics.label"); //$NON-NLS-1$
	
	public static final String TOPIC_SELECTION_DEFAULT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.topics.default"); //$NON-NLS-1$
	
	public static final String BROKER_SELECTION_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.brokers.label"); //$NON-NLS-1$
	
	public static final String BROKER_SELECTION_DEFAULT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.brokers.default"); //$NON-NLS-1$
	
	public static final String USER_SELECTION_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.users.label"); //$NON-NLS-1$
	
	public static final String USER_SELECTION_DEFAULT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.users.default"); //$NON-NLS-1$
	
	public static final String SUBPOINT_SELECTION_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.subpoints.label"); //$NON-NLS-1$
		
	public static final String SUBPOINT_SELECTION_DEFAULT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.subpoints.default"); //$NON-NLS-1$
	
	public static final String REG_DATE_SELECTION_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.date.label"); //$NON-NLS-1$

	public static final String REG_DATE_SELECTION_DEFAULT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.date.default"); //$NON-NLS-1$
	
	/**
	 * Joins the two ends of the registration date range in the filter area.
	 */
	public static final String AND_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.and.label"); //$NON-NLS-1$
	
	/**
	 * Unlike its neighbours, this holds the resource key itself rather than translated text, so
	 * callers must look it up before showing it.
	 */
	public static final String DATE_FORMAT_LABEL = 
		"Admin.console.editor.subscriptions.format.label"; //$NON-NLS-1$
		
	/**
	 * Headings for the subscription table columns: topic, user, broker, subscription,
	 * registration, client and content.
	 */
	public static final String COLUMN_TOPIC = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.topic.label"); //$NON-NLS-1$
	
	public static final String COLUMN_USER = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.user.label"); //$NON-NLS-1$
	
	public static final String COLUMN_BROKER = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.broker.label"); //$NON-NLS-1$
	
	public static final String COLUMN_SUBSCRIPTION = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.subscription.label"); //$NON-NLS-1$
	
	public static final String COLUMN_REGISTRATION = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.registration.label"); //$NON-NLS-1$
	
	public static final String COLUMN_CLIENT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.client.label"); //$NON-NLS-1$
	
	public static final String COLUMN_CONTENT = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.column.content.label"); //$NON-NLS-1$
	
	public static final String SUBSCRIPTION_TITLE = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.title"); //$NON-NLS-1$
	
	/**
	 * Image path with no file extension, resolved against the plug-in's icon folder by whoever
	 * loads it.
	 */
	public static final String REFRESH_BUTTON_ICON = "full/etool16/submitquery_misc"; //$NON-NLS-1$
	
	public static final String REFRESH_BUTTON_LABEL = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.button.label"); //$NON-NLS-1$
	
	/**
	 * Text shown when the editor is used without a connection.
	 */
	public static final String NON_CONNECTED_WARNING =
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.dialog.label"); //$NON-NLS-1$
	
	/**
	 * Message reported when a date in the query filter cannot be used.
	 */
	public static final String QUERY_ERROR_DATE = 
		BASubscriptionsMessages.getInstance().getString("Admin.console.editor.subscriptions.query.error.date"); //$NON-NLS-1$
}
