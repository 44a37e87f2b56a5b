/*
 * Gathers the text the admin console wizards and their pages show, as interface constants: field
 * labels, dialog titles, validation error messages, default values, banner icon paths and page
 * identifiers. Most values are looked up by key from MbdaWizardMessages when the interface is
 * initialized. The wizard names and descriptions come from
 * AdminConsolePluginUtil.getNotFormatedResource instead. A few fields hold a bare key rather than
 * looked-up text, so any code that reads them must resolve the key itself. MBDAWizard and
 * MbdaWizardPage both implement this interface, so their subclasses can use every constant here,
 * and those inherited from IAdminConsoleConstants, by its simple name.
 */
package com.ibm.etools.mft.admin.wizards;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

/**
 * 
 * Labels, messages and keys used in the wizards
 * 
 */
public interface IWizardsConstants extends IAdminConsoleConstants{

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
                                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * An initializer that calls a method is not a compile-time constant. Each lookup like this one
   * therefore runs once, in textual order, when the interface is initialized, which happens on the
   * first read of such a field. The text is then fixed for as long as the interface stays loaded,
   * so a bundle edited later is not seen.
   */
  public static final String PROJECT_PATH_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.projectPathLabel");

  public static final String DOMAIN_PATH_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.domainPathLabel");

  public static final String EXEC_GRP_PATH_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.executiongroupPathLabel");

  public static final String SELCTION_DOMAIN_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.selectionDomainLabel");

  public static final String SELECTION_BROKER_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.selectionBrokerLabel");

  public static final String BROKER_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.brokerNameLabel");

  public static final String DOMAIN_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.domainNameLabel");

  public static final String CONNECTION_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.connectionNameLabel");

  public static final String PROJECT_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.projectNameLabel");

  public static final String EXEC_GRP_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.executiongroupNameLabel");

  public static final String EG_PROCESSOR_ARCHITECTURE_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.egProcessorArchitectureLabel");

  public static final String DEFAULT_SCHEMA =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.defaultSchema");

  /**
   * The connection settings labels from here to TRUSTE_STORE_LABEL all share the
   * MbdaCreationWizardPage key prefix with the labels above them. Each resolved string is
   * separate, so a page can place any of these labels on its own, for example in the two-column
   * composite that MbdaWizardPage.createComposite builds.
   */
  public static final String QUEUE_MGR_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.queueMgrNameLabel");

  public static final String HOST_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.hostLabel");

  public static final String HOST_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.hostNameLabel");

  public static final String PORT_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.portLabel");

  public static final String SVRCONN_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.svrconnLabel");

  public static final String SECURITY_EXIT_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.securityExitLabel");

  public static final String SECURITY_EXIT_CLASS_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.securityExitClassLabel");

  public static final String SECURITY_EXIT_JAR_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.securityExitJARLabel");

  public static final String SSL_GROUP_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.sslGroupLabel");

  public static final String CIPHER_SUITE_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.cipherSuiteLabel");

  public static final String DISTINGUISHED_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.distinguishedNamesLabel");

  public static final String CRL_NAME_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.crlNameListLabel");

  public static final String KEY_STORE_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.keyStoreLabel");

  public static final String TRUSTE_STORE_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.trustStoreLabel");

  public static final String MORE_BUTTON_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.moreButtonLabel");

  public static final String BROWSE_BUTTON_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.browseButtonLabel");

  public static final String NONE_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.noneLabel");

  public static final String CIPHER_SUITE_DESCRIPTION =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.cipherSuiteDescription");

  public static final String LONG_DESCRIPTION_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.longDescriptionLabel");

  public static final String SHORT_DESCRIPTION_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.shortDescriptionLabel");

  public static final String CONNECT_CMP_LABEL =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.connectToCMPLabel");

  public static final String PROGRESS =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.progress");

  public static final String PROJECT_DIALOG_TITLE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.projectDialog.title");

  public static final String PROJECT_DIALOG_MESSAGE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.projectDialog.message");

  public static final String SCHEMA_DIALOG_TITLE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.schemaDialog.title");

  public static final String SCHEMA_DIALOG_MESSAGE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.schemaDialog.message");

