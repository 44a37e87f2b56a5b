/*
 * Holds the translatable user-interface text for the broker runtime plug-in as public static
 * String fields. When the class is first used, its static initializer calls
 * NLS.initializeMessages, which reads the properties bundle named by BUNDLE_NAME for the current
 * locale and assigns each entry to the field whose name equals the entry's key. After that,
 * callers read the fields directly: there is no lookup method and no per-call cost. The one
 * helper, removeColon, rewrites the string it is given and does not touch the fields.
 */
package com.ibm.etools.mft.broker.runtime;

import org.eclipse.osgi.util.NLS;

/**
 * Declared final with only static members, so its fields are class state shared by every reader
 * that loads this class.
 */
public final class BrokerRuntimeMessages extends NLS {
	/**
	 * Base name of the properties files in dotted form: NLS turns it into a resource path such as
	 * com/ibm/etools/mft/broker/runtime/messages.properties and also tries locale-suffixed names
	 * like messages_fr.properties. The $NON-NLS-1$ marker tells Eclipse string externalization
	 * tooling that this literal is not itself user text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.broker.runtime.messages";//$NON-NLS-1$

	/**
	 * No field has an initializer, so each one is null until the static initializer below runs.
	 * That runs on the first access to any member, so normal reads from other classes see loaded
	 * values.
	 */
	public static String newLabel;
	public static String connectLabel;
	public static String deleteLabel;
	public static String startLabel;
	public static String stopLabel;
	public static String brokerStartLabel;
	public static String brokerStopLabel;
	public static String brokerConnectLabel;
	public static String	brokerCreateLabel;
	public static String	brokerCreateToolTip;
	public static String brokerRemoteCreateLabel;
	public static String brokerRemoteCreateToolTip;
	public static String	brokerDeleteLabel;
	public static String	brokerRemoteDeleteLabel;
	public static String	brokerDisconnectLabel;
	public static String	brokerRefreshLabel;
	public static String	brokerImportLabel;
	
	/**
	 * NLS matches names to keys exactly and case-sensitively, so fields such as
	 * egDebuggerEnabledTittle and flowDuebugLabel need keys spelled identically. Renaming a field
	 * without renaming its key leaves the field without its translated text.
	 */
	public static String	egStartLabel;
	public static String	egConfigureDebugPortLabel;
	public static String	egCreateLabel;
	public static String	egDeleteLabel;
	public static String	egDeployLabel;
	public static String	egRefreshLabel;
	public static String	egStopLabel;
	public static String egLaunchDebuggerLabel;
	public static String egTerminateDebuggerLabel; 
	public static String flowDuebugLabel; 
	public static String egDebuggerEnabledTittle; 
	public static String egDebuggerEnabledLabel; 
	
	/**
	 * Field order and the blank-line grouping mean nothing to NLS, which finds fields by
	 * reflection on their names. A new message can go in any group, as long as its key is also
	 * added to the properties file.
	 */
	public static String deployTitle;
	public static String deployMessage;
	public static String publishTitle;
	public static String publishMessage;
	public static String	contentDeleteLabel;
	public static String	contentDeleteAllLabel;
	public static String	flowStartLabel;
	public static String	flowStartAllLabel;
	public static String	flowStopLabel;
	public static String	flowStopAllLabel;
	
	public static String brokerRuntimes;
	public static String messageColumn;
	public static String summaryColumn;
	public static String timeStampColumn;
	public static String detailColumn;
	public static String deploymentLogEntrySuccessfulLabel;
	public static String deploymentLogEntryFailedLabel;
	public static String deploymentLogEntryUnknownLabel;
	public static String logEntryLabel;
	public static String cleanLog;
	public static String cleanLogToolTip;
	public static String selectResourcesMessage;
	public static String  logEntryDetails;
	
	/**
	 * Values are stored as raw patterns. Where a value contains {0}-style slots, callers fill
	 * them, for example through NLS.bind, because this class never formats text itself.
	 */
	public static String createEGDialogMessage;
	public static String createEGDialogTitle;
	public static String errorEGExists;
	
	public static String configureDebugPortDialogMessage;
	public static String configureDebugPortDialogTitle;
	public static String errorNumberFormat;
	public static String errorDialogTitle;
	
	public static String errorRemoteBrokerExistsDialogMessage;
	public static String remoteBrokerLabel;
	
