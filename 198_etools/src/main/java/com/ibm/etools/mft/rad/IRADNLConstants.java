/*
 * Collects the string keys that the enqueue editor, enqueue file wizard, dequeue dialog, execution
 * group editor and debugger support use to fetch display text. Each value is a bundle key, not the
 * text itself, so renaming a value means renaming the matching entry in the properties file too.
 * When a key is passed to RADPlugin.getString and the bundle lacks it, the key comes back
 * unchanged, so a mistyped key shows up in the UI as the raw dotted string instead of failing.
 */
package com.ibm.etools.mft.rad;

public interface IRADNLConstants {
	// Debug Constants
	public static final String STR_debugger = "debugger";
	/**
	 * Both keys extend the debugger stem above with a state suffix, so they appear as
	 * debuggerAttached and debuggerDetached in the bundle.
	 */
	public static final String STR_Attached = "debuggerAttached";
	public static final String STR_Detached = "debuggerDetached";

	// Bundle File Enqueue Editor
	public static final String ENQUEUE_NAME = "Enqueue.name";
	
	// MRM Enqueue Error Texts
	public static final String ENQUEUE_ERROR = "Enqueue.error";
	/**
	 * Appended to the Enqueue.error stem, so the bundle groups the missing-file text under the
	 * general enqueue error.
	 */
	public static final String ENQUEUE_ERROR_MISSING_FILE = "Enqueue.error.missingFile";
	
	// Layout Constants
	public static final String ENQUEUE_GENERAL = "EnqueueEditor.General";
	/**
	 * The layout keys below all share the EnqueueEditor prefix, and the second segment picks the
	 * editor area: General, Browse or MQMD.
	 */
	public static final String ENQUEUE_GENERAL_INFO = "EnqueueEditor.GeneralInfo";
	public static final String ENQUEUE_MQMD = "EnqueueEditor.MQMD";
	public static final String ENQUEUE_GENERAL_QUEUE_NAME = "EnqueueEditor.General.QueueName";
	public static final String ENQUEUE_GENERAL_BROWSE ="EnqueueEditor.General.Browse";
	public static final String ENQUEUE_GENERAL_QUEUE_MGR_NAME = "EnqueueEditor.General.QueueManagerName";
	public static final String ENQUEUE_GENERAL_HOST_NAME = "EnqueueEditor.General.HostName";
	public static final String ENQUEUE_GENERAL_PORT_NAME = "EnqueueEditor.General.PortName";
	public static final String ENQUEUE_GENERAL_WRITE_TO_QUEUE = "EnqueueEditor.General.writeToQueue";
	/**
	 * Bundle lookups are case sensitive, so segment spellings such as Select_a_file here, and
	 * hexButton beside RawButton below, must be copied exactly.
	 */
	public static final String ENQUEUE_GENERAL_SELECT_FILE = "EnqueueEditor.General.Select_a_file";
	public static final String ENQUEUE_GENERAL_SELECT_MSG = "EnqueueEditor.General.Select_a_message";
	
	public static final String ENQUEUE_BROWSE_MESSAGE_DATA = "EnqueueEditor.Browse.MessageData";
	public static final String ENQUEUE_BROWSE_DATA_FORMAT = "EnqueueEditor.Browse.DataFormat";
	public static final String ENQUEUE_BROWSE_RAW_BUTTON = "EnqueueEditor.Browse.RawButton";
	public static final String ENQUEUE_BROWSE_HEX_BUTTON = "EnqueueEditor.Browse.hexButton";
	/**
	 * Each key from here to the title labels one field of the MQ message descriptor (MQMD), and
	 * the key suffix is that field's name in camel case.
	 */
	public static final String ENQUEUE_MQMD_REPLY_TO_QMGR = "EnqueueEditor.MQMD.replyToQueueManagerName";
	public static final String ENQUEUE_MQMD_REPLY_TO_QUEUE = "EnqueueEditor.MQMD.replyToQueueName";
	public static final String ENQUEUE_MQMD_FORMAT = "EnqueueEditor.MQMD.format";
	public static final String ENQUEUE_MQMD_USERID = "EnqueueEditor.MQMD.userId";
	public static final String ENQUEUE_MQMD_BACKOUT_CNT = "EnqueueEditor.MQMD.backoutCount";
	public static final String ENQUEUE_MQMD_EXPIRY = "EnqueueEditor.MQMD.expiry";
	public static final String ENQUEUE_MQMD_MSG_ID = "EnqueueEditor.MQMD.messageId";
	public static final String ENQUEUE_MQMD_CORRELATION_ID = "EnqueueEditor.MQMD.correlationId";
	public static final String ENQUEUE_MQMD_GROUP_ID = "EnqueueEditor.MQMD.groupId";
	public static final String ENQUEUE_MQMD_APP_ID_DATA = "EnqueueEditor.MQMD.applicationIdData";
	public static final String ENQUEUE_MQMD_CHAR_SET = "EnqueueEditor.MQMD.characterSet";
	public static final String ENQUEUE_MQMD_ENCODING = "EnqueueEditor.MQMD.encoding";
	public static final String ENQUEUE_MQMD_FEEDBACK = "EnqueueEditor.MQMD.feedback";
	public static final String ENQUEUE_MQMD_MSG_FLAGS = "EnqueueEditor.MQMD.messageFlags";
	public static final String ENQUEUE_MQMD_MSG_TYPE = "EnqueueEditor.MQMD.messageType";
	public static final String ENQUEUE_MQMD_OFFSET = "EnqueueEditor.MQMD.offset";
	public static final String ENQUEUE_MQMD_ORG_LEN = "EnqueueEditor.MQMD.originalLength";
	public static final String ENQUEUE_MQMD_PERSISTENCE = "EnqueueEditor.MQMD.persistence";
	public static final String ENQUEUE_MQMD_PRIORITY = "EnqueueEditor.MQMD.priority";
	public static final String ENQUEUE_MQMD_PUT_APP_NAME = "EnqueueEditor.MQMD.putApplicationName";
	public static final String ENQUEUE_MQMD_REPORT = "EnqueueEditor.MQMD.report";
	public static final String ENQUEUE_MQMD_PUT_APP_TYPE = "EnqueueEditor.MQMD.putApplicationType";
	public static final String ENQUEUE_MQMD_ACCOUNTING_TOKEN = "EnqueueEditor.MQMD.accountingToken";
	public static final String ENQUEUE_MQMD_APP_ORIGIN_DATA = "EnqueueEditor.MQMD.applicationOriginData";
	public static final String ENQUEUE_MQMD_PUT_DATE_TIME = "EnqueueEditor.MQMD.putDateTime";
	public static final String ENQUEUE_MQMD_MSG_SEQ_NUMBER = "EnqueueEditor.MQMD.messageSequenceNumber";	
	/**
	 * The title key sits in the MQMD group with the field labels but has no descriptor field
	 * behind it.
	 */
	public static final String ENQUEUE_MQMD_TITLE = "EnqueueEditor.MQMD.title";
	
