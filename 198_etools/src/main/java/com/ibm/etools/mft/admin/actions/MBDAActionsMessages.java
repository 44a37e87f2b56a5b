/*
 * Supplies the admin actions package with its menu labels, tool tips, icon paths, dialog text and
 * progress text, all read from the actions bundle that sits in the same package. When the class is
 * first initialized, the static block passes the class to the Eclipse NLS loader. The loader sets
 * each public static String field to the bundle value whose key has the same spelling as the field
 * name. Most callers read these fields directly. Code that builds a key as a string at run time
 * calls getString instead, which goes through a BundleMessages object that getInstance creates on
 * first use over the same bundle name. The two lookup paths share only BUNDLE_NAME and hold no
 * other common state.
 */
package com.ibm.etools.mft.admin.actions;

import org.eclipse.osgi.util.NLS;

public final class MBDAActionsMessages extends NLS
{
	/**
	 * Base name of the properties bundle. NLS turns the dots into path separators, so it looks for
	 * actions.properties next to this class, plus locale variants such as actions_fr.properties.
	 * The field loader and getInstance both use this one constant, so moving or renaming the
	 * bundle means changing only this string.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.actions.actions"; //$NON-NLS-1$

	/** The text of a key built at run time, from the same bundle. */
	public static String getString(String key) {
		// Each call goes through getInstance, so the first call creates the BundleMessages object
		// and later calls reuse it. The key is passed on unchanged, so a name built by
		// concatenation, such as "DeleteBAFileAction" + "_text", names the same bundle entry that
		// fills the field of that name.
		return getInstance().getString(key);
	}

    /**
     * Created only when getInstance is first called, not in the static block, so code that only
     * reads the fields never creates it. It is read and written only inside the synchronized
     * getInstance, which keeps every access under the class lock.
     */
    private static com.ibm.etools.mft.admin.util.BundleMessages instance;

    /** By-key access to the same bundle, for the callers that read keys built at run time. */
    public static synchronized com.ibm.etools.mft.admin.util.BundleMessages getInstance() {
        // The null check and the assignment both run while the class lock is held, because the
        // method is static synchronized. Two threads that call at the same moment therefore still
        // end up with one shared instance. Without the lock, both could see null and each could
        // build its own.
        if (instance == null)
            instance = new com.ibm.etools.mft.admin.util.BundleMessages(BUNDLE_NAME);
        return instance;
    }
	
