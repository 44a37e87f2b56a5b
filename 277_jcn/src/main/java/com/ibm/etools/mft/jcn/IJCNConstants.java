package com.ibm.etools.mft.jcn;

/**
 * This interface provides all Java Compute Node plugin constants.
 */
public interface IJCNConstants {

    /**
     * Several constants below are read from the resource bundle when this interface is first
     * initialized, so JCNToolingPlugin must already be constructed; before that the static bundle
     * is null and getString fails with a NullPointerException rather than returning the key.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * JCN Support jar name
	 */
	public static final String JCN_JAR = "javacompute.jar";

	/**
	 * jplugin2 runtime jar name
	 */
	public static final String JPLUGIN2_JAR = "jplugin2.jar";

	/**
	 * JCN java package name
	 */
	public static final String JCN_PACKAGE = "com.ibm.broker.javacompute";
	
	/**
	 * JCN java class name
	 */
	public static final String JCN_TYPE = "MbJavaComputeNode";
	
	/**
	 * JCN java class file name
	 */
	public static final String JAVA_TYPE_CLASS = JCN_TYPE + ".class";
	
	/**
	 * JCN java source file name
	 */
	public static final String JAVA_TYPE_JAVA = JCN_TYPE + ".java";
	
	/**
	 * The default JCN java type name
	 */
	public static final String JCN_TYPE_NAME = JCN_PACKAGE + "." + JCN_TYPE;
	
	/**
	 * Title of dialog for selecting JCN java class
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_TITLE = JCNToolingPlugin.getString("JcnTypeSelectionDialog.title");
	
	/**
	 * Message for dialog for selecting JCN java class
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_MESSAGE = JCNToolingPlugin.getString("JcnTypeSelectionDialog.message");
	
	/**
	 * Title of dialog shown when no JCN java class is available
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_NO_TYPE_TITLE = JCNToolingPlugin.getString("JcnTypeSelectionDialog.notype.title");
	
	/**
	 * Message for dialog shown when no JCN java class is available
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_NO_TYPE_MESSAGE = JCNToolingPlugin.getString("JcnTypeSelectionDialog.notype.message");

	/**
	 * Title of dialog for JCN java class selection error
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE = JCNToolingPlugin.getString("JcnTypeSelectionDialog.error.title");
	
	/**
	 * Message for dialog for JCN java class selection error
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_ERROR_MESSAGE = JCNToolingPlugin.getString("JcnTypeSelectionDialog.error.message");
	
	/**
	 * Message key for dialog for finding JCN java class error
	 */
	public static final String JCN_TYPE_SELECTION_DIALOG_ERROR_FIND_MESSAGE = "JcnTypeSelectionDialog.error.find.message";
	
	/**
	 * Message of JCN java class invalid error
	 */
	public static final String JCN_TYPE_INVALID_EXTENDER = JCNToolingPlugin.getString("JcnType.invalid.extender");
	
	/**
	 * Message of JCN plugin JCN java class not found error
	 */
	public static final String JCN_TYPE_NOT_FOUND = JCNToolingPlugin.getString("JcnType.class.notfound");
	
	/**
	 * New Java Compute Node Project Wizard id
	 */
	public static final String JCN_PRJ_WZD = "NewJavaComputeNodeProjectWizard";
	
	/**
	 * New Java Compute Node Project Wizard resource key for window title
	 */
	public static final String JCN_PRJ_WZD_TITLE = JCN_PRJ_WZD + ".title";
	
	/**
	 * New Java Compute Node Project Wizard Icon
	 */
	public static final String JCN_PRJ_WZD_ICON = "full/wizban/newjcnprj_wiz.gif";
	
	/**
	 * New Java Compute Node Project Wizard resource key for error title loading java element type
	 */
	public static final String JCN_PRJ_WZD_LOADING_JDT_ERROR = JCN_PRJ_WZD + ".errorTitle.loadingJDT";
	
	/**
	 * New Java Compute Node Project Wizard resource key for error title creating java compute node project
	 */
	public static final String JCN_PRJ_WZD_CREATION_ERROR = JCN_PRJ_WZD + ".errorTitle.creating";
	
	/**
	 * New Java Compute Node Project wizard page id
	 */
	public static final String JCN_PRJ_WZD_PAGE = "NewJCNProjectWizardPage";
	
	/**
	 * New Java Compute Node Project wizard page title id
	 */
	public static final String JCN_PRJ_WZD_PAGE_TITLE = "NewJCNProjectWizardPage.title";
	
	/**
	 * New Java Compute Node Project wizard page description id
	 */
	public static final String JCN_PRJ_WZD_PAGE_DESCRIPTION = "NewJCNProjectWizardPage.description";
	
	/**
	 * New Java Compute Node Project settings wizard page id
	 */
	public static final String JCN_PRJ_SETTINGS_WZD_PAGE = "NewJCNProjectSettingsWizardPage";
	
	/**
	 * New Java Compute Node Project settings wizard page initialize operation
	 */
	public static final String JCN_PRJ_SETTINGS_WZD_PAGE_INITIALIZE = JCN_PRJ_SETTINGS_WZD_PAGE + ".operation.initialize";

	/**
	 * New Java Compute Node Project settings wizard page create operation
	 */
	public static final String JCN_PRJ_SETTINGS_WZD_PAGE_CREATE = JCN_PRJ_SETTINGS_WZD_PAGE + ".operation.create";