	public static String	createLocalBrokerTitle;
	public static String	createLocalBrokerBrokerName;
	public static String	createLocalBrokerBrokerParams;
	public static String	createLocalBrokerExecutionGroupParams;
	public static String	createLocalBrokerExecutionGroupName;
	public static String	createLocalBrokerExecutionGroupDebugPort;
	public static String	createLocalBrokerQueueManagerName;
	public static String	createLocalBrokerUserName;
	public static String	createLocalBrokerPassword;
	public static String	createLocalBrokerStartOnWindowsStart;
	public static String	createLocalBrokerWindowTitle;
	public static String	createLocalBrokerInstallLocationGroup;
	public static String	createLocalBrokerInstallLocation;
	
	
	/**
	 * NLS loads the most locale-specific file first and then less specific ones down to the base
	 * file, keeping the first value it finds for each key. An entry missing from, say, a German
	 * file still gets the base file's text.
	 */
	public static String	errorLocalBrokerNameInUse;
	public static String	errorPortOutOfRange;
	public static String	errorLocalBrokerNameMissing;
	public static String	errorLocalBrokerQMNameMissing;
	public static String	errorLocalBrokerUserNameMissing;
	public static String	errorLocalBrokerPasswordMissing;
	public static String	errorLocalBrokerEGNameMissing;
	public static String errorCreateExecutionGroupDeployNotSuccessful;
	public static String  errorLocalBrokerNameInvalid;
	public static String  errorLocalBrokerQMNameInvalid;
	
	/**
	 * A field whose key is missing from every file is not left null. NLS assigns it a generated
	 * text that reports the missing message and logs a warning, so a key typo shows up in the UI
	 * rather than as an exception.
	 */
	public static String	deleteLocalBrokerTitle;
	public static String	deleteLocalBrokerBrokerName;
	public static String	deleteLocalBrokerQueueManagerName;
	public static String	deleteLocalBrokerDeleteQueueManagerAsWell;
	public static String	deleteLocalBrokerWindowTitle;
	
	/**
	 * NLS only assigns fields that are public, static and not final. A field declared with other
	 * modifiers would be skipped and left unassigned.
	 */
	public static String	createRemoteBrokerTitle;
	public static String	createRemoteBrokerAdvancedTitle;
	public static String	createRemoteBrokerBrokerParams;
	public static String	createRemoteBrokerQueueManagerName;
	public static String	createRemoteBrokerPort;
	public static String	createRemoteBrokerHost;
	public static String	createRemoteBrokerChannel;
	public static String	createRemoteBrokerSecurityExit;
	public static String	createRemoteBrokerSecurityExitClass;
	public static String	createRemoteBrokerSecurityExitJAR;
	public static String	createRemoteBrokerSSL;
	public static String	createRemoteBrokerSSLCipherSuite;
	public static String	createRemoteBrokerSSLDistinguishedNames;
	public static String	createRemoteBrokerSSLCRLNameList;
	public static String	createRemoteBrokerSSLKeyStore;
	public static String	createRemoteBrokerSSLTrustStore;
	public static String	createRemoteBrokerWindowTitle;
	public static String	createRemoteBrokerUserConnectionIdentification;
	public static String	createRemoteBrokerUserName;
	public static String	createRemoteBrokerPassword;
	
	
	/**
	 * Values are parsed by java.util.Properties rules: leading whitespace before a value is
	 * dropped, and a trailing backslash continues the value on the next line of the file.
	 */
	public static String	errorDeleteObject;
	public static String	errorCanNotBeEmpty;  
	public static String  errorProxyLoggedMQException; 
	public static String  errorProxyRequestFailureException; 
	public static String  errorDebugPortIsNotConfigured;
	
	public static String errorDebugException;
	public static String errorCoreException;
	public static String errorBrokerRuntimeException;
	public static String errorException;
	public static String errorCanNotLocateMBRuntime;
	public static String errorExecError;

	/**
	 * Both platform variants are loaded whatever the running operating system is. Choosing between
	 * them is left to the code that reads them.
	 */
	public static String errorUnsatisfiedLinkErrorLinux;
	public static String errorUnsatisfiedLinkErrorWin;
	public static String errorCSFileCanNotBeDeployed;
	public static String errorCSFileFromFileSystemCanNotBeDeployed;
	public static String errorFileCanNotBeDeployed;
	public static String errorFileFromFileSystemCanNotBeDeployed;
	public static String errorFlowCanNotBeDeployed;
	public static String  errorUnknownResponse;
	public static String errorFailedToDeploy;
	public static String  errorCanNotStopExecutionGroupWhenSettingDebugPort;
	public static String  errorCanNotStartExecutionGroupWhenSettingDebugPort;
	public static String  errorJVMDebugPortIsNotEffective;
	public static String  errorFileNotExists;
	public static String errorEGCreationTimeOut;
	public static String errorRemoteBrokerIsNotRunning;
	public static String errorFlowContainsError;
	public static String errorSubflowContainsError;
	public static String errorCanNotStartExecutionGroup;
	public static String errorCanNotStopExecutionGroup;
	public static String errorMQSINotInstalled;
	public static String errorMakingServiceAutomatic;
	public static String errorCanNotBeLocalHost;
	public static String errorPortBeingUsedByEG;
	public static String errorPortBeingUsedByOtherApps;
	public static String errorUsernameEmptyWhenPasswordSpecified;
	
	
	public static String	progressCreateBroker;
	public static String	progressCreateExectionGroup;
	public static String	progressDeleteBroker;
	public static String	progressConfigureDebugPort;
	public static String	progressStopBroker;
	public static String	progressStartBroker;
	public static String	progressConfigureWindowsService;
	
