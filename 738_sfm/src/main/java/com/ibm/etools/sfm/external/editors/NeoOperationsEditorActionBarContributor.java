package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.editor.edit.category.MSGCategoryEditorActionBarContributor;

/**
 * Provides an Action Bar Contributor for the Neo Operations Editor.
 */
public class NeoOperationsEditorActionBarContributor extends
		MSGCategoryEditorActionBarContributor {

	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	public NeoOperationsEditorActionBarContributor() {
		super();
	}

}