	// context menu action text
	public static String ResourceNavigator_openWith;
	/**
	 * Each field in this block is null until the static block runs. NLS then assigns the value of
	 * the bundle key with exactly the same spelling; for example, key RenameMbdaElementAction_text
	 * fills the field RenameMbdaElementAction_text. The compiler does not check these pairs, so
	 * renaming a field without also renaming its key breaks the link without any build error. NLS
	 * requires these fields to stay public, static and non-final to assign them.
	 */
	public static String RenameMbdaElementAction_text;
	public static String CopyMbdaElementAction_text;
	public static String PasteMbdaElementAction_text;
	public static String DeleteMBDAElementAction_text;
	public static String DeleteBAFileAction_text;
	public static String MoveMbdaElementAction_text;
	public static String MbdaElementPropertyAction_text;	
	public static String ClearSubscriptionTableAction_text;
	public static String DeleteSubscriptionAction_text;
	public static String RemoveAlertAction_text;
	public static String QuietAlertAction_text;
	public static String ShowAlertAction_text;
	public static String ClearAlertsAction_text;
	public static String FilterAlertsAction_text;
	public static String ClearLogAction_text;
	public static String FilterLogAction_text;
	public static String SaveLogAsAction_text;
	public static String MaximizePaneAction_text;
	public static String RestorePaneAction_text;
	public static String MsgFlowStartAction_text;
	public static String StartMsgFlowsAction_text;
	public static String MsgFlowStopAction_text;
	public static String StopMsgFlowsAction_text;
	public static String StartUserTraceAction_text;
	public static String StartDebugUserTraceAction_text;
	public static String StopUserTraceAction_text;
	public static String DebugMenu_text;
	public static String DebugEnableExecutionGroupAction_text;
	public static String DebugDisableExecutionGroupAction_text;
	/**
	 * These two icon entries sit among the text entries. NLS matches entries by name only, so
	 * where a field is declared in the class has no effect on how it is loaded.
	 */
	public static String DebugEnableExecutionGroupAction_icon;
	public static String DebugDisableExecutionGroupAction_icon;
	/**
	 * _text and _icon are loaded the same way as every other field: each is filled from the bundle
	 * entry that matches its name.
	 */
	public static String _text;
	public static String _icon;
	public static String TraceNodeMsgMenu_text;
	public static String TraceNodeEnableMsgFlowGroupAction_text;
	public static String TraceNodeDisableMsgFlowGroupAction_text;
	public static String TraceNodeEnableMsgFlowGroupAction_icon;
	public static String TraceNodeDisableMsgFlowGroupAction_icon;
	public static String TraceNodeExecMenu_text;
	public static String TraceNodeEnableExecutionGroupAction_text;
	public static String TraceNodeDisableExecutionGroupAction_text;
	public static String TraceNodeEnableExecutionGroupAction_icon;
	public static String TraceNodeDisableExecutionGroupAction_icon;
	public static String RemoveDeployedResourceAction_text;
	public static String RemoveChildrenAction_text;
	public static String CancelDeploymentAction_text;
	public static String DeployBARFileAction_text;
	public static String DeployDeltaTopologyAction_text;
	public static String DeployCompleteTopologyAction_text;
	public static String DeployDeltaBrokerAction_text;
	public static String DeployCompleteBrokerAction_text;
	public static String DeployDeltaTopicsAction_text;
	public static String DeployCompleteTopicsAction_text;
	public static String DomainConnectAction_text;
	public static String DomainDisconnectAction_text;
	public static String DomainEditParametersAction_text;
	public static String OpenTopologyEditorAction_text;
	public static String OpenTopicsEditorAction_text;
	public static String OpenSubscriptionsEditorAction_text;
	public static String OpenEventLogEditorAction_text;
	public static String OpenMessageFlowAction_text;
	public static String TopicPrincipalRemoveAction_text;
	public static String TopicPrincipalManageAction_text;
	public static String TopicCreateAction_text;
	public static String TopicCopyAction_text;
	public static String TopicPasteAction_text;
	public static String TopicDeleteAction_text;
	public static String TopicRenameAction_text;
	public static String TopicSaveAction_text;
	public static String ShowUserTopicsViewAction_text;
	public static String ShowTopicUsersViewAction_text;
	public static String ExportTopicAction_text;
	public static String ImportTopicAction_text;
	public static String ExpandAction_text;
	public static String CollapseAction_text;
	public static String ExpandAllTreeAction_text;
	public static String CollapseAllTreeAction_text;
	public static String DomainsRefreshAction_text;
	public static String ShowEmptyProjectsAction_text;
	public static String HideEmptyProjectsAction_text;
	public static String MBDARefreshEditorAction_text;
	public static String RefreshTopologyEditorAction_text;
	
