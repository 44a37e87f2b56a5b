/*
 * Holds the administration model's localized strings as public static fields, which the Eclipse
 * NLS mechanism fills from one properties bundle when the class is first initialized. Callers that
 * know a key at compile time read the matching field directly. Callers that compose a key at run
 * time go through getInstance, which lazily builds one shared BundleMessages from the same base
 * name. Touching any static member, including getInstance, triggers class initialization and with
 * it the static block that assigns every String field.
 */
package com.ibm.etools.mft.admin.model;

import org.eclipse.osgi.util.NLS;

/**
 * A class for model strings.
 */
public final class MBDAModelMessages extends NLS 
{
	/**
	 * NLS reads this base name as a class-path resource, with the dots as package separators, so
	 * it names model.properties in this package plus any locale variants NLS selects. Both
	 * initializeMessages and getInstance receive this one constant, so changing it moves both
	 * routes together.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.model.model"; //$NON-NLS-1$

    /**
     * The one shared lookup object, null until the first getInstance call. Nothing in the class
     * resets it, so every later call returns the same object for as long as the class stays
     * loaded.
     */
    private static com.ibm.etools.mft.admin.util.BundleMessages instance;

    /** By-key access to the same bundle, for the callers that read keys built at run time. */
    public static synchronized com.ibm.etools.mft.admin.util.BundleMessages getInstance() {
        // The null check and the assignment both run under the class monitor, because the method
        // is static synchronized. Two threads making the first call at the same time therefore
        // cannot each build their own instance. Without the lock that race would be open, since
        // the field is not volatile.
        if (instance == null)
            instance = new com.ibm.etools.mft.admin.util.BundleMessages(BUNDLE_NAME);
        // No failure is caught here. If the BundleMessages constructor throws, the exception
        // reaches the caller, the field stays null, and the next call tries again.
        return instance;
    }
	
