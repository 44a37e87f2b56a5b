/*
 * Holds the string identifiers that the admin actions share. These are ids for single actions, ids
 * for the contribution items that hold grouped entries in context menus, and names for the action
 * groups that order menu entries. Every field is implicitly public static final. Each value is a
 * literal or a concatenation of literals, so the compiler treats it as a constant and copies the
 * text into every class that reads it. A changed value takes effect only after those classes are
 * recompiled. Implementers also see everything inherited from IAdminConsoleConstants.
 */
package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

/**
 * Constants used by actions.
 */
public interface IActionsConstants extends IAdminConsoleConstants { 


    /**
     * Legal notice text kept as a string field. IUiActionsConstants, IApplicableAction and
     * TreeViewerAction each declare a field with the same name, so in a subtype the nearer
     * declaration hides this one and an unqualified reference there picks the nearer value.
     */
    String copyright = "Licensed Material - "
            + "Property of Acme 5724-E11, 5724-E26 "
            + "(c)Copyright Acme Ltd. 2002, 2006 - "
            + "All Rights Reserved. "
            + "US Government Users Restricted "
            + "Rights - Use,"
            + "duplication or disclosure "
            + "restricted by GSA ADP Schedule "
            + "Contract with Acme Ltd."; //$NON-NLS-1$


    // ==================================================
    // The following constants are action ids
    // ==================================================

    public static final String COPY_ACTION_ID =  "CopyMbdaElementAction"; //$NON-NLS-1$
    /**
     * Within this interface no two action ids share a value, so each one can serve as a distinct
     * key. Clashes with values inherited from IAdminConsoleConstants are not excluded by anything
     * here.
     */
    public static final String PASTE_ACTION_ID =  "PasteMbdaElementAction"; //$NON-NLS-1$
    /**
     * Ids are matched as exact text, and String comparison is case-sensitive. This value spells
     * 'MBDA' in capitals while its neighbours use 'Mbda', so a hand-typed id with the other
     * spelling would not match it.
     */
    public static final String DELETE_ACTION_ID =  "DeleteMBDAElementAction"; //$NON-NLS-1$
    public static final String DELETE_FILE_ACTION_ID =  "DeleteBAFileAction"; //$NON-NLS-1$
    public static final String REMOVE_ACTION_ID =  "RemoveMbdaElementAction"; //$NON-NLS-1$
    public static final String REMOVE_DOMAIN_ACTION_ID =  "RemoveDomainAction"; //$NON-NLS-1$
    public static final String MOVE_ACTION_ID =  "MoveMbdaElementAction"; //$NON-NLS-1$
    public static final String RENAME_ACTION_ID =  "RenameMbdaElementAction"; //$NON-NLS-1$
    public static final String PROPERTY_ACTION_ID =  "MbdaElementPropertyAction"; //$NON-NLS-1$

    public static final String OPEN_TOPOLOGY_EDITOR_ACTION_ID =   "OpenTopologyEditorAction"; //$NON-NLS-1$
    public static final String OPEN_TOPICS_EDITOR_ACTION_ID = "OpenTopicsEditorAction"; //$NON-NLS-1$
    public static final String OPEN_SUBSCRIPTIONS_EDITOR_ACTION_ID =   "OpenSubscriptionsEditorAction"; //$NON-NLS-1$
    public static final String OPEN_EVENT_LOG_EDITOR_ACTION_ID = "OpenEventLogEditorAction"; //$NON-NLS-1$

    public static final String CONNECT_ACTION_ID =   "DomainConnectAction"; //$NON-NLS-1$
    public static final String DISCONNECT_ACTION_ID =   "DomainDisconnectAction"; //$NON-NLS-1$
    /**
     * The value says 'Domains' in the plural while the field name does not, so use the constant
     * rather than a string rebuilt from the name.
     */
    public static final String REFRESH_ACTION_ID =   "DomainsRefreshAction"; //$NON-NLS-1$
    /**
     * Showing and hiding empty projects use two separate ids, one for each state, not a single
     * toggle id.
     */
    public static final String SHOW_EMPTY_PROJECTS_ACTION_ID =   "ShowEmptyProjectsAction"; //$NON-NLS-1$
    public static final String HIDE_EMPTY_PROJECTS_ACTION_ID =   "HideEmptyProjectsAction"; //$NON-NLS-1$

    public static final String CANCEL_DEPLOYMENT_ACTION_ID  =   "CancelDeploymentAction"; //$NON-NLS-1$

