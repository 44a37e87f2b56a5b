package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;

/**
 * The HCOImportPage allows the user to identify a HATS Connection (.hco)
 * file in the workspace or on the file system and import it directly within
 * the project.  One or more file can be selected to identify and import 
 * all the HATS Connection files.
 */
public class HCOImportPage extends CommonMultiImportPage {

	public static final String copyright =
		"Licensed Materials - Property of Acme Systems AIMCSFM00 (C)"
			+ " Copyright Acme Systems 2005 All Rights Reserved. US Government Users Restricted"
			+ " Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme Systems.";

	public HCOImportPage(IProject currentProject) {
		super(currentProject, "HCOImportWizard");
		setTitle(neoPlugin.getString("IMPORT_WIZARD_HCO_TITLE"));
		setDescription(neoPlugin.getString("IMPORT_WIZARD_HCO_DESCRIPTION"));

		setImportFromFileSystem(true);
		// Importer type 6 is TERMINAL_IMPORT, so the destination combo offers terminal application
		// projects.
		setImporterType(6);
		// The file dialog pattern keeps "*." while the workspace filter below uses the bare
		// extension, as ExtensionFilter compares against getFileExtension.
		setFileSystemExtFilter(new String[] { "*.hco" });
		setFileSystemNameFilter(new String[] { neoPlugin.getString("IMPORT_HOST_HATS_HCO") });

		setImportFromWorkspace(true);

		listLabel = neoPlugin.getString("IMPORT_WIZARD_HCO_FILES_TO_IMPORT");

		workspaceDialogTitle = "BrowseWorkspace";
		workspaceDialogMessage = "Select HATS Connection files";
		setWorkspaceExtFilter(new String[] { "hco" });
	}

}