	/**
	 * Each public static String below must keep its name equal to a bundle key, because NLS uses
	 * reflection to match fields to keys by exact name. A field renamed without its key keeps the
	 * NLS missing-message text instead of the localized string. The fields must also stay
	 * non-final, or NLS cannot assign them.
	 */
	public static String jvm_debug_default_string;
	public static String cmp_model_executiongroup_defaultname;
	public static String cmp_model_noAdditionalInformation;
	/**
	 * Label and description pairs for the artifact commands: create, add, add children, delete,
	 * remove child, remove children, remove all children, list, update and refresh. Every command
	 * here has both a _label and a _description field.
	 */
	public static String artifact_command_create_label;
	public static String artifact_command_create_description;
	public static String artifact_command_add_label;
	public static String artifact_command_add_description;
	public static String artifact_command_add_children_label;
	public static String artifact_command_add_children_description;
	public static String artifact_command_delete_label;
	public static String artifact_command_delete_description;
	public static String artifact_command_remove_child_label;
	public static String artifact_command_remove_child_description;
	public static String artifact_command_remove_children_label;
	public static String artifact_command_remove_children_description;
	public static String artifact_command_remove_all_children_label;
	public static String artifact_command_remove_all_children_description;
	public static String artifact_command_list_label;
	public static String artifact_command_list_description;
	public static String artifact_command_update_label;
	public static String artifact_command_update_description;
	public static String artifact_command_refresh_label;
	public static String artifact_command_refresh_description;
	/**
	 * From here the tree-node strings share one naming scheme: MBDATreeObject_, then the tree area
	 * (domains, archives, msgflows, msgsets, databases or mqseries), then the node kind, then a
	 * suffix for the role of the value (_type, _label, _desc or _icon). A node kind declared under
	 * one suffix is not always declared under the others.
	 */
	public static String MBDATreeObject_domains_type;
	public static String MBDATreeObject_domains_topology_type;
	public static String MBDATreeObject_domains_broker_type;
	public static String MBDATreeObject_domains_collective_type;
	public static String MBDATreeObject_domains_brk_brk_connect_type;
	public static String MBDATreeObject_domains_coll_brk_connect_type;
	public static String MBDATreeObject_domains_execgroup_type;
	public static String MBDATreeObject_domains_compiledmsgflow_type;
	public static String MBDATreeObject_domains_compiledmsgset_type;
	public static String MBDATreeObject_domains_flowdep_type;
	public static String MBDATreeObject_domains_flowdep_class_type;
	public static String MBDATreeObject_domains_flowdep_jar_type;
	public static String MBDATreeObject_domains_flowdep_java_type;
	public static String MBDATreeObject_domains_flowdep_xml_type;
	public static String MBDATreeObject_domains_flowdep_xsl_type;
	public static String MBDATreeObject_domains_flowdep_xslt_type;
	public static String MBDATreeObject_domains_flowdep_php_type;
	public static String MBDATreeObject_domains_topicshierarchy_type;
	public static String MBDATreeObject_domains_topicsroot_type;
	public static String MBDATreeObject_domains_topic_type;
	public static String MBDATreeObject_domains_subscriptions_type;
	public static String MBDATreeObject_domains_subscription_type;
	public static String MBDATreeObject_domains_eventlog_type;
	public static String MBDATreeObject_domains_logentry_type;
	public static String MBDATreeObject_domains_group_type;
	public static String MBDATreeObject_domains_project_type;
	public static String MBDATreeObject_domains_connection_type;
	public static String MBDATreeObject_archives_group_type;
	public static String MBDATreeObject_archives_project_type;
	public static String MBDATreeObject_archives_file_type;	
	public static String MBDATreeObject_msgflows_group_type;
	public static String MBDATreeObject_msgflows_project_type;
	public static String MBDATreeObject_msgflows_namespace_type;
	/**
	 * This name has no _type suffix, although it sits among the type keys. Like every other field
	 * it is matched to its bundle key by name alone, so its place in the list has no effect on the
	 * lookup.
	 */
	public static String MBDATreeObject_msgflows_namespace_default;
	public static String MBDATreeObject_msgflows_file_type;
	public static String MBDATreeObject_msgsets_group_type;
	public static String MBDATreeObject_msgsets_project_type;
	public static String MBDATreeObject_msgsets_element_type;
	public static String MBDATreeObject_databases_group_type;
	public static String MBDATreeObject_databases_table_type;
	public static String MBDATreeObject_mqseries_group_type;
	public static String MBDATreeObject_mqseries_queue_type;
	/**
	 * Label keys, using the same areas and node kinds as the type group with the _label suffix.
	 * domains_label_name is a separate key that sits beside domains_label.
	 */
	public static String MBDATreeObject_domains_label;
	public static String MBDATreeObject_domains_label_name;
	public static String MBDATreeObject_domains_topology_label;
	public static String MBDATreeObject_domains_collective_label;
	public static String MBDATreeObject_domains_brk_brk_connect_label;
	public static String MBDATreeObject_domains_coll_brk_connect_label;
	public static String MBDATreeObject_domains_broker_label;
	public static String MBDATreeObject_domains_execgroup_label;
	public static String MBDATreeObject_domains_compiledmsgflow_label;
	public static String MBDATreeObject_domains_compiledmsgset_label;
	public static String MBDATreeObject_domains_flowdep_label;
	public static String MBDATreeObject_domains_flowdep_class_label;
	public static String MBDATreeObject_domains_flowdep_jar_label;
	public static String MBDATreeObject_domains_flowdep_java_label;
	public static String MBDATreeObject_domains_flowdep_xml_label;
	public static String MBDATreeObject_domains_flowdep_xsl_label;
	public static String MBDATreeObject_domains_flowdep_xslt_label;
	public static String MBDATreeObject_domains_flowdep_php_label;
	public static String MBDATreeObject_domains_topicshierarchy_label;
	public static String MBDATreeObject_domains_topicsroot_label;
	public static String MBDATreeObject_domains_topic_label;
	public static String MBDATreeObject_domains_subscriptions_label;
	public static String MBDATreeObject_domains_subscription_label;
	public static String MBDATreeObject_domains_eventlog_label;
	public static String MBDATreeObject_domains_logentry_label;
	public static String MBDATreeObject_domains_group_label;
	public static String MBDATreeObject_domains_project_label;
	public static String MBDATreeObject_domains_connection_label;
	public static String MBDATreeObject_archives_group_label;
	public static String MBDATreeObject_archives_project_label;
	public static String MBDATreeObject_archives_file_label;
	public static String MBDATreeObject_msgflows_group_label;
	public static String MBDATreeObject_msgflows_project_label;
	public static String MBDATreeObject_msgflows_namespace_label;
	public static String MBDATreeObject_msgflows_file_label;
	public static String MBDATreeObject_msgsets_group_label;
	public static String MBDATreeObject_msgsets_project_label;
	public static String MBDATreeObject_msgsets_element_label;
	public static String MBDATreeObject_databases_group_label;
	public static String MBDATreeObject_databases_table_label;
	public static String MBDATreeObject_mqseries_group_label;
	public static String MBDATreeObject_mqseries_queue_label;
	/**
	 * Description keys. msgsets_folder appears here and in the icon group but has no _type or
	 * _label field, so only its description and icon are available as fields.
	 */
	public static String MBDATreeObject_domains_desc;
	public static String MBDATreeObject_domains_topology_desc;
	public static String MBDATreeObject_domains_collective_desc;
	public static String MBDATreeObject_domains_brk_brk_connect_desc;
	public static String MBDATreeObject_domains_coll_brk_connect_desc;
	public static String MBDATreeObject_domains_broker_desc;
	public static String MBDATreeObject_domains_execgroup_desc;
	public static String MBDATreeObject_domains_compiledmsgflow_desc;
	public static String MBDATreeObject_domains_compiledmsgset_desc;
	public static String MBDATreeObject_domains_flowdep_desc;
	public static String MBDATreeObject_domains_flowdep_class_desc;
	public static String MBDATreeObject_domains_flowdep_jar_desc;
	public static String MBDATreeObject_domains_flowdep_java_desc;
	public static String MBDATreeObject_domains_flowdep_xml_desc;
	public static String MBDATreeObject_domains_flowdep_xsl_desc;
	public static String MBDATreeObject_domains_flowdep_xslt_desc;
	public static String MBDATreeObject_domains_flowdep_php_desc;
	public static String MBDATreeObject_domains_topicshierarchy_desc;
	public static String MBDATreeObject_domains_topicsroot_desc;
	public static String MBDATreeObject_domains_topic_desc;
	public static String MBDATreeObject_domains_subscriptions_desc;
	public static String MBDATreeObject_domains_subscription_desc;
	public static String MBDATreeObject_domains_eventlog_desc;
	public static String MBDATreeObject_domains_logentry_desc;
	public static String MBDATreeObject_domains_group_desc;
	public static String MBDATreeObject_domains_project_desc;
	public static String MBDATreeObject_domains_connection_desc;
	public static String MBDATreeObject_archives_group_desc;
	public static String MBDATreeObject_archives_project_desc;
	public static String MBDATreeObject_archives_file_desc;
	public static String MBDATreeObject_msgflows_group_desc;
	public static String MBDATreeObject_msgflows_project_desc;
	public static String MBDATreeObject_msgflows_namespace_desc;
	public static String MBDATreeObject_msgflows_file_desc;
	public static String MBDATreeObject_msgsets_group_desc;
	public static String MBDATreeObject_msgsets_project_desc;
	public static String MBDATreeObject_msgsets_folder_desc;
	public static String MBDATreeObject_msgsets_element_desc;
	public static String MBDATreeObject_databases_group_desc;
	public static String MBDATreeObject_databases_table_desc;
	public static String MBDATreeObject_mqseries_group_desc;
	public static String MBDATreeObject_mqseries_queue_desc;
	/**
	 * Icon keys. Domains, topology, topics hierarchy, subscriptions and event log each also have
	 * an unconnected key, declared as a separate entry beside its plain counterpart.
	 */
	public static String MBDATreeObject_domains_icon;
	public static String MBDATreeObject_unconnected_domains_icon;
	public static String MBDATreeObject_domains_topology_icon;
	public static String MBDATreeObject_domains_unconnected_topology_icon;
	public static String MBDATreeObject_domains_broker_icon;
	public static String MBDATreeObject_domains_execgroup_icon;
	public static String MBDATreeObject_domains_compiledmsgflow_icon;
	public static String MBDATreeObject_domains_compiledmsgset_icon;
	public static String MBDATreeObject_domains_flowdep_icon;
	public static String MBDATreeObject_domains_flowdep_class_icon;
	public static String MBDATreeObject_domains_flowdep_jar_icon;
	public static String MBDATreeObject_domains_flowdep_java_icon;
	public static String MBDATreeObject_domains_flowdep_xml_icon;
	public static String MBDATreeObject_domains_flowdep_xsl_icon;
	public static String MBDATreeObject_domains_flowdep_xslt_icon;
	public static String MBDATreeObject_domains_flowdep_php_icon;
	public static String MBDATreeObject_domains_topicshierarchy_icon;
	public static String MBDATreeObject_domains_unconnected_topicshierarchy_icon;
	public static String MBDATreeObject_domains_topicsroot_icon;
	public static String MBDATreeObject_domains_topic_icon;
	public static String MBDATreeObject_domains_subscriptions_icon;
	public static String MBDATreeObject_domains_unconnected_subscriptions_icon;
	public static String MBDATreeObject_domains_subscription_icon;
	public static String MBDATreeObject_domains_eventlog_icon;
	public static String MBDATreeObject_domains_unconnected_eventlog_icon;
	public static String MBDATreeObject_domains_logentry_icon;
	public static String MBDATreeObject_domains_group_icon;
	public static String MBDATreeObject_domains_project_icon;
	public static String MBDATreeObject_domains_connection_icon;
	public static String MBDATreeObject_archives_group_icon;
	public static String MBDATreeObject_archives_project_icon;
	public static String MBDATreeObject_archives_file_icon;
	public static String MBDATreeObject_msgflows_group_icon;
	public static String MBDATreeObject_msgflows_project_icon;
	public static String MBDATreeObject_msgflows_namespace_icon;
	public static String MBDATreeObject_msgflows_file_icon;
	public static String MBDATreeObject_msgsets_group_icon;
	public static String MBDATreeObject_msgsets_project_icon;
	public static String MBDATreeObject_msgsets_folder_icon;
	public static String MBDATreeObject_msgsets_element_icon;
	public static String MBDATreeObject_databases_group_icon;
	public static String MBDATreeObject_databases_table_icon;
	public static String MBDATreeObject_mqseries_group_icon;
	public static String MBDATreeObject_mqseries_queue_icon;
	
