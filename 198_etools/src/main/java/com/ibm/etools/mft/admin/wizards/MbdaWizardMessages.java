/*
 * Holds the translatable text for the broker, execution group and domain creation wizards, loaded
 * from one properties bundle. When the class is initialised, its static block passes the bundle
 * name and this class to NLS.initializeMessages. That call fills each public static String field
 * below with the value of the bundle key that has exactly the same name. Callers read those fields
 * directly. Callers that build key names at run time instead go through getInstance, which wraps
 * the same bundle name in a lazily created BundleMessages object.
 */
package com.ibm.etools.mft.admin.wizards;

import org.eclipse.osgi.util.NLS;

/**
 * Class that customizes the NLS loading for I18N translatable strings.
 *
 * The actual strings are all defined in wizard.properties.
 *
 */
public final class MbdaWizardMessages extends NLS {

    /**
     * Base name of the bundle, without locale suffix or extension; NLS looks up the matching
     * properties files on the class path. The static initialiser and getInstance both use this one
     * constant, so changing it moves both access paths to another bundle together.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.wizards.wizard"; //$NON-NLS-1$

    /**
     * Stays null until the first getInstance call and is then reused for every later call; it is
     * only read or written inside the synchronized method, so the class lock guards it.
     */
    private static com.ibm.etools.mft.admin.util.BundleMessages instance;

    /** By-key access to the same bundle, for the callers that read keys built at run time. */
    public static synchronized com.ibm.etools.mft.admin.util.BundleMessages getInstance() {
        // Because the method is synchronized on the class, two threads making the first call at
        // the same time cannot both see null, so only one BundleMessages is ever built. Later
        // calls pay the lock cost but skip construction.
        if (instance == null)
            instance = new com.ibm.etools.mft.admin.util.BundleMessages(BUNDLE_NAME);
        // Every caller gets the same shared object. The typed fields below are filled separately
        // by NLS.initializeMessages, not through this object.
        return instance;
    }

    /**
     * Constructor. Not called.
     */
    private MbdaWizardMessages() {
        // Do not instantiate
    }

