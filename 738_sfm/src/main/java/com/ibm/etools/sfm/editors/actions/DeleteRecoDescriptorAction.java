/*
 * Removes the current descriptor from the current recognition description, then reselects that
 * description in the reco composite so it stays selected once the descriptor is gone.
 */
package com.ibm.etools.sfm.editors.actions;

public class DeleteRecoDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//----------CONSTRUCTOR-----------------------------------
	public DeleteRecoDescriptorAction() {
		super("DeleteRecoDescriptor", "Screen");
	}

	public void run() {
		getCurrentDescription();
		getRecoComposite().deleteDescriptor(getCurrentDescription(), getCurrentDescriptor());
		// The description is still the current one after the delete, so the same getter supplies
		// the reselect target.
		getRecoComposite().selectDescription(getCurrentDescription());
	}
}