	/**
	 * Overlay keys exist for only some of the icon keys, mostly group, project and container
	 * nodes. Like every field here, they hold the plain strings read from the bundle, and this
	 * class does not turn them into images.
	 */
	public static String MBDATreeObject_domains_topology_icon_overlay;
	public static String MBDATreeObject_domains_topicsroot_icon_overlay;
	public static String MBDATreeObject_domains_subscriptions_icon_overlay;
	public static String MBDATreeObject_domains_eventlog_icon_overlay;
	public static String MBDATreeObject_domains_group_icon_overlay;
	public static String MBDATreeObject_domains_project_icon_overlay;
	public static String MBDATreeObject_archives_group_icon_overlay;
	public static String MBDATreeObject_archives_project_icon_overlay;
	public static String MBDATreeObject_msgflows_group_icon_overlay;
	public static String MBDATreeObject_msgflows_project_icon_overlay;
	public static String MBDATreeObject_msgsets_group_icon_overlay;
	public static String MBDATreeObject_msgsets_project_icon_overlay;
	public static String MBDATreeObject_databases_group_icon_overlay;
	public static String MBDATreeObject_mqseries_group_icon_overlay;
	
	/**
	 * Three overlay keys that belong to no tree area: warning, error and server.
	 */
	public static String MBDATreeObject_warning_icon_overlay;
	public static String MBDATreeObject_error_icon_overlay;
	public static String MBDATreeObject_server_icon_overlay;
	