    /**
     * Each field name is also its bundle key: initializeMessages assigns, for example,
     * MbdaCreationWizardPage_portLabel the value of the key MbdaCreationWizardPage_portLabel.
     * Renaming a field therefore needs the same rename in every locale's properties file. The
     * fields must stay public, static and non-final so NLS can set them reflectively during class
     * initialisation.
     */
    public static String MbdaCreationWizardPage_selectionDomainLabel;
    public static String MbdaCreationWizardPage_selectionBrokerLabel;
    public static String MbdaCreationWizardPage_brokerNameLabel;
    public static String MbdaCreationWizardPage_connectionNameLabel;
    public static String MbdaCreationWizardPage_projectNameLabel;
    public static String MbdaCreationWizardPage_executiongroupNameLabel;
    public static String MbdaCreationWizardPage_egProcessorArchitectureLabel;
    public static String MbdaCreationWizardPage_queueMgrNameLabel;
    public static String MbdaCreationWizardPage_hostLabel;
    public static String MbdaCreationWizardPage_hostNameLabel;
    public static String MbdaCreationWizardPage_portLabel;
    public static String MbdaCreationWizardPage_svrconnLabel;
    public static String MbdaCreationWizardPage_sslGroupLabel;
    public static String MbdaCreationWizardPage_cipherSuiteLabel;
    public static String MbdaCreationWizardPage_distinguishedNamesLabel;
    public static String MbdaCreationWizardPage_crlNameListLabel;
    public static String MbdaCreationWizardPage_keyStoreLabel;
    public static String MbdaCreationWizardPage_trustStoreLabel;
    public static String MbdaCreationWizardPage_moreButtonLabel;
    public static String MbdaCreationWizardPage_browseButtonLabel;
    public static String MbdaCreationWizardPage_noneLabel;
    /**
     * Longer descriptive text, unlike the short labels around it. It comes from the bundle in the
     * same way, so any formatting lives in the properties value and not in code.
     */
    public static String MbdaCreationWizardPage_cipherSuiteDescription;
    public static String MbdaCreationWizardPage_securityExitLabel;
    public static String MbdaCreationWizardPage_securityExitClassLabel;
    public static String MbdaCreationWizardPage_securityExitJARLabel;
    public static String MbdaCreationWizardPage_longDescriptionLabel;
    public static String MbdaCreationWizardPage_shortDescriptionLabel;
    public static String MbdaCreationWizardPage_connectToCMPLabel;
    public static String MbdaCreationWizardPage_progress;
    public static String MbdaCreationWizardPage_projectDialog_title;
    public static String MbdaCreationWizardPage_projectDialog_message;
    public static String MbdaCreationWizardPage_schemaDialog_title;
    public static String MbdaCreationWizardPage_schemaDialog_message;
    /**
     * From here to the exception entry, the fields hold validation and failure messages. Their
     * names give the kind of check, such as empty, invalid, duplicate or mandatory, and the field
     * the check applies to. Code that needs to substitute a name into a message gets any
     * placeholders from the bundle value, not from this class.
     */
    public static String MbdaCreationWizardPage_error_invalidProjectPath;
    public static String MbdaCreationWizardPage_error_invalidDomainPath;
    public static String MbdaCreationWizardPage_error_invalidBrokerName;
    public static String MbdaCreationWizardPage_error_invalidQMGRName;
    public static String MbdaCreationWizardPage_error_notConnectedDomain;
    public static String MbdaCreationWizardPage_error_restrictedTopology;
    public static String MbdaCreationWizardPage_error_restrictedBroker;
    public static String MbdaCreationWizardPage_error_emptyProjectPath;
    public static String MbdaCreationWizardPage_error_emptyDomainPath;
    public static String MbdaCreationWizardPage_error_emptyExecutionGroupPath;
    public static String MbdaCreationWizardPage_error_emptyBrokerName;
    public static String MbdaCreationWizardPage_error_emptyQMGRName;
    public static String MbdaCreationWizardPage_error_emptyDomainName;
    public static String MbdaCreationWizardPage_error_invalidName;
    public static String MbdaCreationWizardPage_error_emptyName;
    public static String MbdaCreationWizardPage_error_duplicateName;
    public static String MbdaCreationWizardPage_error_duplicateBrokerName;
    public static String MbdaCreationWizardPage_error_duplicateDomainName;
    public static String MbdaCreationWizardPage_error_duplicateExecutionGroupName;
    public static String MbdaCreationWizardPage_error_emptyExecutionGroupName;
    public static String MbdaCreationWizardPage_error_emptyProjectName;
    public static String MbdaCreationWizardPage_error_invalidProjectName;
    public static String MbdaCreationWizardPage_error_invalidChar;
    public static String MbdaCreationWizardPage_error_emptyDomain;
    public static String MbdaCreationWizardPage_error_emptyBroker;
    public static String MbdaCreationWizardPage_error_unknownBroker;
    public static String MbdaCreationWizardPage_error_nothingafterbroker;
    public static String MbdaCreationWizardPage_error_nothingafterdomain;
    public static String MbdaCreationWizardPage_error_invalidPort;
    public static String MbdaCreationWizardPage_error_invalidSecurity;
    public static String MbdaCreationWizardPage_error_invalidKeyStore;
    public static String MbdaCreationWizardPage_error_invalidTrustStore;
    public static String MbdaCreationWizardPage_error_queuemanagernamemandatory;
    public static String MbdaCreationWizardPage_error_hostnamemandatory;
    public static String MbdaCreationWizardPage_error_listenerportmandatory;
    public static String MbdaCreationWizardPage_exception_creating;
    public static String MbdaCreationWizardPage_error_emptyTopicName;
    public static String MbdaCreationWizardPage_error_duplicateTopicName;
    public static String MbdaCreationWizardPage_error_noParentTopic;
    public static String MbdaCreationWizardPage_error_accessControlInherit;
    /**
     * Titles and per-page messages for the individual wizards, grouped by wizard name prefix
     * rather than by the shared creation page prefix used above.
     */
    public static String NewBrokerWizard_page1_message;
    public static String NewBrokerWizard_page2_message;
    public static String NewBrokerWizard_title;
    public static String NewExecutionGroupWizard_page1_message;
    public static String NewExecutionGroupWizard_page2_message;
    public static String NewExecutionGroupWizard_arch_message;
    public static String NewExecutionGroupWizard_title;
    public static String NewDomainWizard_page1_message;
    public static String NewDomainWizard_page2_message;
    public static String NewDomainWizard_exceptionTitle;
    public static String NewDomainWizard_title;
    public static String MbdaDomainWizardPage_error_duplicated;
    /**
     * These hold initial values for the new-domain wizard's inputs rather than labels. They are
     * read from the bundle like every other field, so a locale file can supply different default
     * text.
     */
    public static String NewDomainWizard_defaults_queueManager;
    public static String NewDomainWizard_defaults_host;
    public static String NewDomainWizard_defaults_port;
    public static String NewDomainWizard_defaults_svrconn;
    public static String NewDomainWizard_defaults_security;
    public static String NewDomainWizard_defaults_security_JAR;
    public static String NewDomainWizard_defaults_projectName;
    /**
     * Dialog, task and error texts for project and resource creation. Their values come from the
     * same bundle as the wizard page strings, so every key here needs an entry alongside them.
     */
    public static String ServerTools_createDomainProjectDialogTitle;
    public static String ServerTools_createDomainProjectDialogMessage;
    public static String ServerTools_connectedConfigManagerDialogMessage;
    public static String ServerTools_connectedConfigManagerDialogTitle;
    public static String ServerTools_duplicateBrokerDialogMessage;
    public static String ServerTools_duplicateBrokerDialogTitle;
    public static String ServerTools_wizErrorResourceAlreadyExists;
    public static String ServerTools_wizFolder;
    public static String ServerTools_wizErrorInvalidServerProject;
    public static String ServerTools_wizErrorOtherProjectNature;
    public static String ServerTools_creatingTask;
    public static String ServerTools_creatingProjectSubTask;
    public static String ServerTools_savingParametersSubTask;
    public static String ServerTools_errorDialogTitle;
    public static String ServerTools_errorCreateProject;
    public static String ServerTools_errorCreateProjectStatus;
    public static String ServerTools_errorFindContainer;
    public static String ServerTools_errorCreationCancelled;
    /**
     * Last field in the set. Any new field added to the class needs a key of the same name in the
     * bundle.
     */
    public static String ServerTools_errorUnknown;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, MbdaWizardMessages.class);
    }

}
