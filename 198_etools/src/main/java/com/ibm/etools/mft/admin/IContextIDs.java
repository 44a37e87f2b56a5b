/*
 * Builds string IDs for wizards, navigator views, editors, the domain-connection editor's SSL
 * settings and the alert viewer. Each ID appends a fixed suffix to the plugin ID, and all are
 * evaluated once when the interface is initialized.
 */
package com.ibm.etools.mft.admin;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

public interface IContextIDs {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Every other field here starts from PREFIX, so changing it changes them all. It must stay
	 * first because an initializer may not name a later field by simple name. If PREFIX were "p",
	 * NEW_DOMAIN_WIZARD would be "p.NewDomainWizard".
	 */
	String PREFIX = AdminConsolePluginUtil.getPluginId();

	// Wizards	
	String NEW_DOMAIN_WIZARD = PREFIX + ".NewDomainWizard"; //$NON-NLS-1$
	String NEW_BROKER_WIZARD = PREFIX + ".NewBrokerWizard"; //$NON-NLS-1$
	String NEW_EXECUTION_GROUP_WIZARD = PREFIX + ".NewExecutionGroupWizard"; //$NON-NLS-1$
	String CREATE_TOPIC_WIZARD = PREFIX + ".CreateTopicWizard"; //$NON-NLS-1$
	String MANAGE_POLICIES_WIZARD = PREFIX + ".ManagePoliciesWizard"; //$NON-NLS-1$	

	// ID for Navigator views
 	String BA_RESOURCES_NAVIGATOR = PREFIX + ".BAResourcesNavigator"; //$NON-NLS-1$
	String BA_DOMAINS_NAVIGATOR = PREFIX + ".BADomainsNavigator"; //$NON-NLS-1$

	// ID for Editors
	String TOPOLOGY_EDITOR = PREFIX + ".TopologyEditor"; //$NON-NLS-1$
	String TOPICS_EDITOR = PREFIX + ".TopicsEditor"; //$NON-NLS-1$
	String SUBSCRIPTIONS_EDITOR = PREFIX + ".SubscriptionsEditor"; //$NON-NLS-1$
	String EVENTLOG_EDITOR = PREFIX + ".EventLogEditor"; //$NON-NLS-1$

	// Domain Connection IDs 
	String CONFIGMGR_FILE_EDITOR = PREFIX + ".DomainConnectionEditor"; //$NON-NLS-1$
	/**
	 * This ID is the domain connection editor's ID with ".SSLSettings" appended, so its text nests
	 * under that editor's ID.
	 */
	String CONFIGMGR_FILE_SSL_SETTINGS = PREFIX + ".DomainConnectionEditor.SSLSettings"; //$NON-NLS-1$
	
	//alerting support
	String ALERT_VIEWER = PREFIX + ".AlertViewer"; //$NON-NLS-1$
}