	/**
	 * User and status message text rather than tree-node attributes. NLS assigns each field the
	 * raw bundle text without formatting it, so any placeholders in these messages are left for
	 * the caller to fill, for example with NLS.bind.
	 */
	public static String MBDATreeObject_usermsg_savebarfile;
	public static String MBDATreeObject_usermsg_actionCanceled;
	public static String MBDATreeObject_statusmsg_addchildren;
	public static String MBDATreeObject_statusmsg_removechildren;
	public static String MBDATreeObject_statusmsg_domain_model_name_change;
	public static String MBDATreeObject_domains_statusmsg_connected;
	public static String MBDATreeObject_domains_statusmsg_notconnected;
	public static String MBDATreeObject_domains_addDomain;
	public static String MBDATreeObject_domains_connectionConfigMgr;
	public static String MBDATreeObject_domains_requestConnection;
	public static String MBDATreeObject_domains_readDomainContent;
	public static String MBDATreeObject_domains_readTopologyContent;
	public static String MBDATreeObject_domains_readTopicsContent;
	public static String MBDATreeObject_domains_openEditor;
	public static String MBDATreeObject_domains_openTopology;
	public static String MBDATreeObject_domains_openTopics;
	public static String MBDATreeObject_domains_openSubscriptions;
	public static String MBDATreeObject_domains_openEventLog;
	public static String MBDATreeObject_domains_populateEditor;
	public static String MBDATreeObject_domains_populateTopology;
	public static String MBDATreeObject_domains_populateTopics;
	public static String MBDATreeObject_domains_populateEventLog;
	public static String MBDATreeObject_domains_saveEditor;
	public static String MBDATreeObject_domains_userRefreshEditor;
	public static String MBDATreeObject_domains_userRefreshElement;
	public static String MBDATreeObject_domains_cmpToEditor;
	public static String MBDATreeObject_domains_editorToCMP;
	public static String MBDATreeObject_domains_cmpActionResponse;
	public static String MBDATreeObject_domains_cmpProcessModify;
	public static String MBDATreeObject_domains_cmpProcessDelete;
	public static String MBDATreeObject_domains_userUpdateProperty;
	public static String MBDATreeObject_domains_waitingCMPAPI;
	