    /* Deploy Actions */
    public static final String DEPLOY_DELTA_TOPOLOGY_ACTION_ID  =   "DeployDeltaTopologyAction"; //$NON-NLS-1$
    /**
     * The delta and complete pairs for topology, topics and broker, together with the BAR-file
     * action, give seven distinct deploy ids.
     */
    public static final String DEPLOY_COMPLETE_TOPOLOGY_ACTION_ID  =   "DeployCompleteTopologyAction"; //$NON-NLS-1$
    public static final String DEPLOY_DELTA_TOPICS_ACTION_ID  =   "DeployDeltaTopicsAction"; //$NON-NLS-1$
    public static final String DEPLOY_COMPLETE_TOPICS_ACTION_ID =   "DeployCompleteTopicsAction"; //$NON-NLS-1$
    public static final String DEPLOY_DELTA_BROKER_ACTION_ID  =   "DeployDeltaBrokerAction"; //$NON-NLS-1$
    public static final String DEPLOY_COMPLETE_BROKER_ACTION_ID =   "DeployCompleteBrokerAction"; //$NON-NLS-1$
    public static final String DEPLOY_BAR_FILE_ACTION_ID =   "DeployBARFileAction"; //$NON-NLS-1$

    public static final String REMOVE_CHILDREN_ACTION_ID =   "RemoveChildrenAction"; //$NON-NLS-1$


    /**
     * START_MSGFLOWS/STOP_MSGFLOWS and MSGFLOW_START/MSGFLOW_STOP are two separate pairs with
     * different values ('StartMsgFlowsAction' against 'MsgFlowStartAction'). Swapping one constant
     * for its look-alike quietly refers to the other action.
     */
    public static final String START_MSGFLOWS_ACTION_ID   =   "StartMsgFlowsAction"; //$NON-NLS-1$
    public static final String STOP_MSGFLOWS_ACTION_ID     =   "StopMsgFlowsAction"; //$NON-NLS-1$

    public static final String MSGFLOW_START_ACTION_ID   =   "MsgFlowStartAction"; //$NON-NLS-1$
    public static final String MSGFLOW_STOP_ACTION_ID     =   "MsgFlowStopAction"; //$NON-NLS-1$

    public static final String START_USER_TRACE_ACTION_ID =   "StartUserTraceAction"; //$NON-NLS-1$
    /**
     * The field name leaves out 'User', but the value keeps it: 'StartDebugUserTraceAction'.
     */
    public static final String START_DEBUG_TRACE_ACTION_ID =   "StartDebugUserTraceAction"; //$NON-NLS-1$
    public static final String STOP_USER_TRACE_ACTION_ID = "StopUserTraceAction"; //$NON-NLS-1$

    /**
     * Unlike its neighbours, the field name lacks the _ACTION_ID suffix, yet the value still ends
     * in 'Action'.
     */
    public static final String REMOVE_DEPLOYED_RESOURCE_ID =   "RemoveDeployedResourceAction"; //$NON-NLS-1$

    public static final String EXPAND_ALL_ACTION_ID  =   "ExpandAllTreeAction"; //$NON-NLS-1$
    public static final String COLLAPSE_ALL_ACTION_ID  =   "CollapseAllTreeAction"; //$NON-NLS-1$

    public static final String CLEAR_LOG_ACTION_ID  =   "ClearLogAction"; //$NON-NLS-1$
    public static final String FILTER_LOG_ACTION_ID  =   "FilterLogAction"; //$NON-NLS-1$
    public static final String SAVE_LOG_AS_ACTION_ID = "SaveLogAsAction"; //$NON-NLS-1$

    public static final String CLEAR_SUBSCRIPTION_ACTION_ID = "ClearSubscriptionTableAction"; //$NON-NLS-1$
    public static final String DELETE_SUBSCRIPTION_ACTION_ID = "DeleteSubscriptionAction"; //$NON-NLS-1$

    public static final String CREATE_TOPIC_ACTION_ID = "TopicCreateAction"; //$NON-NLS-1$
    public static final String COPY_TOPIC_ACTION_ID = "TopicCopyAction"; //$NON-NLS-1$
    public static final String PASTE_TOPIC_ACTION_ID = "TopicPasteAction"; //$NON-NLS-1$
    public static final String DELETE_TOPIC_ACTION_ID = "TopicDeleteAction"; //$NON-NLS-1$
    public static final String RENAME_TOPIC_ACTION_ID = "TopicRenameAction"; //$NON-NLS-1$
    public static final String SAVE_TOPIC_ACTION_ID = "TopicSaveAction"; //$NON-NLS-1$
    public static final String SHOW_TOPIC_USERS_ACTION_ID = "ShowTopicUsersViewAction"; //$NON-NLS-1$
    public static final String SHOW_USER_TOPICS_ACTION_ID = "ShowUserTopicsViewAction"; //$NON-NLS-1$
    public static final String EXPORT_TOPIC_ACTION_ID = "ExportTopicAction"; //$NON-NLS-1$
    public static final String IMPORT_TOPIC_ACTION_ID = "ImportTopicAction"; //$NON-NLS-1$
    /**
     * These plain expand and collapse ids ('ExpandAction', 'CollapseAction') differ from
     * EXPAND_ALL_ACTION_ID and COLLAPSE_ALL_ACTION_ID ('ExpandAllTreeAction',
     * 'CollapseAllTreeAction'), so the two kinds never share an id.
     */
    public static final String EXPAND_ACTION_ID = "ExpandAction"; //$NON-NLS-1$
    public static final String COLLAPSE_ACTION_ID = "CollapseAction"; //$NON-NLS-1$
    /**
     * The field names say POLICY while both values say 'TopicPrincipal'. Go by the constants
     * rather than the names.
     */
    public static final String TOPIC_REMOVE_POLICY_ACTION_ID = "TopicPrincipalRemoveAction"; //$NON-NLS-1$
    public static final String TOPIC_MANAGE_POLICY_ACTION_ID = "TopicPrincipalManageAction"; //$NON-NLS-1$

