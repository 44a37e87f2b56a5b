/*
 * Adds a fields-checksum descriptor, built from the checksum of the screen model's current screen,
 * to the current recognition description through the reco composite, then selects the new
 * descriptor so it is the one shown.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class AddRecoChecksumDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoChecksumDescriptorAction()
    {
	// Registers the action under id AddRecoChecksumDescriptor in category Screen; the base
	// constructor starts it disabled.
	super("AddRecoChecksumDescriptor", "Screen");
    }
    
    public void run()
    {
	ECLScreenDescriptor newDescriptor = null;
	TerminalScreenModel model = getScreenModel();

	// Associate a new descriptor
	    newDescriptor =
		getRecoComposite().addFieldsChecksumDescriptor(
		    model.getScreen().getFieldsChecksum(),
		    getCurrentDescription());
	      // Select newly associated descriptor
	    getRecoComposite().selectDescriptor(newDescriptor);
    }
   

}
