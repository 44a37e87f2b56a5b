package com.ibm.etools.iseries.webtools.iwcl.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Folder for SelectionBox control - Creates special IWCL page
 */
public class SelectionBoxFolder extends IWCLFolder {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

	private AVPage[] pages;

	/**
	 * No SelectionBox-specific data is refreshed here; the base folder performs the whole data
	 * update for this folder.
	 */
	public void updateData(AVEditorContextProvider p) {

		// Updating data for the Folder is left to the base folder
		super.updateData(p);	
	}
}