    public static final String REMOVE_ALERT_ACTION_ID  =   "RemoveAlertAction"; //$NON-NLS-1$
    public static final String QUIET_ALERT_ACTION_ID  =   "QuietAlertAction"; //$NON-NLS-1$
    public static final String SHOW_ALERT_ACTION_ID  =   "ShowAlertAction"; //$NON-NLS-1$
    public static final String CLEAR_ALERTS_ACTION_ID  =   "ClearAlertsAction"; //$NON-NLS-1$
    public static final String FILTER_ALERTS_ACTION_ID  =   "FilterAlertsAction"; //$NON-NLS-1$

    public static final String REFRESH_EDITOR_ACTION_ID  =   "MBDARefreshEditorAction"; //$NON-NLS-1$
    public static final String REFRESH_TOPOLOGY_EDITOR_ACTION_ID =   "RefreshTopologyEditorAction"; //$NON-NLS-1$
    /**
     * The value carries a 'Domain' prefix that the field name lacks.
     */
    public static final String EDIT_PARAMETERS_ACTION_ID = "DomainEditParametersAction"; //$NON-NLS-1$
    public static final String BROKER_REMOVE_CHILDREN_ACTION_ID = "BrokerRemoveChildrenAction"; //$NON-NLS-1$



    // The following are the IDs of the contribution items that manage groups in
    // context menus.

    public static final String NEW_WIZARD_MENU_ID =   "NewWizard"; //$NON-NLS-1$

    /**
     * Menu ids are plain words without ACTION_GROUP_ROOT. They therefore cannot equal any prefixed
     * group name below, nor 'additions'.
     */
    public static final String USER_TRACE_MENU_ID =   "UserTraceMenu"; //$NON-NLS-1$

    /**
     * There are four deploy submenu ids, one each for domain, topology, broker and topic root.
     * Each is a separate item id, not an action id.
     */
    public static final String DEPLOY_DOMAIN_MENU_ID =   "DeployDomainMenu"; //$NON-NLS-1$
    public static final String DEPLOY_TOPOLOGY_MENU_ID =   "DeployTopologyMenu"; //$NON-NLS-1$
    public static final String DEPLOY_BROKER_MENU_ID =   "DeployBrokerMenu"; //$NON-NLS-1$
    public static final String DEPLOY_TOPICROOT_MENU_ID =   "DeployTopicRootMenu"; //$NON-NLS-1$

    // Constants used to prefix the action group names.
    public static final String ACTION_GROUP_ROOT =  "com.ibm.etools.mft.admin.actiongroups."; //$NON-NLS-1$
    /**
     * This is only a suffix, and nothing in this interface appends it. Joined to a group name it
     * gives, for example, ACTION_GROUP_OPEN + ACTION_GROUP_END =
     * 'com.ibm.etools.mft.admin.actiongroups.open-end'.
     */
    public static final String ACTION_GROUP_END = "-end"; //$NON-NLS-1$

    // The following are the names of the action groups.
    public static final String ACTION_GROUP_NEW_WIZARD =
        ACTION_GROUP_ROOT + "new"; //$NON-NLS-1$

    /**
     * Each group name is ACTION_GROUP_ROOT followed by a short suffix, for example
     * 'com.ibm.etools.mft.admin.actiongroups.' + 'open'. Because both parts are literals, the
     * whole is still a compile-time constant.
     */
    public static final String ACTION_GROUP_OPEN =
        ACTION_GROUP_ROOT + "open"; //$NON-NLS-1$

    /**
     * This value ends in 'navigate.showin' and differs from ACTION_GROUP_SHOWIN, which ends in
     * plain 'showin'. A group registered under one name is not found under the other.
     */
    public static final String ACTION_GROUP_NAVIGATE_SHOWIN =
        ACTION_GROUP_ROOT + "navigate.showin"; //$NON-NLS-1$

    public static final String ACTION_GROUP_CLIPBOARD =
        ACTION_GROUP_ROOT + "clipboard"; //$NON-NLS-1$

