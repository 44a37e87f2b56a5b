package com.ibm.etools.mft.jcn;

/**
 * String constants used by the JCN tooling.
 * 
 */
public interface IJCNConstants {

	String copyright = "Licensed Material - " + //$NON-NLS-1$
			"Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/*
	 * JCN java library name
	 */
	String JCN_JAR = "javacompute.jar"; //$NON-NLS-1$

	/*
	 * Message Broker jplugin java library name
	 */
	String JPLUGIN2_JAR = "jplugin2.jar"; //$NON-NLS-1$

	/*
	 * Message Broker IntegrationAPI java library name
	 */
	String INTEGRATIONAPI_JAR = "IntegrationAPI.jar"; //$NON-NLS-1$

	/*
	 * JCN package
	 */
	String JCN_PACKAGE = "com.ibm.broker.javacompute"; //$NON-NLS-1$

	/*
	 * JCN java type
	 */
	String JCN_TYPE = "MbJavaComputeNode"; //$NON-NLS-1$

	/*
	 * JCN java class
	 */
	String JAVA_TYPE_CLASS = "MbJavaComputeNode.class"; //$NON-NLS-1$

	/*
	 * JCN java file
	 */
	String JAVA_TYPE_JAVA = "MbJavaComputeNode.java"; //$NON-NLS-1$

	/*
	 * JCN java type fully qualified name
	 */
	String JCN_TYPE_NAME = JCN_PACKAGE + "." + JCN_TYPE; //$NON-NLS-1$

	/*
	 * JCN java type selection dialog strings
	 */
	String JCN_TYPE_SELECTION_DIALOG_TITLE = JCNToolingStrings.JcnTypeSelectionDialog_title;
	/**
	 * These are read from JCNToolingStrings when this interface is initialized, so they keep
	 * whatever values were loaded then.
	 */
	String JCN_TYPE_SELECTION_DIALOG_MESSAGE = JCNToolingStrings.JcnTypeSelectionDialog_message;
	String JCN_TYPE_SELECTION_DIALOG_NO_TYPE_TITLE = JCNToolingStrings.JcnTypeSelectionDialog_notype_title;
	String JCN_TYPE_SELECTION_DIALOG_NO_TYPE_MESSAGE = JCNToolingStrings.JcnTypeSelectionDialog_notype_message;
	String JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE = JCNToolingStrings.JcnTypeSelectionDialog_error_title;
	String JCN_TYPE_SELECTION_DIALOG_ERROR_MESSAGE = JCNToolingStrings.JcnTypeSelectionDialog_error_message;
	/**
	 * Unlike the dialog strings above, this is the message for a type that does not extend the JCN
	 * type correctly.
	 */
	String JCN_TYPE_INVALID_EXTENDER = JCNToolingStrings.JcnType_invalid_extender;

	/*
	 * JCN New Project Wizard ID
	 */
	String JCN_PRJ_WZD = "NewJavaComputeNodeProjectWizard"; //$NON-NLS-1$
	/*
	 * JCN New Project Wizard Icon
	 */
	String JCN_PRJ_WZD_ICON = "full/wizban/newjcnprj_wiz.gif"; //$NON-NLS-1$
	/*
	 * JCN New Project Wizard label for loading JDT error
	 */
	String JCN_PRJ_WZD_LOADING_JDT_ERROR = "NewJavaComputeNodeProjectWizard.errorTitle.loadingJDT"; //$NON-NLS-1$
	/*
	 * JCN New Project Wizard label for creation error
	 */
	String JCN_PRJ_WZD_CREATION_ERROR = "NewJavaComputeNodeProjectWizard.errorTitle.creating"; //$NON-NLS-1$
	/*
	 * JCN New Project Wizard Page ID
	 */
	String JCN_PRJ_WZD_PAGE = "NewJCNProjectWizardPage"; //$NON-NLS-1$

