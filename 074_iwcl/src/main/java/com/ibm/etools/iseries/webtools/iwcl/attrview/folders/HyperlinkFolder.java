package com.ibm.etools.iseries.webtools.iwcl.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Folder for a Hyperlink  - Creates speical IWCL page
 */
public class HyperlinkFolder extends IWCLFolder {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

	private AVPage[] pages;

	/**
	 * No Hyperlink-specific data is refreshed here; all folder data comes from the base folder's
	 * update.
	 */
	public void updateData(AVEditorContextProvider p) {

		// Updating data for the Folder is left to the base folder
		super.updateData(p);	
	}
}