	/**
	 * New Java Compute Node Project settings wizard page remove operation
	 */
	public static final String JCN_PRJ_SETTINGS_WZD_PAGE_REMOVE = JCN_PRJ_SETTINGS_WZD_PAGE + ".operation.remove";

	/**
	 * New Java Compute Node Project settings wizard page create operation error
	 */
	public static final String JCN_PRJ_SETTINGS_WZD_PAGE_CREATE_ERROR = JCN_PRJ_SETTINGS_WZD_PAGE + ".error.create";

	/**
	 * New Java Compute Node Project settings wizard page remove operation error
	 */
	public static final String JCN_PRJ_SETTINGS_WZD_PAGE_REMOVE_ERROR = JCN_PRJ_SETTINGS_WZD_PAGE + ".error.remove";

	/**
	 * New Java Compute Node class wizard id
	 */
	public static final String JCN_CLASS_WZD = "NewJavaComputeNodeClassWizard";
	
	/**
	 * New Java Compute Node class wizard resource key for window title
	 */
	public static final String JCN_CLASS_WZD_TITLE = JCN_CLASS_WZD + ".title";

	/**
	 * New Java Compute Node class Wizard Icon
	 */
	public static final String JCN_CLASS_WZD_ICON = "full/wizban/newjcn_wiz.gif";

	/**
	 * New Java Compute Node Class wizard page id
	 */
	public static final String JCN_CLASS_WZD_PAGE = "NewJCNClassWizardPage";
	
	/**
	 * New Java Compute Node Class wizard page title id
	 */
	public static final String JCN_CLASS_WZD_PAGE_TITLE = "NewJCNClassWizardPage.title";
	
	/**
	 * New Java Compute Node Class wizard page description id
	 */
	public static final String JCN_CLASS_WZD_PAGE_DESCRIPTION = "NewJCNClassWizardPage.description";
	
	/**
	 * New Java Compute Node class template wizard page id
	 */
	public static final String JCN_TEMPLATE_WZD_PAGE = "NewJCNTemplateWizardPage";
	
	/**
	 * New Java Compute Node class template wizard page title id
	 */
	public static final String JCN_TEMPLATE_WZD_PAGE_TITLE = "NewJCNTemplateWizardPage.title";
	
	/**
	 * New Java Compute Node class template wizard page description id
	 */
	public static final String JCN_TEMPLATE_WZD_PAGE_DESCRIPTION = "NewJCNTemplateWizardPage.description";
	
	/**
	 * New Java Compute Node class template wizard label id
	 */
	public static final String JCN_TEMPLATE_WZD_PAGE_LABEL = "NewJCNTemplateWizardPage.label";
	
	/**
	 * New Java Compute Node Element wizard id
	 */
	public static final String JCN_ELEMENT_WZD = "NewJCNElementWizard";
	
	/**
	 * New Java Compute Node Element wizard operation error message key
	 */
	public static final String JCN_ELEMENT_WZD_OP_ERROR = JCN_ELEMENT_WZD + ".op_error";

	/**
	 * Java Compute Node Template root key
	 */
	public static final String JCN_TEMPLATE_KEY = "JcnTemplate.";
	
	/**
	 * Java Compute Node Template name
	 */
	public static final String JCN_TEMPLATE_NAME = ".name";
	
	/**
	 * Java Compute Node Template description
	 */
	public static final String JCN_TEMPLATE_DESCRIPTION = ".description";
	
	/**
	 * Java Compute Node Template
	 */
	public static final String JCN_TEMPLATE_SUFFIX = ".template";

	/**
	 * template identifier for mbfilter
	 */
	public static final String JCN_TEMPLATE_FILTER_ID = "filter";
	
	/**
	 * template identifier for updating message
	 */
	public static final String JCN_TEMPLATE_UPDATE_MSG_ID = "updatemsg";
	
	/**
	 * template identifier for creating a newmsg
	 */
	public static final String JCN_TEMPLATE_NEW_MSG_ID = "newmsg";
	
	/**
	 * Java Compute Node Template icon
	 */
	public static final String JCN_TEMPLATE_ICON = "full/obj16/template_obj.gif";

	/**
	 * Import pattern for generated template classes; the trailing ".*" makes it a wildcard import
	 * of the whole package rather than a single type.
	 */
	public static final String JCN_TEMPLATE_IMPORT = "com.ibm.broker.plugin.*";
	
	/**
	 * Java extension w/o dot prefix
	 */
	public static final String JAVA_EXTENSION_NO_DOT = "java";
	
	/**
	 * Jar extension w/o dot prefix
	 */
	public static final String JAR_EXTENSION_NO_DOT = "jar";
	
	/**
	 * Unlike the constants around it, this keeps the leading dot, so it fits appending to a base
	 * name and not comparing with IFile.getFileExtension(), which returns the extension without
	 * the dot.
	 */
	public static final String JAR_EXTENSION = ".jar";

	/**
	 * Java class extension w/o dot prefix
	 */
	public static final String CLASS_EXTENSION_NO_DOT = "class";
	
	/**
	 * JCN Home variable name
	 */
	public static final String JCN_HOME = "JCN_HOME";
	
	/**
	 * Default JCN Project name suffix 
	 */
	public static final String DEFAULT_PROJECT_NAME_SUFFIX = "Java";

}