	// ContainerSelectionDialog Constants
	public static final String CONTAINER_SEL_DIALOG_MSG = "ContainerSelectionDialog.message";
	
	// Common Constants
	public static final String ENQUEUE_WIZ_ACTION_LABEL = "EnqueueWizardAction.label";
	
	//	New Enqueue File Wizard Constants
	public static final String ENQUEUE_WIZ_PROGRESS = "WizardNewFileCreationPage.progress";
	/**
	 * These constants carry an ENQUEUE_WIZ name, but their keys use the WizardNewFileCreationPage
	 * prefix, so search the bundle by the key value, not by the constant name.
	 */
	public static final String ENQUEUE_WIZ_ERROR_TITLE = "WizardNewFileCreationPage.errorTitle";
	public static final String ENQUEUE_WIZ_FILE_LABEL = "WizardNewFileCreationPage.fileLabel";
	public static final String ENQUEUE_WIZ_FILE = "WizardNewFileCreationPage.file";
	public static final String ENQUEUE_WIZ_INTERNAL_ERROR_TITLE ="WizardNewFileCreationPage.internalErrorTitle";
	public static final String ENQUEUE_WIZ_INTERNAL_ERROR_MSG = "WizardNewFileCreationPage.internalErrorMessage";
	public static final String ENQUEUE_WIZ_FILE_EXISTS_MSG = "WizardNewFileCreationPage.fileExistsMessage";
	/**
	 * Although they are grouped with the wizard constants, the missing-value keys live under
	 * EnqueueEditor.General in the bundle, next to the editor layout keys.
	 */
	public static final String ENQUEUE_GEN_QMAN_MISSING = "EnqueueEditor.General.qManNameMissing";
	public static final String ENQUEUE_GEN_QNAME_MISSING = "EnqueueEditor.General.qNameMissing";
	public static final String ENQUEUE_GEN_HOST_MISSING = "EnqueueEditor.General.hostMissing";
	public static final String ENQUEUE_GEN_PORT_MISSING = "EnqueueEditor.General.portMissing";
	public static final String ENQUEUE_GEN_EMPTY_MSG = "EnqueueEditor.General.emptyMessage";
	/**
	 * The ResourceGroup keys form their own bundle group for the name-exists, no-project and
	 * empty-name texts, separate from the enqueue prefixes.
	 */
	public static final String RES_GRP_RESOURCE = "ResourceGroup.resource";
	public static final String RES_GRP_NAME_EXISTS = "ResourceGroup.nameExists";
	public static final String RES_GRP_NO_PROJ_SEL = "ResourceGroup.noProjectSelected";
	public static final String RES_GRP_NO_PROJ = "ResourceGroup.noProject";
	public static final String RES_GRP_EMPTY_NAME = "ResourceGroup.emptyName";
	/**
	 * The title, page title and description for the new enqueue file wizard share the
	 * NewEnqueueFileWizard prefix.
	 */
	public static final String ENQUEUE_WIZ_TITLE = "NewEnqueueFileWizard.title";
	public static final String ENQUEUE_WIZ_PAGE_TITLE = "NewEnqueueFileWizard.pageTitle";
	public static final String ENQUEUE_WIZ_DESC = "NewEnqueueFileWizard.description";
	