	/*
	 * JCN New Class Wizard ID
	 */
	String JCN_CLASS_WZD = "NewJavaComputeNodeClassWizard"; //$NON-NLS-1$
	/*
	 * JCN New Class Wizard Icon
	 */
	String JCN_CLASS_WZD_ICON = "full/wizban/newjcn_wiz.gif"; //$NON-NLS-1$
	/*
	 * JCN New Class Wizard Page ID
	 */
	String JCN_CLASS_WZD_PAGE = "NewJCNClassWizardPage"; //$NON-NLS-1$
	/*
	 * JCN New Template Wizard Page ID
	 */
	String JCN_TEMPLATE_WZD_PAGE = "NewJCNTemplateWizardPage"; //$NON-NLS-1$
	/*
	 * JCN Templates Key
	 */
	String JCN_TEMPLATE_KEY = "JcnTemplate_"; //$NON-NLS-1$
	/*
	 * JCN Template Name Suffix
	 */
	String JCN_TEMPLATE_NAME = "_name"; //$NON-NLS-1$
	/*
	 * JCN Template Description Suffix
	 */
	String JCN_TEMPLATE_DESCRIPTION = "_description"; //$NON-NLS-1$
	/*
	 * JCN Template Suffix
	 */
	String JCN_TEMPLATE_SUFFIX = ".template"; //$NON-NLS-1$
	/*
	 * JCN Templates Identifiers
	 */
	String JCN_TEMPLATE_FILTER_ID    = "filter";			//$NON-NLS-1$
	/**
	 * Each template ID sits between JCN_TEMPLATE_KEY and a name or description suffix, e.g.
	 * "JcnTemplate_" + "filter" + "_name" gives "JcnTemplate_filter_name", a field of
	 * JCNToolingStrings.
	 */
	String JCN_TEMPLATE_UPDATE_MSG_ID = "updatemsg";		//$NON-NLS-1$
	String JCN_TEMPLATE_NEW_MSG_ID    = "newmsg";			//$NON-NLS-1$
	/**
	 * Renaming an ID breaks the lookup unless the matching JcnTemplate_<id>_name and _description
	 * fields are renamed too.
	 */
	String JCN_TEMPLATE_JAXB_TRANSFORM_ID = "jaxbtransform";//$NON-NLS-1$
	/*
	 * JCN Template Icon
	 */
	String JCN_TEMPLATE_ICON = "full/obj16/template_obj.gif"; //$NON-NLS-1$
	/*
	 * JCN Template Imports
	 */
	String JCN_TEMPLATE_IMPORT1 = "com.ibm.broker.plugin.MbElement"; //$NON-NLS-1$
	/**
	 * These are fully qualified type names, stored without a trailing ".*" or a semicolon.
	 */
	String JCN_TEMPLATE_IMPORT2 = "com.ibm.broker.plugin.MbException"; //$NON-NLS-1$
	String JCN_TEMPLATE_IMPORT3 = "com.ibm.broker.plugin.MbMessage"; //$NON-NLS-1$
	String JCN_TEMPLATE_IMPORT4 = "com.ibm.broker.plugin.MbMessageAssembly"; //$NON-NLS-1$
	String JCN_TEMPLATE_IMPORT5 = "com.ibm.broker.plugin.MbOutputTerminal"; //$NON-NLS-1$
	String JCN_TEMPLATE_IMPORT6 = "com.ibm.broker.plugin.MbUserException"; //$NON-NLS-1$
	String JCN_TEMPLATE_IMPORT7 = "com.ibm.broker.plugin.MbXMLNSC"; //$NON-NLS-1$
	
	/**
	 * These imports are only for the JAXB transform template.
	 */
	String JCN_JAXBCONTEXT_TEMPLATE_IMPORT = "javax.xml.bind.JAXBContext"; //$NON-NLS-1$
	String JCN_JAXBEXCEPTION_TEMPLATE_IMPORT = "javax.xml.bind.JAXBException"; //$NON-NLS-1$
	String JCN_JAXBDOMDOC_TEMPLATE_IMPORT = "org.w3c.dom.Document"; //$NON-NLS-1$
	/*
	 * JCN Java file extension
	 */
	String JAVA_EXTENSION_NO_DOT = "java"; //$NON-NLS-1$
	/*
	 * JCN jar file extension
	 */
	String JAR_EXTENSION_NO_DOT = "jar"; //$NON-NLS-1$
	/**
	 * Derived from the dot-less form, so it gives ".jar"; the java and class extensions have only
	 * dot-less forms.
	 */
	String JAR_EXTENSION = "." + JAR_EXTENSION_NO_DOT; //$NON-NLS-1$
	/*
	 * JCN class file extension
	 */
	String CLASS_EXTENSION_NO_DOT = "class"; //$NON-NLS-1$
	/*
	 * String used to figure out the JCN home 
	 */
	String JCN_HOME = "JCN_HOME"; //$NON-NLS-1$
	/*
	 * String used to figure out the common classes home 
	 */
	String COMMON_CLASSES_HOME = "COMMON_CLASSES_HOME"; //$NON-NLS-1$
	/*
	 * Default Project Name suffix
	 */
	String DEFAULT_PROJECT_NAME_SUFFIX = "Java"; //$NON-NLS-1$
	
	/**
	 * These extensions are stored without a leading dot, like the other *_NO_DOT values.
	 */
	String XSD_FILE_EXTENSION  = "xsd";  //$NON-NLS-1$
	String MXSD_FILE_EXTENSION = "mxsd"; //$NON-NLS-1$
	String XML_FILE_EXTENSION  = "xml";  //$NON-NLS-1$
}