  /**
   * The keys from here on sit under the error sub-prefix. A page reports text of this kind by
   * storing it in its ivValidationErrors slots. For example, with slots {null, EMPTY_BROKER_NAME},
   * validatePage(0) finds slot 0 null, scans the slots in order and shows slot 1. isPageComplete
   * and canFlipToNextPage keep returning false until every slot is null again.
   */
  public static final String INVALID_PROJECT_PATH =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidProjectPath");

  public static final String INVALID_DOMAIN_PATH =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidDomainPath");

  public static final String INVALID_BROKER_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidBrokerName");

  public static final String INVALID_QUEUE_MANAGER_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidQMGRName");

  public static final String NOT_CONNECTED_DOMAIN_ERROR =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.notConnectedDomain");

  public static final String RESTRICTED_TOPOLOGY_ERROR =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.restrictedTopology");

  public static final String RESTRICTED_BROKER_ERROR =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.restrictedBroker");

  /**
   * An empty string in a validation slot is skipped by validatePage when it picks the message to
   * display. isPageComplete still counts it as an error, because that method only tests for null.
   * Clearing an error therefore means setting its slot to null, not to "".
   */
  public static final String EMPTY_PROJECT_PATH =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyProjectPath");

  public static final String EMPTY_TOPIC_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyTopicName");

  public static final String DUPLICATE_CHILD_TOPIC_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.duplicateTopicName");

  public static final String EMPTY_DOMAIN_PATH =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyDomainPath");

  public static final String EMPTY_EXEC_GRP_PATH =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyExecutionGroupPath");

  public static final String EMPTY_BROKER_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyBrokerName");

  public static final String EMPTY_QUEUE_MGR_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyQMGRName");

  public static final String EMPTY_DOMAIN_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyDomainName");

  public static final String INVALID_RESOURCE_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidName");

  public static final String EMPTY_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyName");

  public static final String DUPLICATE_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.duplicateName");

  public static final String DUPLICATE_BROKER_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.duplicateBrokerName");

  public static final String DUPLICATE_DOMAIN_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.duplicateDomainName");

  public static final String DUPLICATE_EXEC_GRP_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.duplicateExecutionGroupName");

  public static final String EMPTY_EXEC_GRP_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyExecutionGroupName");

  public static final String EMPTY_PROJECT_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyProjectName");

  public static final String INVALID_PROJECT_NAME =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidProjectName");

  /**
   * Only the resolved text is held here. If the bundle text has a placeholder for the offending
   * character, nothing in this interface fills it in, so any caller that needs it must format the
   * message itself.
   */
  public static final String INVALID_CHARACTER =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidChar");

  public static final String EMPTY_DOMAIN =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyDomain");

  public static final String EMPTY_BROKER =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.emptyBroker");

  public static final String UNKNOWN_BROKER =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.unknownBroker");

  /**
   * DEFAULT_PORT below is also a String, so the port is kept as text at this level. Whatever shows
   * this message has to do its own numeric check.
   */
  public static final String INVALID_PORT_VALUE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidPort");

  public static final String INVALID_SECURITY_EXIT =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidSecurity");

  public static final String INVALID_KEY_STORE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidKeyStore");

  public static final String INVALID_TRUST_STORE =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.invalidTrustStore");

  public static final String NO_PARENT_TOPIC =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.noParentTopic");

  public static final String ALL_INHERIT_ERROR =
    MbdaWizardMessages.getInstance().getString("MbdaCreationWizardPage.error.accessControlInherit");

  //Execution Group
  public static final String EXECUTIONGROUP_WIZARD_NAME =
    AdminConsolePluginUtil.getNotFormatedResource("NewExecutionGroupWizard.name");

  /**
   * MBDAWizard.init sets the window title from AdminConsolePluginUtil.getResource(simple class
   * name + ".name"). For example, a wizard class named NewExecutionGroupWizard gets the key
   * "NewExecutionGroupWizard.name", the same key EXECUTIONGROUP_WIZARD_NAME reads. That constant
   * goes through the unformatted accessor instead, so the two paths can produce different text for
   * one key.
   */
  public static final String EXECUTIONGROUP_WIZARD_DESCRIPTION =
    AdminConsolePluginUtil.getNotFormatedResource("NewExecutionGroupWizard.description");

