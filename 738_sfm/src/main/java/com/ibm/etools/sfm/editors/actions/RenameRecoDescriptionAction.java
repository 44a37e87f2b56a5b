/*
 * Prompts the user to rename the current recognition description of the screen model, then has the
 * reco composite update that entry and keep it selected.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.screen.ScreenRecogPromptDialog;

public class RenameRecoDescriptionAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    //----------CONSTRUCTOR-----------------------------------
    public RenameRecoDescriptionAction()
    {
	super("RenameRecoDescription", "Screen");
    }

	public void run() {
		TerminalScreenDesc screenDesc = getCurrentDescription();
		// The prompt works on the same screenDesc object, so the composite is refreshed from it
		// after the prompt returns, whether or not a new name was entered.
		ScreenRecogPromptDialog.promptRename(getScreenModel(), screenDesc);
		// Update the view
		getRecoComposite().renameDescription(screenDesc);
		getRecoComposite().selectDescription(screenDesc);
	}

}