	//	Dequeue Dialog Constants;
	public static final String DEQUEUE_TITLE = "DequeueDialog.title";
	/**
	 * The tooltip and label use the DequeueDialogAction prefix, not DequeueDialog, and the
	 * configuration key further down uses DequeueDropDownAction; each prefix forms its own group
	 * in the bundle.
	 */
	public static final String DEQUEUE_TOOLTIP = "DequeueDialogAction.tooltip";
	public static final String DEQUEUE_LABEL = "DequeueDialogAction.label";
	public static final String DEQUEUE_QMGR_NAME = "DequeueDialog.queueManagerName";
	public static final String DEQUEUE_QUEUE_NAME = "DequeueDialog.queueName";
	public static final String DEQUEUE_HOST_NAME = "DequeueDialog.hostName";
	public static final String DEQUEUE_PORT_NAME = "DequeueDialog.portName";
	public static final String DEQUEUE_READ_FROM_QUEUE = "DequeueDialog.readFromQueue";
	public static final String DEQUEUE_SAVE_AS = "DequeueDialog.SaveAs";
	public static final String DEQUEUE_SAVING_AS = "DequeueDialog.savingAs";
	public static final String DEQUEUE_ERROR = "DequeueDialog.error";
	/**
	 * The dequeue error keys extend the DequeueDialog.error stem with a short suffix naming the
	 * empty or invalid field.
	 */
	public static final String DEQUEUE_ERROR_EMPTY_QUEUE = "DequeueDialog.error.emptyQ";
	public static final String DEQUEUE_ERROR_EMPTY_QMGR = "DequeueDialog.error.emptyQM";
	public static final String DEQUEUE_ERROR_EMPTY_PORT = "DequeueDialog.error.emptyPort";
	public static final String DEQUEUE_ERROR_EMPTY_HOST = "DequeueDialog.error.emptyHost";
	public static final String DEQUEUE_ERROR_INVALID_PORT = "DequeueDialog.error.invalidPort";
	public static final String DEQUEUE_CONFIG = "DequeueDropDownAction.configuration";
	public static final String DEQUEUE_SAVE_AS_DIALOG_TITLE = "DequeueDialog.saveAsDialog.title";
	public static final String DEQUEUE_SAVE_AS_DIALOG_MSG ="DequeueDialog.saveAsDialog.message";
	
	// Bundle File Editor
	public static final String BRKSERVER_EDITOR_BROKER_LBL = "ExecutionGroupEditorPageOne.broker";
	/**
	 * The BRKSERVER constants map onto ExecutionGroupEditorPageOne keys; the BRKSERVER name itself
	 * does not appear in the bundle.
	 */
	public static final String BRKSERVER_EDITOR_EXECGRP_LBL = "ExecutionGroupEditorPageOne.executionGroup";
	public static final String BRKSERVER_EDITOR_HOST_LBL = "ExecutionGroupEditorPageOne.host";
	public static final String BRKSERVER_EDITOR_PORT_LBL = "ExecutionGroupEditorPageOne.listenerPort";
	public static final String BRKSERVER_EDITOR_QMGR_LBL = "ExecutionGroupEditorPageOne.queueManager";
	
	/**
	 * The security exit group, class and jar location labels share the same page prefix as the
	 * connection labels above.
	 */
	public static final String BRKSERVER_EDITOR_EXIT_GROUP_LBL = "ExecutionGroupEditorPageOne.securityExit";
	public static final String BRKSERVER_EDITOR_EXIT_CLASS_LBL = "ExecutionGroupEditorPageOne.class";
	public static final String BRKSERVER_EDITOR_EXIT_JAR_LBL = "ExecutionGroupEditorPageOne.jarFileLocation";
	
	/**
	 * The success title and message sit under EnqueueEditor.General with the other general-section
	 * keys.
	 */
	public static final String ENQUEUE_EDITOR_SUCCESS_TITLE = "EnqueueEditor.General.successTitle";
	public static final String ENQUEUE_EDITOR_SUCCESS_MSG = "EnqueueEditor.General.successMessage";
	
	// preferences
	public static final String ENQUEUE_PREF_TRACE_MQ_TYPE = "Enqueue.editor.preference.trace.mqclient.type";
	/**
	 * These are bundle keys for preference page text. They differ from the store names
	 * PREF_TRACE_MQ_CLIENT_TYPE and PREF_TRACE_MQ_CLIENT_FILE that RADPlugin reads, so changing
	 * one set leaves the other untouched.
	 */
	public static final String ENQUEUE_PREF_TRACE_MQ_NONE = "Enqueue.editor.preference.trace.mqclient.none";
	public static final String ENQUEUE_PREF_TRACE_MQ_FILE = "Enqueue.editor.preference.trace.mqclient.file";
	public static final String ENQUEUE_PREF_TRACE_MQ_BROWSE = "Enqueue.editor.preference.trace.browse";


}