  public static final String EXECUTIONGROUP_WIZARD_PAGE1_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewExecutionGroupWizard.page1.message");

  public static final String EXECUTIONGROUP_WIZARD_PAGE2_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewExecutionGroupWizard.page2.message");

  public static final String EXECUTIONGROUP_WIZARD_ARCHITECTURE_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewExecutionGroupWizard.arch.message");

  //Broker
  public static final String BROKER_WIZARD_NAME =
    AdminConsolePluginUtil.getNotFormatedResource("NewBrokerWizard.name");

  /**
   * A wizard class named NewBrokerWizard gets the title key "NewBrokerWizard.name" in
   * MBDAWizard.init. That is the same key BROKER_WIZARD_NAME looks up, so renaming the class
   * changes which title key is used.
   */
  public static final String BROKER_WIZARD_DESCRIPTION =
    AdminConsolePluginUtil.getNotFormatedResource("NewBrokerWizard.description");

  public static final String BROKER_WIZARD_PAGE1_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewBrokerWizard.page1.message");

  public static final String BROKER_WIZARD_PAGE2_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewBrokerWizard.page2.message");

  //Domain
  public static final String DOMAIN_WIZARD_NAME =
    AdminConsolePluginUtil.getNotFormatedResource("NewDomainWizard.name");

  public static final String DOMAIN_WIZARD_DESCRIPTION =
    AdminConsolePluginUtil.getNotFormatedResource("NewDomainWizard.description");

  public static final String DOMAIN_WIZARD_PAGE1_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.page1.message");

  public static final String DOMAIN_WIZARD_PAGE2_MESSAGE =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.page2.message");
  
  /**
   * This key is under the MbdaDomainWizardPage prefix, not MbdaCreationWizardPage, and is separate
   * from DUPLICATE_DOMAIN_NAME. The two can hold different texts, so a change to one message does
   * not reach the other.
   */
  public static final String DOMAIN_WIZARD_ERROR_DUPLICATED =
    MbdaWizardMessages.getInstance().getString("MbdaDomainWizardPage.error.duplicated");

  //Defaults
  public static final String DEFAULT_QUEUE_MGR =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.queueManager");

  public static final String DEFAULT_HOST =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.host");

  /**
   * The default port comes from the message bundle as a string. Any page that needs a number must
   * parse it and handle text that is not a valid port.
   */
  public static final String DEFAULT_PORT =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.port");

  public static final String DEFAULT_SVRCONN_CHANNEL =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.svrconn");

  public static final String DEFAULT_SECURITY_EXIT =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.security");

  /**
   * The defaults are read from the bundle like labels are, so changing a default value means
   * editing the bundle, not this interface.
   */
  public static final String DEFAULT_SECURITY_EXIT_JAR =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.security.JAR");

  public static final String DEFAULT_PROJECT_NAME =
    MbdaWizardMessages.getInstance().getString("NewDomainWizard.defaults.projectName");

  //IDs
  public static final String ICON_DOMAIN_WIZARD_NAME =
      "full/wizban/domain_wiz"; //$NON-NLS-1$

  /**
   * This is a relative path with no file extension. A wizard's getIconPath can return such a
   * constant, and MBDAWizard's constructor passes it to
   * AdminConsolePluginUtil.getIconImageDescriptor. getIconPath runs inside the superclass
   * constructor, before subclass fields are assigned, so returning a constant like this keeps it
   * independent of subclass state.
   */
  public static final String ICON_BROKER_WIZARD_NAME =
    "full/wizban/broker_wiz"; //$NON-NLS-1$

  public static final String ICON_EXECUTIONGROUP_WIZARD_NAME =
    "full/wizban/execgrp_wiz"; //$NON-NLS-1$

  /**
   * Page names like this one reach WizardPage through the MbdaWizardPage constructor. JFace
   * Wizard.getPage(String) finds a page by that name, so the two page identifiers must stay
   * distinct.
   */
  public static final String DOMAIN_WIZARD_PAGE_ONE = "DomainWizardPageOne";