    public static final String ACTION_GROUP_REFACTOR =
        ACTION_GROUP_ROOT + "refactor"; //$NON-NLS-1$

    public static final String ACTION_GROUP_CONNECT =
        ACTION_GROUP_ROOT + "connect"; //$NON-NLS-1$

    public static final String ACTION_GROUP_REFRESH =
        ACTION_GROUP_ROOT + "refresh"; //$NON-NLS-1$

    public static final String ACTION_GROUP_DEPLOY =
        ACTION_GROUP_ROOT + "deploy"; //$NON-NLS-1$

    /**
     * Dots in a suffix are ordinary characters. 'deploy.domain' is a group name of its own, and
     * nothing here nests it under ACTION_GROUP_DEPLOY.
     */
    public static final String ACTION_GROUP_DEPLOY_DOMAIN =
        ACTION_GROUP_ROOT + "deploy.domain"; //$NON-NLS-1$

    public static final String ACTION_GROUP_ACTIVOBJECT =
        ACTION_GROUP_ROOT + "iactivobject"; //$NON-NLS-1$

    public static final String ACTION_GROUP_USER_TRACE =
        ACTION_GROUP_ROOT + "usertrace"; //$NON-NLS-1$

    /**
     * This is the only group name without ACTION_GROUP_ROOT. Its value is exactly 'additions', so
     * it can only match a group with that bare name and never a prefixed one.
     */
    public static final String ACTION_GROUP_ADDITIONS =
        "additions"; //$NON-NLS-1$

    public static final String ACTION_GROUP_PROPERTIES =
        ACTION_GROUP_ROOT + "properties"; //$NON-NLS-1$

    public static final String ACTION_GROUP_EDIT_PARAMETERS =
        ACTION_GROUP_ROOT + "editparameters"; //$NON-NLS-1$

    public static final String ACTION_GROUP_SORT =
        ACTION_GROUP_ROOT + "sort"; //$NON-NLS-1$

    public static final String ACTION_GROUP_FILTER =
        ACTION_GROUP_ROOT + "filter"; //$NON-NLS-1$

    public static final String ACTION_GROUP_DECORATE =
        ACTION_GROUP_ROOT + "decorate"; //$NON-NLS-1$

    public static final String ACTION_GROUP_EXPAND_COLLAPSE =
        ACTION_GROUP_ROOT + "expand.collapse"; //$NON-NLS-1$

    public static final String ACTION_GROUP_UNDO_REDO =
        ACTION_GROUP_ROOT + "undo.redo"; //$NON-NLS-1$

    public static final String ACTION_GROUP_ADD =
        ACTION_GROUP_ROOT + "add"; //$NON-NLS-1$

    /**
     * This is not the same group as ACTION_GROUP_NAVIGATE_SHOWIN; the two values differ by the
     * 'navigate.' segment.
     */
    public static final String ACTION_GROUP_SHOWIN =
        ACTION_GROUP_ROOT + "showin"; //$NON-NLS-1$

    public static final String ACTION_GROUP_SAVE =
        ACTION_GROUP_ROOT + "save"; //$NON-NLS-1$

    public static final String ACTION_GROUP_DELETE =
        ACTION_GROUP_ROOT + "delete"; //$NON-NLS-1$

    public static final String ACTION_GROUP_LOG_TASK =
        ACTION_GROUP_ROOT + "log.task"; //$NON-NLS-1$

    /**
     * The task and edit groups from here down follow the same prefix rule. The topics groups share
     * a 'topics.' segment, but that is only text in the name and not a nesting of groups.
     */
    public static final String ACTION_GROUP_SUBSCRIPTIONS_TASK =
        ACTION_GROUP_ROOT + "subscriptions.task"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPICS_CREATE_TASK =
        ACTION_GROUP_ROOT + "topics.create.task"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPOLOGY_TASK =
        ACTION_GROUP_ROOT + "topology.task"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPOLOGY_EDIT =
        ACTION_GROUP_ROOT + "topology.edit"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPICS_PRINCIPAL_TASK =
        ACTION_GROUP_ROOT + "topics.principal.task"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPICS_IMPORT_EXPORT_TASK =
        ACTION_GROUP_ROOT + "topics.import.export.task"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPICS_SWITCH_VIEW_TASK =
        ACTION_GROUP_ROOT + "topics.switch.view.task"; //$NON-NLS-1$

    public static final String ACTION_GROUP_TOPICS_PROPERTY_TASK =
        ACTION_GROUP_ROOT + "topics.property.task"; //$NON-NLS-1$

    /**
     * This is not a group name but a relative image path for the properties icon. The value has no
     * file extension and no leading slash.
     */
    public static final String ICON_PROPERTIES =
        "full/etool16/properties_edit"; //$NON-NLS-1$

}
