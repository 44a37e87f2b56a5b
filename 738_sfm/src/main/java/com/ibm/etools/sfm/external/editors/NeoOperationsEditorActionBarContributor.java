/*
 * Provides the action bar contributor for the operations editor; it adds no actions or behaviour
 * of its own and relies entirely on MSGEditorActionBarContributor.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.msg.editor.actions.MSGEditorActionBarContributor;

/**
 * Provides an Action Bar Contributor for the Neo Operations Editor.
 */
public class NeoOperationsEditorActionBarContributor extends
		MSGEditorActionBarContributor {

	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	public NeoOperationsEditorActionBarContributor() {
		super();
	}

}
