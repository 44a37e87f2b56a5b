package com.ibm.etools.sfm.editors.actions;

import com.ibm.etools.sfm.composites.ScreenRecoComposite;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.screen.ScreenRecogPromptDialog;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

/**
 * Action that prompts for a new screen description, then adds it to the reco composite and selects
 * it.
 */
public class CreateRecoDescriptionAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    //----------CONSTRUCTOR-----------------------------------
    public CreateRecoDescriptionAction()
    {
	super("CreateRecoDescription", "Screen");
    }
	
    public void run()
    {
	ScreenRecoComposite sc = getRecoComposite();
	TerminalScreenModel m = getScreenModel();

	// Keep the list of descriptions from before the dialog.
	TerminalScreenDesc[] screenDescs = getScreenDescriptions();
	// Keeps the array from before the dialog. getScreenDescriptions builds a new array each time,
	// so this copy stays unchanged.
	TerminalScreenDesc[] screenDescsBefore = screenDescs;

	// Prompt the user for a new screen description.
	boolean never = ScreenRecogPromptDialog.promptNew(m);

	// Get the updated list after the dialog.
	screenDescs = getScreenDescriptions();

	// Find the first description whose name was not in the earlier list
	int index = screenDescs.length;
	// New descriptions are found by name. If no name is new, index stays at the length of the
	// array, and the accesses below are out of bounds.
	for (int i=0; i < screenDescs.length; i++) {
	    boolean looking = true;
	    for (int j=0; looking && j < screenDescsBefore.length; j++) {
		if (screenDescs[i].GetName().equals(screenDescsBefore[j].GetName())) {
		    looking = false;
		}
	    }
	    if (looking) {
		index = i;
		break;
	    }
	}

	sc.addDescription(screenDescs[index], !never);
	sc.selectDescription(screenDescs[index]);
    }

}
