/*
 * Configures the shared multi-file import page for CICS terminal files, enabling import both from
 * the file system, filtered to the .terminal extension, and from the workspace. It sets the texts
 * and filters used by the inherited file-system and workspace browsing.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;

public class TERMINALImportPage extends CommonMultiImportPage {

	public static final String copyright = "Licensed Materials - Property of Sample Corp. AIMCSFM00 (C) Copyright Sample Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
	
	public TERMINALImportPage(IProject project) {
		super(project, "TERMINALImportWizard");
		setTitle(neoPlugin.getString("IMPORT_WIZARD_TERMINAL_TITLE"));
		setDescription(neoPlugin.getString("IMPORT_WIZARD_TERMINAL_DESCRIPTION"));

		// filesystem stuff
		setImportFromFileSystem(true);
		setImporterType(3);
		// The file-system dialog takes glob patterns with the "*." prefix, paired by position with
		// the display name on the next line.
		setFileSystemExtFilter(new String[] { "*.terminal" });
		setFileSystemNameFilter(new String[] { 
                neoPlugin.getString("IMPORT_HOST_CICS_TERMINAL")});

		// workspace browser stuff
		setImportFromWorkspace(true);
		listLabel = neoPlugin.getString("IMPORT_WIZARD_TERMINAL_FILES_TO_IMPORT");
		workspaceDialogTitle = "BrowseWorkspace";
		workspaceDialogMessage =  "Select CICS Terminal files";
		// The workspace filter takes the bare extension, without the "*." used for the file-system
		// dialog.
		setWorkspaceExtFilter(new String[] { "terminal" });

	}

}
