package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;

/**
 * The HSCImportPage allows the user to identify a HATS Screen(.hsc)
 * file in the workspace or on the file system and import it directly within
 * the project.  One or more file can be selected to identify and import 
 * all the HATS Screen files.
 */
public class HSCImportPage extends CommonMultiImportPage {
	public static final String copyright =
		"Licensed Materials - Property of Acme Systems AIMCSFM00 (C)"
			+ " Copyright Acme Systems 2005 All Rights Reserved. US Government Users Restricted"
			+ " Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme Systems.";
	
	public HSCImportPage(IProject currentProject) {
		super(currentProject, "HSCImportWizard");
		setTitle(neoPlugin.getString("IMPORT_WIZARD_HSC_TITLE"));
		setDescription(neoPlugin.getString("IMPORT_WIZARD_HSC_DESCRIPTION"));

		setImportFromFileSystem(true);
		// Importer type 6 is TERMINAL_IMPORT, so screens go into a terminal application project,
		// the same as connection files.
		setImporterType(6);
		setFileSystemExtFilter(new String[] { "*.hsc" });
		setFileSystemNameFilter(new String[] { neoPlugin.getString("IMPORT_HOST_HATS_HSC") });

		setImportFromWorkspace(true);

		listLabel = neoPlugin.getString("IMPORT_WIZARD_HSC_FILES_TO_IMPORT");

		workspaceDialogTitle = "BrowseWorkspace";
		workspaceDialogMessage = "Select HATS Screen files";
		// The bare extension without the dot is required here, unlike the "*.hsc" glob used by the
		// file dialog.
		setWorkspaceExtFilter(new String[] { "hsc" });
	}
}
