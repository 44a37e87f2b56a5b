package com.ibm.etools.systems.pushtoclient.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Constant definitions for plugin-specific resources
 */

public final class PushToClientResources extends NLS {
	/**
	 * Names the properties file that the static initializer loads; each public static field below
	 * is filled from the key with the same name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.pushtoclient.ui.PushToClientResources"; //$NON-NLS-1$
	
	// Window titles
	public static String DetectHostUpdates;							// Detect updates on the host

	/**
	 * Field names are the message keys, so renaming a field without renaming its key leaves that
	 * message unset.
	 */
	public static String ExportWindowTitle;							// Export...
	public static String ImportWindowTitle;							// Import...

	// Configuration Page strings
	public static String LabelForConfigurationColumn;				// Configuration Selection
	public static String LabelForDescriptionColumn;					// Description

	public static String ButtonSelectAll;							// Select All
	public static String ButtonDeselectall;							// Deselect All

	public static String TooltipForSelectButton;					// Select All Tooltip
	public static String TooltipForDeselectButton;					// Deselect All Tooltip

	public static String WizardPageConfiguration;					// Configuration Page
	public static String WizardPageConfigurationTitle;				// Configuration Selection
	public static String WizardPageConfigurationDescription;		// Configuration Selection Description

	public static String GlobalConfiguration;						// Global Configuration
	
	// Local Location strings
	public static String WizardPageLocation;						// Local Location Page
	
	public static String WizardPageExportLocationTitle;				// Specify Archive File
	public static String WizardPageExportRemoteLocationPathDescription;	// Specify the destination archive file
	public static String WizardPageExportLocationDescription;		// Specify the destination file location for the archive file
	
	public static String WizardPageImportLocationTitle;				// Specify Location
	public static String WizardPageImportLocationDescription;		// Specify Location Description
	
	public static String Location;									// Location path:
	public static String Browse;									// Browse...
	
	// Remote Location strings
	public static String WizardPageRemoteLocation;					// Remote Location Page
	
	public static String WizardPageExportRemoteLocationTitle;				// Specify Archive File
	public static String WizardPageExportRemoteLocationDescription;		// Specify the destination archive file
	
	public static String RemoteHost;								// Remote Host:
	public static String DestinationPath;							// Destination Path:
	public static String EnsureFoldersAreAccessible;				// Ensure that the destination path exists on the writable directory
	// Version strings
	public static String WizardPageVersion;							// Version Review Page
	public static String WizardPageVersionTitle;					// Configuration Version Review
	public static String WizardPageVersionDescription;				// Configuration Version Review Description
	
	public static String ProductInfo;								// Product Information
	public static String Product;									// Product:
	public static String ProductVersion;							// Version:
	public static String SerialNumber;								// Serial Number:
	
	public static String DestinationArchive;						// Destination Archive File

	public static String ForceUpdate;								// Force updating conflicts and new configurations without prompting
	public static String ForceUpdateDescription;					// Automatically overwrite conflicts and add new configurations

	// Miscellaneous Messages
	public static String WizardMessageNoConnection;					// Currently no connection to host
	public static String WizardMessageNotConnected;					// Not connected to host machine
	public static String WizardMessageNoAuthority;					// No write access to this directory
	/**
	 * Holds a {0} placeholder, so callers have to bind an argument through NLS.bind.
	 */
	public static String WizardMessageNeedToSpecifyCfg;				// Need to specify a {0}
	public static String WizardMessageDirectoryDoesNotExist;		// Specified path does not exist. Please specify another path or cancel.
	public static String WizardMessageFileDoesNotExist;				// Specified file does not exist. Please specify another file or cancel.
	public static String MSG_OPERATION_NEEDS_CONNECTION;			// Can only perform operation when connected to a host
	public static String MSG_NOT_CONNECTED;							// Not connected to Configuration
	public static String WizardMessageExists;						// Plugin already exists
	public static String ExportingConfiguration;					// Exporting Configuration
	public static String ImportingConfiguration;					// Importing Configuration

	public static String RestartTitle;								// Restart Title
	public static String RestartMessage;							// Restart Message
	public static String UpdateFromHostTitle;						// Update from Host Title
	public static String UpdateFromHostMessage;						// Update from Host Message
	public static String ForcedUpdateFromHostMessage;						// Forced update from Host Message
	public static String UpdateFromLocalTitle;						// Update from Local Title
	public static String UpdateFromLocalMessage;					// Update from Local Message
	
	public static String Compare_Incoming;							// Incoming
	public static String Compare_Original;							// Original
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PushToClientResources.class);
	}

	/**
	 * Private so no instance is created; only the static fields are used.
	 */
	private PushToClientResources() {
	}
}