	// context menu action tool tip
	public static String RenameMbdaElementAction_toolTip;
	/**
	 * Some fields here end in _toolTip and others end in _tooltip. The name match is exact,
	 * including case, so each bundle key must use the same casing as its own field to be assigned.
	 */
	public static String CopyMbdaElementAction_toolTip;
	public static String PasteMbdaElementAction_toolTip;
	public static String DeleteMBDAElementAction_toolTip;
	public static String DeleteBAFileAction_tooltip;
	public static String MoveMbdaElementAction_toolTip;
	public static String MbdaElementPropertyAction_tooltip;
	public static String ClearSubscriptionTableAction_tooltip;
	public static String DeleteSubscriptionAction_tooltip;
	public static String RemoveAlertAction_tooltip;
	public static String QuietAlertAction_tooltip;
	public static String ShowAlertAction_tooltip;
	public static String ClearAlertsAction_tooltip;
	public static String FilterAlertsAction_tooltip;
	public static String ClearLogAction_tooltip;
	public static String FilterLogAction_tooltip;
	public static String SaveLogAsAction_tooltip;
	public static String MaximizePaneAction_tooltip;
	public static String RestorePaneAction_tooltip;
	public static String MsgFlowStartAction_tooltip;
	public static String StartMsgFlowsAction_tooltip;
	public static String MsgFlowStopAction_tooltip;
	public static String StopMsgFlowsAction_tooltip;
	public static String StartUserTraceAction_tooltip;
	public static String StartDebugUserTraceAction_tooltip;
	public static String StopUserTraceAction_tooltip;
	public static String RemoveDeployedResourceAction_tooltip;
	public static String RemoveChildrenAction_tooltip;
	public static String CancelDeploymentAction_tooltip;
	public static String DeployBARFileAction_tooltip;
	public static String DeployDeltaTopologyAction_tooltip;
	public static String DeployCompleteTopologyAction_tooltip;
	public static String DeployDeltaBrokerAction_tooltip;
	public static String DeployCompleteBrokerAction_tooltip;
	public static String DeployDeltaTopicsAction_tooltip;
	public static String DeployCompleteTopicsAction_tooltip;
	public static String DomainConnectAction_tooltip;
	public static String DomainDisconnectAction_tooltip;
	public static String DomainEditParametersAction_tooltip;
	public static String OpenTopologyEditorAction_tooltip;
	public static String OpenTopicsEditorAction_tooltip;
	public static String OpenSubscriptionsEditorAction_tooltip;
	public static String OpenEventLogEditorAction_tooltip;
	public static String OpenMessageFlowAction_tooltip;
	public static String TopicPrincipalRemoveAction_tooltip;
	public static String TopicPrincipalManageAction_tooltip;
	public static String TopicCreateAction_tooltip;
	public static String TopicCopyAction_tooltip;
	public static String TopicPasteAction_tooltip;
	public static String TopicDeleteAction_tooltip;
	public static String TopicRenameAction_tooltip;
	public static String TopicSaveAction_tooltip;
	public static String ShowUserTopicsViewAction_tooltip;
	public static String ShowTopicUsersViewAction_tooltip;
	public static String ExportTopicAction_tooltip;
	public static String ImportTopicAction_tooltip;
	public static String ExpandAction_tooltip;
	public static String CollapseAction_tooltip;
	public static String ExpandAllTreeAction_tooltip;
	public static String CollapseAllTreeAction_tooltip;
	public static String DomainsRefreshAction_tooltip;
	public static String ShowEmptyProjectsAction_tooltip;
	public static String HideEmptyProjectsAction_tooltip;
	public static String MBDARefreshEditorAction_tooltip;
	public static String RefreshTopologyEditorAction_tooltip;
	
