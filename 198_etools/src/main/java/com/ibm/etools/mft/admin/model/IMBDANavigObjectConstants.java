/*
 * Defines the shared constants of the navigator tree model: integer type codes that the adapters
 * switch on, a separate set of group indexes, file extensions, dotted key strings, and display
 * texts looked up once from MBDAModelMessages. Most key strings are compile-time constants formed
 * by appending a suffix to one root key. The text fields are resolved when the interface is
 * initialized and hold localized wording rather than keys. Classes gain all of these, plus those
 * of IAdminConsoleConstants, by implementing the interface, as NavigatorAdapterImpl and
 * MBDANavigModel do.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

public interface IMBDANavigObjectConstants
    extends IAdminConsoleConstants
{
    static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
    /**
     * Type codes compared against getType() of navigator objects. NavigatorAdapterImpl and
     * MBDAAlertedElementAdapter use them as switch labels, so codes that appear in the same switch
     * must stay distinct or that switch will not compile. DOMAIN through ASSIGNED_FLOW_DEPENDENCY
     * run from 1 to 17 without gaps.
     */
    static final int DOMAIN = 1;
    static final int BROKER_TOPOLOGY = 2;
    static final int BROKER_COLLECTIVE = 3;
    static final int BRK_BRK_CONNECTION = 4;
    static final int COLL_BRK_CONNECTION = 5;
    static final int BROKER_INSTANCE = 6;
    static final int EXECUTION_GROUP = 7;
    static final int COMPILED_MSGFLOW = 8;
    static final int COMPILED_MSGSET = 9;
    static final int TOPICS_ROOT = 10;
    static final int TOPIC = 11;
    static final int TOPIC_POLICY = 12;
    static final int SUBSCRIPTIONS = 13;
    static final int SUBSCRIPTION = 14;
    static final int EVENT_LOG = 15;
    static final int LOG_ENTRY = 16;
    static final int ASSIGNED_FLOW_DEPENDENCY = 17;
    /**
     * The numbering jumps after 17, leaving 18 to 20 unused, and runs from 21 to 39 without gaps.
     * TOPICS_HIERARCHY sits at 39, after MQSERIES_QUEUE, not next to TOPICS_ROOT at 10 and TOPIC
     * at 11.
     */
    static final int DOMAINS_GROUP = 21;
    static final int DOMAINS_PROJECT = 22;
    /**
     * This is the only type for which NavigatorAdapterImpl casts the object, to DomainConnection,
     * and asks isValid() to choose between the plain image and the error image.
     */
    static final int DOMAIN_CONNECTION = 23;
    static final int ARCHIVE_GROUP = 24;
    static final int ARCHIVES_PROJECT = 25;
    static final int ARCHIVE_FILE = 26;
    static final int MSGFLOW_GROUP = 27;
    static final int MSGFLOW_PROJECT = 28;
    static final int MSGFLOW_NAMESPACE = 29;
    static final int MSGFLOW_FILE = 30;
    static final int MSGSET_GROUP = 31;
    static final int MSGSET_PROJECT = 32;
    static final int MSGSET_FOLDER = 33;
    static final int MSGSET_ELEMENT = 34;
    static final int DATABASE_GROUP = 35;
    static final int DATABASE_TABLE = 36;
    static final int MQSERIES_GROUP = 37;
    static final int MQSERIES_QUEUE = 38;
    static final int TOPICS_HIERARCHY = 39;
    /**
     * Group indexes are a separate numbering from the type codes above and overlap it. For
     * example, GROUP_ARCHIVE and DOMAIN are both 1, so an int taken from one set and compared
     * against the other matches without any error.
     */
    static final int GROUP_DOMAIN = 0;
    static final int GROUP_ARCHIVE = 1;
    static final int GROUP_MSGSET = 2;
    static final int GROUP_MSGFLOW = 3;
    static final int GROUP_DATABASE = 4;
    static final int GROUP_MQSERIES = 5;
    /**
     * Six extensions with no leading dot, so a comparison needs the bare text, for example
     * "msgflow" rather than ".msgflow". Positions do not line up with the GROUP_ values:
     * GROUP_MSGFLOW is 3, while "msgflow" is at index 2. Only the reference is final, so the
     * elements of the array itself can still be reassigned.
     */
    static final String[] ALLOWED_EXTENSIONS =
        new String[] {
            "bar", "configmgr", "msgflow", "mset", "tblxmi", "mqsxmi" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    /**
     * Root of every key string below, so changing it changes every derived key and every message
     * lookup made with them. For example, DOMAIN_ID is this value plus ".domains", giving
     * "MBDATreeObject.domains".
     */
    static final String MBDA_TREE_OBJECT_ID = "MBDATreeObject"; //$NON-NLS-1$ 
    /**
     * Both operands are constants, so the compiler folds each such key into one literal and
     * inlines it into the classes that read it. A change here reaches those classes only when they
     * are recompiled.
     */
    static final String DOMAIN_ID = MBDA_TREE_OBJECT_ID + ".domains"; //$NON-NLS-1$
    /**
     * Several nodes have an unconnected_ key alongside the plain key. Both share the ".domains"
     * branch except this one, which sits directly under the root, so UNCONNECTED_DOMAIN_ID does
     * not start with DOMAIN_ID.
     */
    static final String UNCONNECTED_DOMAIN_ID =
        MBDA_TREE_OBJECT_ID + ".unconnected_domains"; //$NON-NLS-1$ 
    static final String BROKER_TOPOLOGY_ID =
        MBDA_TREE_OBJECT_ID + ".domains.topology"; //$NON-NLS-1$ 
    static final String UNCONNECTED_BROKER_TOPOLOGY_ID =
        MBDA_TREE_OBJECT_ID + ".domains.unconnected_topology"; //$NON-NLS-1$
    static final String BROKER_COLLECTIVE_ID =
        MBDA_TREE_OBJECT_ID + ".domains.collective"; //$NON-NLS-1$
    /**
     * These two keys extend BROKER_INSTANCE_ID by one more segment, so a startsWith test against
     * BROKER_INSTANCE_ID also matches them. The same holds for TOPIC_ID against TOPICS_ROOT_ID and
     * TOPICS_HIERARCHY_ID, for SUBSCRIPTION_ID against SUBSCRIPTIONS_ID, and for DOMAIN_ID against
     * every ".domains." key.
     */
    static final String BRK_BRK_CONNECTION_ID =
        MBDA_TREE_OBJECT_ID + ".domains.broker.brkbrkconnect"; //$NON-NLS-1$
    static final String COLL_BRK_CONNECTION_ID =
        MBDA_TREE_OBJECT_ID + ".domains.broker.collbrkconnect"; //$NON-NLS-1$
    static final String BROKER_INSTANCE_ID =
        MBDA_TREE_OBJECT_ID + ".domains.broker"; //$NON-NLS-1$
    static final String EXECUTION_GROUP_ID =
        MBDA_TREE_OBJECT_ID + ".domains.execgroup"; //$NON-NLS-1$
    static final String COMPILED_MSGFLOW_ID =
        MBDA_TREE_OBJECT_ID + ".domains.compiledmsgflow"; //$NON-NLS-1$
    static final String COMPILED_MSGSET_ID =
        MBDA_TREE_OBJECT_ID + ".domains.compiledmsgset"; //$NON-NLS-1$
    static final String TOPICS_ROOT_ID =
        MBDA_TREE_OBJECT_ID + ".domains.topicsroot"; //$NON-NLS-1$
    static final String TOPIC_ID = MBDA_TREE_OBJECT_ID + ".domains.topic"; //$NON-NLS-1$
    static final String SUBSCRIPTIONS_ID =
        MBDA_TREE_OBJECT_ID + ".domains.subscriptions"; //$NON-NLS-1$
    static final String UNCONNECTED_SUBSCRIPTIONS_ID =
        MBDA_TREE_OBJECT_ID + ".domains.unconnected_subscriptions"; //$NON-NLS-1$
    static final String SUBSCRIPTION_ID =
        MBDA_TREE_OBJECT_ID + ".domains.subscription"; //$NON-NLS-1$
    static final String EVENT_LOG_ID =
        MBDA_TREE_OBJECT_ID + ".domains.eventlog"; //$NON-NLS-1$
    static final String UNCONNECTED_EVENT_LOG_ID =
        MBDA_TREE_OBJECT_ID + ".domains.unconnected_eventlog"; //$NON-NLS-1$
    static final String LOG_ENTRY_ID =
        MBDA_TREE_OBJECT_ID + ".domains.logentry"; //$NON-NLS-1$
    static final String ASSIGNED_FLOW_DEPENDENCY_ID =
        MBDA_TREE_OBJECT_ID + ".domains.flowdep"; //$NON-NLS-1$
    /**
     * Named DOMAIN_GROUP_ID although the type code is DOMAINS_GROUP. Likewise, ARCHIVE_PROJECT_ID
     * sits beside the type code ARCHIVES_PROJECT, so names do not map mechanically between the two
     * sets.
     */
    static final String DOMAIN_GROUP_ID = MBDA_TREE_OBJECT_ID + ".domains.group"; //$NON-NLS-1$
    static final String DOMAINS_PROJECT_ID =
        MBDA_TREE_OBJECT_ID + ".domains.project"; //$NON-NLS-1$
    static final String DOMAIN_CONNECTION_ID =
        MBDA_TREE_OBJECT_ID + ".domains.connection"; //$NON-NLS-1$
    /**
     * Non-domain nodes use their own second segment (archives, msgflows, msgsets, databases,
     * mqseries), so none of these keys starts with DOMAIN_ID.
     */
    static final String ARCHIVE_GROUP_ID =
        MBDA_TREE_OBJECT_ID + ".archives.group"; //$NON-NLS-1$
    static final String ARCHIVE_PROJECT_ID =
        MBDA_TREE_OBJECT_ID + ".archives.project"; //$NON-NLS-1$
    static final String ARCHIVE_FILE_ID =
        MBDA_TREE_OBJECT_ID + ".archives.file"; //$NON-NLS-1$
    static final String MSGFLOW_GROUP_ID =
        MBDA_TREE_OBJECT_ID + ".msgflows.group"; //$NON-NLS-1$
    static final String MSGFLOW_PROJECT_ID =
        MBDA_TREE_OBJECT_ID + ".msgflows.project"; //$NON-NLS-1$
    static final String MSGFLOW_NAMESPACE_ID =
        MBDA_TREE_OBJECT_ID + ".msgflows.namespace"; //$NON-NLS-1$
    static final String MSGFLOW_FILE_ID =
        MBDA_TREE_OBJECT_ID + ".msgflows.file"; //$NON-NLS-1$
    static final String MSGSET_GROUP_ID =
        MBDA_TREE_OBJECT_ID + ".msgsets.group"; //$NON-NLS-1$
    static final String MSGSET_PROJECT_ID =
        MBDA_TREE_OBJECT_ID + ".msgsets.project"; //$NON-NLS-1$
    static final String MSGSET_FOLDER_ID =
        MBDA_TREE_OBJECT_ID + ".msgsets.folder"; //$NON-NLS-1$
    static final String MSGSET_ELEMENT_ID =
        MBDA_TREE_OBJECT_ID + ".msgsets.element"; //$NON-NLS-1$
    static final String DATABASE_GROUP_ID =
        MBDA_TREE_OBJECT_ID + ".databases.group"; //$NON-NLS-1$
    static final String DATABASE_TABLE_ID =
        MBDA_TREE_OBJECT_ID + ".databases.table"; //$NON-NLS-1$
    static final String MQSERIES_GROUP_ID =
        MBDA_TREE_OBJECT_ID + ".mqseries.group"; //$NON-NLS-1$
    static final String MQSERIES_QUEUE_ID =
        MBDA_TREE_OBJECT_ID + ".mqseries.queue"; //$NON-NLS-1$
    static final String TOPICS_HIERARCHY_ID =
        MBDA_TREE_OBJECT_ID + ".domains.topicshierarchy"; //$NON-NLS-1$
    static final String UNCONNECTED_TOPICS_HIERARCHY_ID =
        MBDA_TREE_OBJECT_ID + ".domains.unconnected_topicshierarchy"; //$NON-NLS-1$
    /**
     * NavigatorAdapterImpl caches the shared warning, error and server overlay images in its
     * static map under these three keys. They share that map with icon-based keys such as an icon
     * key plus ".error".
     */
    static final String WARNING_ICON_ID =
        MBDA_TREE_OBJECT_ID + ".warning.icon.overlay"; //$NON-NLS-1$
    static final String ERROR_ICON_ID =
        MBDA_TREE_OBJECT_ID + ".error.icon.overlay"; //$NON-NLS-1$
    static final String SERVER_ICON_ID =
        MBDA_TREE_OBJECT_ID + ".server.icon.overlay"; //$NON-NLS-1$
    /**
     * Unlike the plain keys, this field and every other field initialized through
     * MBDAModelMessages.getInstance().getString is not a compile-time constant. The lookup runs
     * once, when the interface is initialized, and the field keeps that text for good. If the
     * lookup throws, initialization fails with ExceptionInInitializerError, and later reads of
     * these fields fail as well. Reading an inlined key constant does not trigger this
     * initialization.
     */
    static final String DEFAULT_NAMESPACE =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".msgflows.namespace.default"); //$NON-NLS-1$
    /**
     * Holds the message key itself, not its text, so code using it still has to look the key up.
     * This differs from ACTION_CANCELED_USER_MSG just below, which already holds resolved text.
     */
    static final String SAVE_BAR_FILE_USER_MSG =
        MBDA_TREE_OBJECT_ID + ".usermsg.savebarfile"; //$NON-NLS-1$
    static final String ACTION_CANCELED_USER_MSG =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".usermsg.actionCanceled"); //$NON-NLS-1$
    /**
     * The status-message keys are raw keys as well. Their ".statusmsg" segment follows the root
     * directly for the first three, and follows ".domains" for STATUS_CONNECTED_DOMAIN and
     * STATUS_NOT_CONNECTED_DOMAIN.
     */
    static final String ADD_CHILDREN_STATUS_MSG =
        MBDA_TREE_OBJECT_ID + ".statusmsg.addchildren"; //$NON-NLS-1$
    static final String REMOVE_CHILDREN_STATUS_MSG =
        MBDA_TREE_OBJECT_ID + ".statusmsg.removechildren"; //$NON-NLS-1$
    static final String DOMAIN_NAME_UPDATE_STATUS_MSG =
        MBDA_TREE_OBJECT_ID + ".statusmsg.domain.model.name.change"; //$NON-NLS-1$
    static final String STATUS_CONNECTED_DOMAIN =
        MBDA_TREE_OBJECT_ID + ".domains.statusmsg.connected"; //$NON-NLS-1$
    static final String STATUS_NOT_CONNECTED_DOMAIN =
        MBDA_TREE_OBJECT_ID + ".domains.statusmsg.notconnected"; //$NON-NLS-1$
    /**
     * From here to POPULATE_SUBSCRIPTIONS, every field is resolved text looked up under the
     * ".domains" branch. Whatever MBDAModelMessages.getString returns for a key, including for a
     * key absent from the bundle, is fixed into the field at initialization.
     */
    static final String ADD_DOMAIN =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.addDomain"); //$NON-NLS-1$
    static final String CONNECTION_CONFIG_MGR =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.connectionConfigMgr"); //$NON-NLS-1$
    static final String REQUEST_CONNECTION =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.requestConnection"); //$NON-NLS-1$
    static final String READ_DOMAIN_CONTENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.readDomainContent"); //$NON-NLS-1$
    static final String READ_TOPOLOGY_CONTENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.readTopologyContent"); //$NON-NLS-1$
    static final String READ_TOPICS_CONTENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.readTopicsContent"); //$NON-NLS-1$
    static final String OPEN_EDITOR =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.openEditor"); //$NON-NLS-1$
    static final String OPEN_TOPOLOGY =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.openTopology"); //$NON-NLS-1$
    static final String OPEN_TOPICS =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.openTopics"); //$NON-NLS-1$
    static final String OPEN_SUBSCRIPTIONS =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.openSubscriptions"); //$NON-NLS-1$
    static final String OPEN_EVENTLOG =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.openEventLog"); //$NON-NLS-1$
    /**
     * The POPULATE_ texts continue at POPULATE_SUBSCRIPTIONS, which is declared last, after
     * USER_QUERY_SENT.
     */
    static final String POPULATE_EDITOR =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.populateEditor"); //$NON-NLS-1$
    static final String POPULATE_TOPOLOGY =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.populateTopology"); //$NON-NLS-1$
    static final String POPULATE_TOPICS =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.populateTopics"); //$NON-NLS-1$
    static final String POPULATE_EVENTLOG =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.populateEventLog"); //$NON-NLS-1$
    static final String SAVE_EDITOR =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.saveEditor"); //$NON-NLS-1$
    static final String USER_REFRESH_EDITOR =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userRefreshEditor"); //$NON-NLS-1$
    static final String USER_REFRESH_ELEMENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userRefreshElement"); //$NON-NLS-1$
    static final String CMP_TO_EDITOR =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.cmpToEditor"); //$NON-NLS-1$
    static final String EDITOR_TO_CMP =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.editorToCMP"); //$NON-NLS-1$
    static final String CMP_ACTION_RESPONSE =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.cmpActionResponse"); //$NON-NLS-1$
    static final String CMP_PROCESS_MODIFY =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.cmpProcessModify"); //$NON-NLS-1$
    static final String CMP_PROCESS_DELETE =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.cmpProcessDelete"); //$NON-NLS-1$
    static final String USER_UPDATE_PROPERTY =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userUpdateProperty"); //$NON-NLS-1$
    static final String WAITING_CMP_API =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.waitingCMPAPI"); //$NON-NLS-1$
    static final String USER_CREATE =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userCreate"); //$NON-NLS-1$
    static final String USER_RENAME =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userRename"); //$NON-NLS-1$
    static final String USER_PASTE =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userPaste"); //$NON-NLS-1$
    static final String USER_DELETE =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userDelete"); //$NON-NLS-1$
    static final String USER_ACTION_REQUEST =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userActionRequest"); //$NON-NLS-1$
    static final String USER_ACTION_SENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userActionSent"); //$NON-NLS-1$
    /**
     * Deployment actions come in request and sent pairs, mirroring USER_ACTION_REQUEST and
     * USER_ACTION_SENT. The key of USER_DEPLOY_REQUEST reads userDeployActionRequest, so field
     * names and key suffixes do not always match.
     */
    static final String USER_CANCEL_DEPLOYMENT_REQUEST =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userCancelDeploymentRequest"); //$NON-NLS-1$
    static final String USER_CANCEL_DEPLOYMENT_SENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userCancelDeploymentSent"); //$NON-NLS-1$
    static final String USER_DEPLOY_REQUEST =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userDeployActionRequest"); //$NON-NLS-1$
    static final String USER_DEPLOY_SENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userDeployActionSent"); //$NON-NLS-1$
    static final String USER_QUERY_SENT =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.userQuerySent"); //$NON-NLS-1$
    static final String POPULATE_SUBSCRIPTIONS =
        MBDAModelMessages.getInstance().getString(
            MBDA_TREE_OBJECT_ID + ".domains.populateSubscriptions"); //$NON-NLS-1$
    /**
     * With a total of 100 and an increment of 5, twenty increments reach the total.
     * DEFAULT_ADD_WORK_UNITS and MINI_ADD_WORK_UNITS share the value 5, so code choosing between
     * them sees no difference unless one is changed.
     */
    static final int DEFAULT_TOTAL_WORK_UNITS = 100;
    static final int DEFAULT_ADD_WORK_UNITS = 5;
	static final int MINI_ADD_WORK_UNITS = 5;
    /**
     * A raw key like the status-message keys, so the caller must look it up to obtain any text.
     */
    static final String DOMAIN_LABEL_WITH_NAME =
        MBDA_TREE_OBJECT_ID + ".domains.label.name"; //$NON-NLS-1$    
}
