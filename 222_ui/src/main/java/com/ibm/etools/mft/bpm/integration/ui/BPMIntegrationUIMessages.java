/*
 * Holds the localized strings for the export-to-BPM wizard pages, the export action and their
 * error messages. The static initializer calls NLS.initializeMessages, which loads the properties
 * bundle named by BUNDLE_NAME and assigns each value to the public static String field whose name
 * matches its key. Fields are filled when the class is first loaded, so other classes read them
 * directly as constants.
 */
package com.ibm.etools.mft.bpm.integration.ui;

import org.eclipse.osgi.util.NLS;

public class BPMIntegrationUIMessages extends NLS {
	/**
	 * Base name of the bundle, resolved as a messages properties file in this package, with locale
	 * variants picked by NLS.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.bpm.integration.ui.messages";

	/**
	 * Each field name must match its key in the properties file exactly; renaming a field without
	 * renaming the key breaks the lookup.
	 */
	public static String ExportServiceWizard_Title;
	public static String ExportServiceWizard_SelectServicePage_Description;
	public static String ExportServiceWizard_SelectServicePage_Title;
	public static String ExportServiceWizard_SelectTWXPage_Description;
	public static String ExportServiceWizard_SelectTWXPage_Title;
	public static String ExportServiceWizard_SelectTWXPage_Instruction1;
	public static String ExportServiceWizard_SelectTWXPage_Instruction2;
	public static String ExportServiceWizard_SelectTWXPage_Instruction3;

	public static String ExportServiceWizard_DeployedServicePage_Description;
	public static String ExportServiceWizard_DeployedServicePage_Title;
	/**
	 * Instruction1 to Instruction3 are joined with line breaks by DeployedServiceWizardPage to
	 * form its instruction label text.
	 */
	public static String ExportServiceWizard_DeployedServicePage_Instruction1;
	public static String ExportServiceWizard_DeployedServicePage_Instruction2;
	public static String ExportServiceWizard_DeployedServicePage_Instruction3;
	public static String ExportServiceWizard_DeployedServicePage_SelectBrokerService;
	
	public static String ExportServiceWizard_BPMSnapshotPage_Description;
	public static String ExportServiceWizard_BPMSnapshotPage_Title;
	public static String ExportServiceWizard_BPMSnapshotPage_Instruction1;
	public static String ExportServiceWizard_BPMSnapshotPage_Instruction2;
	public static String ExportServiceWizard_BPMSnapshotPage_Instruction3;
	public static String ExportServiceWizard_BPMSnapshotPage_Instruction4;
	public static String ExportServiceWizard_BPMSnapshotPage_Instruction5;
	public static String ExportServiceWizard_BPMSnapshotPage_Instruction6;
	
	public static String ExportServiceWizard_BrokerService;
	public static String ExportServiceWizard_BrokerHostName;
	public static String ExportServiceWizard_BrokerListenerPort;
	public static String ExportServiceWizard_BPMSnapshotName;
	public static String ExportServiceWizard_BPMTWXLocation;
	public static String ExportServiceWizard_BrowseButton;
	public static String ExportServiceWizard_BrowseForTWXLocation_Description;
	
	public static String ExportServiceWizard_NewBPMTWX;
	public static String ExportServiceWizard_SelectOriginalBPMTWX;
	public static String ExportServiceWizard_BrowseForOriginalBPMTWX_Description;
	
	/**
	 * MissingTWXConnector is also used as the error dialog title by ExportServiceToBPMAction;
	 * MissingHostNameError and MissingListenerPortError are shown by
	 * DeployedServiceWizardPage.validatePage.
	 */
	public static String ExportServiceError_MissingServiceDescriptor;
	public static String ExportServiceError_MissingTWXConnector;
	public static String ExportServiceError_MissingTWXConnectorDetails;
	public static String ExportServiceError_MissingFile;
	public static String ExportServiceError_CannotInitializeTWXConnector;
	public static String ExportServiceError_CannotParseTWXConnectorConfig;
	public static String ExportServiceError_TWXAlreadyExists;	
	public static String ExportServiceError_MissingHostNameError;
	public static String ExportServiceError_MissingListenerPortError;
	public static String ExportServiceError_MissingSnapshotNameError;
	public static String ExportServiceError_MissingTWXLocationError;	
	public static String ExportServiceError_CannotResolveIntegrationService;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BPMIntegrationUIMessages.class);
	}

	/**
	 * Only the static fields are used, so the class is never instantiated.
	 */
	private BPMIntegrationUIMessages() {
	}
}