	public static String MBDATreeObject_domains_userCreate;
	public static String MBDATreeObject_domains_userRename;
	public static String MBDATreeObject_domains_userDelete;
	public static String MBDATreeObject_domains_userActionRequest;
	public static String MBDATreeObject_domains_userActionSent;
	public static String MBDATreeObject_domains_userCancelDeploymentRequest;
	public static String MBDATreeObject_domains_userCancelDeploymentSent;
	public static String MBDATreeObject_domains_userDeployActionRequest;
	public static String MBDATreeObject_domains_userDeployActionSent;
	/**
	 * Declared apart from the other populate keys. Because NLS matches by name only, the order of
	 * declarations never changes which value a field receives.
	 */
	public static String MBDATreeObject_domains_populateSubscriptions;
	
	/**
	 * Runs once, at class initialization, after the field declarations above, none of which has an
	 * initializer. A field initializer placed after this block would run later and overwrite the
	 * NLS value. One placed before it would itself be overwritten by NLS. New fields therefore
	 * need no initializer.
	 */
	static 
	{
		// initialise resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MBDAModelMessages.class);
	}

	/**
	 * Private and empty, so the class cannot be instantiated. Since the class is also final, all
	 * access goes through the static fields and getInstance.
	 */
	private MBDAModelMessages() 
	{
	}
}
