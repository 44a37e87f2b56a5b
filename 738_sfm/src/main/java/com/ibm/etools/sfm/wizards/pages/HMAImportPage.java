package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;

/**
 * The HMAImportPage allows the user to identify a HATS Macro (.hma)
 * file in the workspace or on the file system and import it directly within
 * the project.  One or more file can be selected to identify and import 
 * all the HATS Macro files.
 */
public class HMAImportPage extends CommonMultiImportPage {
	public static final String copyright =
		"Licensed Materials - Property of Acme Systems AIMCSFM00 (C)"
			+ " Copyright Acme Systems 2005 All Rights Reserved. US Government Users Restricted"
			+ " Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme Systems.";

	public HMAImportPage(IProject currentProject) {
		super(currentProject, "HMAImportWizard");
		setTitle(neoPlugin.getString("IMPORT_WIZARD_HMA_TITLE"));
		setDescription(neoPlugin.getString("IMPORT_WIZARD_HMA_DESCRIPTION"));

		setImportFromFileSystem(true);
		// Importer type 4 is FLOW_IMPORT, so macros are imported into a flow project rather than a
		// terminal application project.
		setImporterType(4);

		// The file dialog takes a glob with "*.", while the workspace filter below needs the bare
		// extension to match getFileExtension.
		setFileSystemExtFilter(new String[] { "*.hma" });
		setFileSystemNameFilter(new String[] { neoPlugin.getString("IMPORT_HOST_HATS_HMA") });

		setImportFromWorkspace(true);

		listLabel = neoPlugin.getString("IMPORT_WIZARD_HMA_FILES_TO_IMPORT");

		workspaceDialogTitle = "BrowseWorkspace";
		workspaceDialogMessage = "Select HATS Macro files";
		setWorkspaceExtFilter(new String[] { "hma" });
	}
}