	/**
	 * All values are written once, inside class initialization, which the JVM runs a single time
	 * under its own lock. Another thread that reads a field afterwards therefore sees the loaded
	 * text.
	 */
	public static String	progressDialogTitle;
	public static String	progressLogCollapsed;
	public static String	progressLogExpanded;
	public static String	progressStartTask;
	public static String	progressEndTask;
	public static String	progressSuccessful;
	public static String	progressFailed;
	public static String  progressFailureReason;
	public static String  progressCommandFailed;
	public static String	progressCancelled;
	public static String	progressWaitForBrokerStart;
	public static String	progressDeploy;
	public static String	progressDeployCS;
	public static String	  deploymentSucceed;
	
	public static String confirmDeleteContent;
	public static String confirmDialogTitle;
	public static String confirmDeleteEG;
	public static String confirmDeleteAllContent;
	public static String confirmDeleteRemoteBroker;
	public static String	confirmDeleteLog;
	public static String	tooltipDeployedContent;
	/**
	 * These three variants are separate keys. The underscore is part of each key and must appear
	 * in the properties file exactly as written here.
	 */
	public static String debugEnableDialogTitle;
	public static String debugEnableDialogMessage_noPort;
	public static String debugEnableDialogMessage_positive_port;
	public static String debugEnableDialogMessage_negative_port;
	public static String	debugEnableDialogConfigureButtonLabel;
	
	public static String  rollbackLabel;
	public static String	rollbackFailed;
	public static String	rollbackCancelled;
	public static String	rollbackTask;
	public static String	rollbackCreateBroker;
	public static String	rollbackStopBroker;
	public static String	rollbackStartBroker;
	public static String	rollbackConfigureWindowsService;
	public static String	rollbackCreateDefaultExecGroup;
	public static String	rollbackConfigureDebugPort;
	public static String	rollbackSuccessful;
	public static String  rollbackBegin;
	public static String  rollbackWaitForBrokerStart;
	public static String  rollbackFailedInMiddle;
	public static String  rollbackEndTask;
	public static String  rollbackStartTask;
	public static String  failDeployment;
	public static String  cancelDeployment;
	public static String  retryLabel;
	public static String  retryBegin;
	
	/**
	 * Short keys such as bar and browse share one namespace with every other key. If the
	 * properties file repeats a key, Properties keeps only the later value.
	 */
	public static String  browseBARsFromFileSystem;
	public static String  browseBARsFromWorkspace;
	public static String  browseFlowsFromWorkspace;
	public static String  browseAppLibFromWorkspace;
	public static String  browse;
	public static String  bar;
	
	public static String  installLocation;
	
	public static String operationDefaultName;
	public static String operationWaitForDebuggerTermination;
	public static String operationStartMessageFlow;
	public static String operationStopMessageFlow;
	public static String operationStopAllFlows;
	public static String operationStartAllFlows;
	public static String operationRefreshEG;
	public static String operationStopEG;
	public static String operationStartEG;
	public static String operationSetDebugPort;
	public static String operationDeploy;
	public static String operationDeleteDeployedObjects;
	public static String operationDeleteAll;
	public static String operationDisconnectBroker;
	public static String operationConnect;
	public static String operationRefreshBroker;
	public static String operationDeleteEG;
	public static String operationCreateEG;
	