	// context menu action icon path
	public static String RenameMbdaElementAction_icon;
	/**
	 * The values in this block are icon path strings. This class does not load or check the
	 * images, so a wrong path shows up only in the code that turns the path into an image.
	 */
	public static String CopyMbdaElementAction_icon;
	public static String PasteMbdaElementAction_icon;
	public static String DeleteMBDAElementAction_icon;
	public static String DeleteBAFileAction_icon;
	public static String MoveMbdaElementAction_icon;
	/**
	 * Each _icon_disabled field pairs with the _icon field that has the same action prefix. They
	 * are separate keys, so an action that needs both images needs two fields here and two entries
	 * in the bundle.
	 */
	public static String RenameMbdaElementAction_icon_disabled;
	public static String CopyMbdaElementAction_icon_disabled;
	public static String PasteMbdaElementAction_icon_disabled;
	public static String DeleteMBDAElementAction_icon_disabled;
	public static String DeleteBAFileAction_icon_disabled;
	public static String MoveMbdaElementAction_icon_disabled;
	public static String MbdaElementPropertyAction_icon;
	public static String MbdaElementPropertyAction_icon_disabled;
	public static String ClearSubscriptionTableAction_icon;
	public static String DeleteSubscriptionAction_icon;
	public static String ClearSubscriptionTableAction_icon_disabled;
	public static String DeleteSubscriptionAction_icon_disabled;
	public static String RemoveAlertAction_icon;
	public static String QuietAlertAction_icon;
	public static String ShowAlertAction_icon;
	public static String ClearAlertsAction_icon;
	public static String FilterAlertsAction_icon;
	public static String RemoveAlertAction_icon_disabled;
	public static String QuietAlertAction_icon_disabled;
	public static String ShowAlertAction_icon_disabled;
	public static String ClearAlertsAction_icon_disabled;
	public static String FilterAlertsAction_icon_disabled;
	public static String ClearLogAction_icon;
	public static String FilterLogAction_icon;
	public static String SaveLogAsAction_icon;
	public static String ClearLogAction_icon_disabled;
	public static String FilterLogAction_icon_disabled;
	public static String SaveLogAsAction_icon_disabled;
	public static String MaximizePaneAction_icon;
	public static String RestorePaneAction_icon;
	public static String MaximizePaneAction_icon_disabled;
	public static String RestorePaneAction_icon_disabled;
	public static String MsgFlowStartAction_icon;
	public static String StartMsgFlowsAction_icon;
	public static String MsgFlowStopAction_icon;
	public static String StopMsgFlowsAction_icon;
	public static String StartUserTraceAction_icon;
	public static String StartDebugUserTraceAction_icon;
	public static String StopUserTraceAction_icon;
	public static String RemoveDeployedResourceAction_icon;
	public static String MsgFlowStartAction_icon_disabled;
	public static String StartMsgFlowsAction_icon_disabled;
	public static String MsgFlowStopAction_icon_disabled;
	public static String StopMsgFlowsAction_icon_disabled;
	public static String StartUserTraceAction_icon_disabled;
	public static String StartDebugUserTraceAction_icon_disabled;
	public static String StopUserTraceAction_icon_disabled;
	public static String RemoveDeployedResourceAction_icon_disabled;
	public static String RemoveChildrenAction_icon;
	public static String RemoveChildrenAction_icon_disabled;
	public static String CancelDeploymentAction_icon;
	public static String DeployBARFileAction_icon;
	public static String DeployDeltaTopologyAction_icon;
	public static String DeployCompleteTopologyAction_icon;
	public static String DeployDeltaBrokerAction_icon;
	public static String DeployCompleteBrokerAction_icon;
	public static String DeployDeltaTopicsAction_icon;
	public static String DeployCompleteTopicsAction_icon;
	public static String CancelDeploymentAction_icon_disabled;
	public static String DeployBARFileAction_icon_disabled;
	public static String DeployDeltaTopologyAction_icon_disabled;
	public static String DeployCompleteTopologyAction_icon_disabled;
	public static String DeployDeltaBrokerAction_icon_disabled;
	public static String DeployCompleteBrokerAction_icon_disabled;
	public static String DeployDeltaTopicsAction_icon_disabled;
	public static String DeployCompleteTopicsAction_icon_disabled;
	public static String DomainConnectAction_icon;
	/**
	 * The domain actions follow the same pattern as the ones above: each needs an enabled icon
	 * entry and a disabled icon entry, and both must be added to the bundle for the pair to load.
	 */
	public static String DomainDisconnectAction_icon;
	public static String DomainEditParametersAction_icon;
	public static String DomainConnectAction_icon_disabled;
	public static String DomainDisconnectAction_icon_disabled;
	public static String DomainEditParametersAction_icon_disabled;
	public static String OpenTopologyEditorAction_icon;
	public static String OpenTopicsEditorAction_icon;
	public static String OpenSubscriptionsEditorAction_icon;
	public static String OpenEventLogEditorAction_icon;
	public static String OpenTopologyEditorAction_icon_disabled;
	public static String OpenTopicsEditorAction_icon_disabled;
	public static String OpenSubscriptionsEditorAction_icon_disabled;
	public static String OpenEventLogEditorAction_icon_disabled;
	public static String OpenMessageFlowAction_icon_disabled;
	public static String OpenMessageFlowAction_icon;
	public static String TopicPrincipalRemoveAction_icon;
	public static String TopicPrincipalManageAction_icon;
	public static String TopicCreateAction_icon;
	public static String TopicCopyAction_icon;
	public static String TopicPasteAction_icon;
	public static String TopicDeleteAction_icon;
	public static String TopicRenameAction_icon;
	public static String TopicSaveAction_icon;
	public static String ShowUserTopicsViewAction_icon;
	public static String ShowTopicUsersViewAction_icon;
	public static String ExportTopicAction_icon;
	public static String ImportTopicAction_icon;
	public static String TopicPrincipalRemoveAction_icon_disabled;
	public static String TopicPrincipalManageAction_icon_disabled;
	public static String TopicCreateAction_icon_disabled;
	public static String TopicCopyAction_icon_disabled;
	public static String TopicPasteAction_icon_disabled;
	public static String TopicDeleteAction_icon_disabled;
	public static String TopicRenameAction_icon_disabled;
	public static String TopicSaveAction_icon_disabled;
	public static String ShowUserTopicsViewAction_icon_disabled;
	public static String ShowTopicUsersViewAction_icon_disabled;
	public static String ExportTopicAction_icon_disabled;
	public static String ImportTopicAction_icon_disabled;
	/**
	 * The tree expand and collapse actions use the same two-key icon scheme. An icon field whose
	 * key is not in the bundle is still assigned by NLS, to a placeholder text instead of a usable
	 * path.
	 */
	public static String ExpandAction_icon;
	public static String CollapseAction_icon;
	public static String ExpandAllTreeAction_icon;
	public static String CollapseAllTreeAction_icon;
	public static String ExpandAction_icon_disabled;
	public static String CollapseAction_icon_disabled;
	public static String ExpandAllTreeAction_icon_disabled;
	public static String CollapseAllTreeAction_icon_disabled;
	public static String DomainsRefreshAction_icon;
	public static String DomainsRefreshAction_icon_disabled;
	public static String ShowEmptyProjectsAction_icon;
	public static String ShowEmptyProjectsAction_icon_disabled;
	public static String HideEmptyProjectsAction_icon;
  /**
   * These fields are indented differently from the rest, but they are loaded the same way; NLS
   * looks only at field names, never at layout.
   */
  public static String HideEmptyProjectsAction_icon_disabled;
  public static String MBDARefreshEditorAction_icon;
  public static String MBDARefreshEditorAction_icon_disabled;
  public static String RefreshTopologyEditorAction_icon;
  public static String RefreshTopologyEditorAction_icon_disabled;

