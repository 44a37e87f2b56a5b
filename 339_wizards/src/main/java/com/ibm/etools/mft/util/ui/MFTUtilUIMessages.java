package com.ibm.etools.mft.util.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the flow tools' utility UI (the new-artefact wizards' container choice), read from
 * messages.properties beside this class.
 */
public class MFTUtilUIMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.util.ui.messages"; //$NON-NLS-1$

	public static String container;
	public static String applicationOrLibrary;
	public static String isCreatingApp;
	public static String application;
	public static String library;
	public static String mbproject;
	public static String newContainerDialog_title;
	public static String NewAppProjectWizard_title;
	public static String NewAppProjectWizard_mainPage_title;
	public static String NewAppProjectWizard_mainPage_description;
	public static String NewAppProjectWizard_refPage_title;
	public static String NewAppProjectWizard_refPage_description;
	public static String NewAppProjectWizard_exceptionTitle;
	public static String NewLibProjectWizard_title;
	public static String NewLibProjectWizard_mainPage_title;
	public static String NewLibProjectWizard_mainPage_description;
	public static String NewLibProjectWizard_refPage_title;
	public static String NewLibProjectWizard_refPage_description;
	public static String NewLibProjectWizard_exceptionTitle;
	public static String NewMessageBrokerProjectWizard_title;
	public static String NewMessageBrokerProjectWizard_mainPage_title;
	public static String NewMessageBrokerProjectWizard_mainPage_description;
	public static String NewMessageBrokerProjectWizard_exceptionTitle;
	public static String WorkingSetFilterToggleControl_label;
	public static String ErrorCreatingFolder;
	public static String ErrorFolderAlreadyExists;
	public static String ErrorFolderNameMissing;
	public static String File_Selection_empty;
	public static String File_Selection_message;
	public static String File_Selection_title;
	public static String Folder_Selection_empty;
	public static String Folder_Selection_message;
	public static String Folder_Selection_title;
	public static String NewFolder;
	public static String NewFolderDialog_NameLabel;
	public static String NewFolderDialog_ProjectLabel;
	public static String Project_Selection_empty;
	public static String Project_Selection_message;
	public static String Project_Selection_title;
	public static String Resource_Selection_empty;
	public static String Resource_Selection_message;
	public static String Resource_Selection_title;
	public static String selectionDialog_openNewProjectDialog;
	public static String DndErrorTitle;
	public static String DndErrorMsgOutsideApp;
	public static String DndErrorMsgExp;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MFTUtilUIMessages.class);
	}

	private MFTUtilUIMessages() {
	}
}