	/**
	 * Assigning a new value to any of these public fields at run time changes the text for every
	 * later reader, because the shown code loads the bundle only once.
	 */
	public static String  tooltipHintText;
	public static String propertyCatInfo;
	public static String propertyCatKeywords;
	public static String propertyBarFile;
	public static String propertyAdditionalInstances;
	public static String propertyCommitCount;
	public static String propertyCommitInterval;
	public static String propertyCoordinatedTrans;
	public static String propertyDeployTime;
	public static String propertyFullName;
	public static String propertyLastModified;
	public static String propertyVersion;
	public static String useLatestRuntime;
	public static String propertyName;
	public static String propertyServiceOperations;
	public static String propertyServiceOperationType;
	public static String propertyServiceURL;
	public static String propertyServiceQueryURL;
	
	public static String deployCannotBuildBAR;
	
	public static String  prefLabelSelectComponent;
	public static String  prefButtonCMPAPI;
	public static String  prefButtonMQClient;
	public static String  prefButtonBrowse;
	public static String  traceFileName;
	public static String  traceFolderName;
	public static String  mqClientTraceRestartInformation;
	
	/**
	 * NLS uses the field name verbatim as the key, adding no prefix, so generic names like host,
	 * port and version appear bare in the properties file.
	 */
	public static String brokerName;
	public static String queueManagerName;
	public static String version;
	public static String buildLevel;
	public static String host;
	public static String port;
	public static String brokerInfo;
	public static String remoteBrokerInfo;
	public static String useRuntime;
	
	public static String sslKeyStore;
	public static String sslTrustStore;
	
	public static String sslPasswordMessage;
	public static String sslPasswordTitle;
	
	public static String configurableServices;
	public static String configurableService;
	public static String  prefLabelGeneral;
	public static String  prefLabelCMPTimeOut;
	public static String  prefButtonEnableCS;
	
	public static String importSucceed;
	public static String hideIBMPredfinedConfigurableService;
	public static String showIBMPredfinedConfigurableService;
	
	public static String importConfigurableService;
	public static String cancelImportCS;
	public static String failImportCS;
	public static String browseConfigurableServiceFromWorkspace;
	public static String browseConfigurableServiceFromFileSystem;
	public static String errorOpeningFileStream;
	public static String errorGetOrCreateConfigurableService;
	public static String confirmDeleteCS;
	
	public static String operationDeleteCS; 
	/** Application and Library */
	public static String appOrLib;
	public static String appStartLabel;
	public static String appStopLabel;
	public static String operationStopAllApplications;
	public static String operationStartAllApplications;
	public static String operationStopAllLibraries;
	public static String operationStartAllLibraries;
	public static String appStartAllLabel;
	public static String appStopAllLabel;
	public static String libStartAllLabel;
	public static String libStopAllLabel;
	
	public static String errorFlowPartOfAppOrLib;
	
	public static String selectLibsToDeployMessage;
	public static String selectLibsToDeployTitle;
	public static String selectLibsToDeployWindowTitle;
	public static String selectDotNETProjectsToDeployMessage;
	public static String selectDotNETProjectsToDeployTitle;
	public static String selectDotNETProjectsToDeployWindowTitle;
	
	public static String confirmDeployEmptyBARTitle;
	public static String confirmDeployEmptyBARMessage;
	public static String confirmDeployEmptyBARSettingMessage;
	public static String dontConfirmDeployEmptyBAR;
	public static String question;
	public static String questionAppLibHasError;
	public static String errorDeleteGeneratedBAR;
	public static String warningDialogTitle;
	
	public static String  operationStopApplication;
	public static String  operationStartApplication;
	
	public static String confirmTitle;
	public static String confirmDeployAsAppLib;
	
	public static String propertyFileName;
	public static String propertyModificationTime;
	public static String propertyDeployedTime;
	
	public static String  BARSourceDeployErrorDialogText;
	public static String 	BARSourceDeployErrorDialogTitle;
	public static String serviceResources;
	public static String serviceDescription;
	
	/**
	 * The static initializer below runs after all of these declarations exist, and a single call
	 * assigns every field, so the file's entries may appear in any order.
	 */
	public static String confirmBrokerStartInDifferentVersion;
	public static String warningMoreThanOneLevelOfRuntime;
	public static String confirmBrokerMayStartInDifferentVersion;
	public static String selectOrEditCipherSuite;
	public static String passwordDialogTitle;
	public static String passwordDialogString;

	static {
		// initialize constants
		NLS.initializeMessages(BUNDLE_NAME, BrokerRuntimeMessages.class);
	}

	/**
	 * Replace every colon and asterisk with a space
	 */
	public static String removeColon(String s) {
		// Both replacements keep the string's length, so a trailing colon becomes a trailing
		// space: "Port:" gives "Port " and "*Name:" gives " Name ". A null argument throws
		// NullPointerException from the replace call.
		return s.replace(':', ' ').replace('*', ' ');
	}
}