  public static final String DOMAIN_WIZARD_PAGE_TWO = "DomainWizardPageTwo";

  public static final String CREATE_DOMAIN_DIALOG_TITLE =
    MbdaWizardMessages.getInstance().getString("ServerTools.createDomainProjectDialogTitle");

  /**
   * This holds the key itself, not looked-up text, unlike CREATE_DOMAIN_DIALOG_TITLE above it. The
   * caller must resolve it. Because it is a compile-time constant, its value is copied into every
   * class that reads it, so changing the literal requires recompiling those classes.
   */
  public static final String CREATE_DOMAIN_DIALOG_MESSAGE =
    "ServerTools.createDomainProjectDialogMessage";

  /**
   * This is a bare key, paired with CONNECT_CONFIG_MGR_DIALOG_TITLE below, which is already
   * resolved. Code that builds the dialog must resolve the message key itself but can use the
   * title directly.
   */
  public static final String CONNECT_CONFIG_MGR_DIALOG_MESSAGE =
    "ServerTools.connectedConfigManagerDialogMessage";

  public static final String CONNECT_CONFIG_MGR_DIALOG_TITLE =
    MbdaWizardMessages.getInstance().getString("ServerTools.connectedConfigManagerDialogTitle");

  public static final String RESOURCE_ALREADY_EXISTS =
    MbdaWizardMessages.getInstance().getString("ServerTools.wizErrorResourceAlreadyExists");

  public static final String FOLDER =
    MbdaWizardMessages.getInstance().getString("ServerTools.wizFolder");

  /**
   * The two error fields here are bare keys, while ERROR_DIALOG_TITLE and the errors after it hold
   * resolved text. Passing one of these keys straight to a dialog would show the key instead of a
   * message.
   */
  public static final String ERROR_INVALID_SERVER_PROJECT =
    "ServerTools.wizErrorInvalidServerProject";

  public static final String ERROR_OTHER_PROJECT_NATURE =
    "ServerTools.wizErrorOtherProjectNature";

  public static final String ERROR_DIALOG_TITLE =
    MbdaWizardMessages.getInstance().getString("ServerTools.errorDialogTitle");

  /**
   * Errors thrown inside work run through MBDAWizard.run arrive wrapped in
   * InvocationTargetException. That method unwraps the target exception and hands it to
   * AdminConsolePluginUtil.openErrorOnException. An InterruptedException returns from run with no
   * dialog shown.
   */
  public static final String ERROR_CREATE_PROJECT =
    MbdaWizardMessages.getInstance().getString("ServerTools.errorCreateProject");

  public static final String ERROR_CREATE_PROJECT_STATUS =
    MbdaWizardMessages.getInstance().getString("ServerTools.errorCouldNotCreateServerProjectStatus");

  public static final String ERROR_FIND_CONTAINER =
    MbdaWizardMessages.getInstance().getString("ServerTools.errorFindContainer");

  public static final String ERROR_CREATION_CANCELLED =
    MbdaWizardMessages.getInstance().getString("ServerTools.errorCreationCancelled");

  public static final String ERROR_UNKNOWN =
    MbdaWizardMessages.getInstance().getString("ServerTools.errorUnknown");

  /**
   * These two task names are bare keys, unlike SAVING_PARAMETERS_SUBTASK below, which is already
   * resolved. A caller reporting progress through the wizard's monitor (MBDAWizard calls
   * setNeedsProgressMonitor(true)) must resolve these two itself.
   */
  public static final String CREATING_TASK =
    "ServerTools.creatingTask";

  public static final String CREATING_PROJECT_SUBTASK =
    "ServerTools.creatingProjectSubTask";

  /**
   * This is looked up at initialization like most fields here, so it can go to a progress monitor
   * as it is. Its neighbours CREATING_TASK and CREATING_PROJECT_SUBTASK still need resolving
   * first.
   */
  public static final String SAVING_PARAMETERS_SUBTASK =
    MbdaWizardMessages.getInstance().getString("ServerTools.savingParametersSubTask");
}