	// other literals
	
	public static String NewWizard_text;
	/**
	 * Labels for the submenus and the wizard entry come from the same bundle as the action labels.
	 * A missing key does not leave the field null, so code that checks one of these labels for
	 * null never sees that case once the class has been initialized.
	 */
	public static String UserTraceMenu_text;
	public static String DeployDomainMenu_text;
	public static String DeployTopologyMenu_text;
	public static String DeployBrokerMenu_text;
	public static String DeployTopicRootMenu_text;
	
	// dialog literals
	public static String RenameMbdaElementAction_dialog_title;
	/**
	 * NLS does not substitute arguments at load time, so any placeholder such as {0} in these
	 * dialog and progress values stays as raw text. The caller must supply the arguments; for
	 * example, NLS.bind applied to a pattern like "Delete {0} items?" with "3" gives "Delete 3
	 * items?".
	 */
	public static String RenameMbdaElementAction_dialog_message;
	public static String RenameMbdaElementAction_dialog_nameExists;
	public static String RenameMbdaElementAction_dialog_nameMustBeDifferent;
	public static String RenameMbdaElementAction_dialog_nameMustNotBeEmpty;
	public static String RenameMbdaElementAction_dialog_warning_file;
	public static String RenameMbdaElementAction_dialog_warning_project;
	public static String RenameMbdaElementAction_progress_begintask;
	public static String MoveMbdaElementAction_dialog_title;
	public static String MoveMbdaElementAction_dialog_warning_file;
	public static String MoveMbdaElementAction_dialog_warning_project;
	public static String DeleteMBDAElementAction_dialog_title;
	/**
	 * The single and multiple variants are separate keys, so the caller chooses one by count. For
	 * example, one selected element would use the _single text and three would use the _multiple
	 * text, rather than one pattern changing its own wording.
	 */
	public static String DeleteMBDAElementAction_dialog_message_single;
	public static String DeleteMBDAElementAction_dialog_message_multiple;
	public static String DeleteMBDAElementAction_progress_begintask;
	public static String DeleteMBDAElementAction_progress_subtask;
	public static String DeleteBAFileAction_dialog_title;
	public static String DeleteBAFileAction_dialog_message_single;
	public static String DeleteBAFileAction_dialog_message_multiple;
	public static String DeleteBAFileAction_progress_begintask;
	public static String DeleteBAFileAction_progress_subtask;
	public static String RemoveDomainAction_dialog_title;
	public static String RemoveDomainAction_dialog_message_single;
	public static String PasteMbdaElementAction_progress_begintask;
	public static String PasteMbdaElementAction_progress_subtask;
	public static String DeployBARFileAction_dialog_title;
	/**
	 * The RemoveMbdaElementAction dialog has a plain message key as well as the _single and
	 * _multiple forms. Each of the three is filled separately, so changing one does not change the
	 * others.
	 */
	public static String RemoveMbdaElementAction_dialog_title;
	public static String RemoveMbdaElementAction_dialog_message;
	public static String RemoveMbdaElementAction_dialog_message_single;
	public static String RemoveMbdaElementAction_dialog_message_multiple;
	public static String MBDARefreshEditorAction_dialog_title;
	public static String MBDARefreshEditorAction_dialog_message;
	public static String RemoveChildrenAction_dialog_title;
	public static String RemoveChildrenAction_dialog_message;
	public static String BrokerRemoveChildrenAction_dialog_message;
	
	/**
	 * These CopyProjectOperation keys live in the same bundle and load the same way. The part of a
	 * name before the underscore only groups related entries; it does not point the loader at a
	 * different file.
	 */
	public static String CopyProjectOperation_copyFailedTitle;
	public static String CopyProjectOperation_internalError;
	public static String CopyProjectOperation_progressTitle;

	//Security Settings
	public static String Open_Security_Profile;
	/**
	 * The security setting labels also come from this bundle, so adding a new one means adding
	 * both a field here and an entry in actions.properties with the same name.
	 */
	public static String Open_Policy_Sets;

	/**
	 * Runs once, when the class is first initialized, normally on the first read of any field or
	 * the first call to a method. NLS.initializeMessages finds the bundle for the current locale,
	 * falling back to the base file, and then assigns the fields. The fields get values only here,
	 * so a read made before this class finishes initializing, such as one from another class in a
	 * static initialization cycle, would see null.
	 */
	static 
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MBDAActionsMessages.class);
	}

	/**
	 * The private constructor means the class is never instantiated. NLS needs only the Class
	 * object passed in the static block, and callers use only the static members.
	 */
	private MBDAActionsMessages() {}
	
}
